/*
 * Gives typed access to the views of the base_fleet_payment_fragment layout, whose root is a
 * LinearLayout. Either inflate overload inflates that layout and hands the root to bind. bind
 * looks up six children by id in a fixed order, wraps five of them in their own binding classes,
 * and passes everything to the private constructor. Every field is final and set once there, so a
 * fragment can hold one instance for the life of its view. If a child is absent, bind stops with a
 * NullPointerException naming that child's id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BaseFleetPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by passing the view found under after_invoice_view to
   * AfterInvoiceViewBinding.bind; the raw view itself is not stored.
   */
  @NonNull
  public final AfterInvoiceViewBinding afterInvoiceView;

  @NonNull
  public final FloatingBottomButtonBinding btnSave;

  /**
   * The only child kept as a plain View, with no nested binding and no narrower type.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PaymentMethodItemBinding paymentMethodView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private BaseFleetPaymentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AfterInvoiceViewBinding afterInvoiceView,
      @NonNull FloatingBottomButtonBinding btnSave, @NonNull View dividerView,
      @NonNull HeaderBinding headerTextView, @NonNull PaymentMethodItemBinding paymentMethodView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.afterInvoiceView = afterInvoiceView;
    this.btnSave = btnSave;
    this.dividerView = dividerView;
    this.headerTextView = headerTextView;
    this.paymentMethodView = paymentMethodView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with a null parent, so the root gets no layout params from a container, and
   * the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static BaseFleetPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is always left false here and done by hand below, so the inflater returns the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.base_fleet_payment_fragment, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFleetPaymentFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and lands on
    // the throw below, while id still holds the id that failed.
    missingId: {
      id = R.id.after_invoice_view;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when nothing carries the id.
      View afterInvoiceView = ViewBindings.findChildViewById(rootView, id);
      if (afterInvoiceView == null) {
        break missingId;
      }
      // Each included view is bound right after it is found; if a later lookup fails, bindings
      // already built are simply dropped.
      AfterInvoiceViewBinding binding_afterInvoiceView = AfterInvoiceViewBinding.bind(afterInvoiceView);

      id = R.id.btn_save;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_btnSave = FloatingBottomButtonBinding.bind(btnSave);

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.payment_method_view;
      View paymentMethodView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodView == null) {
        break missingId;
      }
      PaymentMethodItemBinding binding_paymentMethodView = PaymentMethodItemBinding.bind(paymentMethodView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new BaseFleetPaymentFragmentBinding((LinearLayout) rootView, binding_afterInvoiceView,
          binding_btnSave, dividerView, binding_headerTextView, binding_paymentMethodView,
          binding_toolbar);
    }
    // Example: if divider_view is absent, the first two lookups succeed and their bindings are
    // discarded. id is R.id.divider_view at the break, and the message ends with a name of the
    // form package:id/divider_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
