/*
 * Turns the add_payment_medthod_fragment layout into a typed object: inflate builds the view tree
 * and hands its root to bind, which finds three children by ID and wraps each in the binding of
 * its own included layout. A missing child stops bind with a NullPointerException naming the first
 * absent ID, so any returned binding holds all three. Callers keep the binding and reach the
 * screen through getRoot and the public fields.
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

public final class AddPaymentMedthodFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddPaymentMethodContainerBinding addPaymentMethodContainer;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AddPaymentMedthodFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AddPaymentMethodContainerBinding addPaymentMethodContainer,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addPaymentMethodContainer = addPaymentMethodContainer;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMedthodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMedthodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but still gets parent so the root takes its
    // layout params from it; the view is added to parent here only when asked, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.add_payment_medthod_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMedthodFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.addPaymentMethodContainer;
      View addPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodContainer == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so an ID missing inside the included layout
      // is reported by that binding before headerTextView or toolbar are checked here.
      AddPaymentMethodContainerBinding binding_addPaymentMethodContainer = AddPaymentMethodContainerBinding.bind(addPaymentMethodContainer);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The inflated root must be a LinearLayout; any other root type throws ClassCastException
      // here, after every lookup has succeeded.
      return new AddPaymentMedthodFragmentBinding((LinearLayout) rootView,
          binding_addPaymentMethodContainer, binding_headerTextView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
