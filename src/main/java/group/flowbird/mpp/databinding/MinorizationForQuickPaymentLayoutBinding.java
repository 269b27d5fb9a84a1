/*
 * Wraps the quick-payment minorization layout. It holds direct references to its five text views
 * and to a nested divider binding, so callers need no repeated view lookups. An instance comes
 * either from inflate, which builds the view tree and passes the root to bind, or from calling
 * bind on a view that already exists. bind resolves each required child in a fixed order, then
 * either builds the holder or throws for the first ID it cannot find. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class MinorizationForQuickPaymentLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView alreadyPaidAmountTextView;

  /**
   * This is a nested binding, not a raw view: bind wraps the view found under the divider ID with
   * DividerBinding.bind and stores the result here.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final MTextView minorizeDateTextView;

  @NonNull
  public final MTextView minorizeValueTextView;

  @NonNull
  public final MTextView tvAlreadyPaidAmountTitle;

  @NonNull
  public final MTextView tvMinorizeTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has passed, which keeps all fields non-null.
   */
  private MinorizationForQuickPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView alreadyPaidAmountTextView, @NonNull DividerBinding divider,
      @NonNull MTextView minorizeDateTextView, @NonNull MTextView minorizeValueTextView,
      @NonNull MTextView tvAlreadyPaidAmountTitle, @NonNull MTextView tvMinorizeTitle) {
    this.rootView = rootView;
    this.alreadyPaidAmountTextView = alreadyPaidAmountTextView;
    this.divider = divider;
    this.minorizeDateTextView = minorizeDateTextView;
    this.minorizeValueTextView = minorizeValueTextView;
    this.tvAlreadyPaidAmountTitle = tvAlreadyPaidAmountTitle;
    this.tvMinorizeTitle = tvMinorizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is requested, so the
    // returned view is the layout root itself with params from the parent. It is then added by
    // hand. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.minorization_for_quick_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block. At that point id still holds the ID
    // that just failed, the constructor is skipped, and control falls through to the throw below.
    missingId: {
      id = R.id.already_paid_amount_text_view;
      MTextView alreadyPaidAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPaidAmountTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The nested bind runs only after the null check. Any exception it throws leaves this method
      // before the remaining IDs are checked.
      DividerBinding dividerBinding = DividerBinding.bind(divider);

      id = R.id.minorize_date_text_view;
      MTextView minorizeDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (minorizeDateTextView == null) {
        break missingId;
      }

      id = R.id.minorize_value_text_view;
      MTextView minorizeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (minorizeValueTextView == null) {
        break missingId;
      }

      id = R.id.tv_already_paid_amount_title;
      MTextView tvAlreadyPaidAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyPaidAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_minorize_title;
      MTextView tvMinorizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinorizeTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MinorizationForQuickPaymentLayoutBinding((ConstraintLayout) rootView,
          alreadyPaidAmountTextView, dividerBinding, minorizeDateTextView, minorizeValueTextView,
          tvAlreadyPaidAmountTitle, tvMinorizeTitle);
    }
    // getResourceName returns package:type/entry form, so a missing minorize_value_text_view gives
    // a message that ends in id/minorize_value_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
