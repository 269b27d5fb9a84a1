/*
 * Binds the rate_plan_item_promo_code_view layout, whose LinearLayout root holds an invalid-code
 * MTextView, an MEditText, an image view, two registration-fee MTextView fields and a nested
 * registration-fee LinearLayout. bind takes the root itself as promoCodeLayout and looks up the
 * six children below it in a fixed order. It returns a binding holding all seven views, or throws
 * a NullPointerException naming the first child not found. inflate builds the tree from the layout
 * and always ends in bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class RatePlanItemPromoCodeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView invalidPromoCode;

  /**
   * The same object as rootView, so this field and getRoot() always refer to one view.
   */
  @NonNull
  public final LinearLayout promoCodeLayout;

  @NonNull
  public final MEditText ratePlanPromoCodeEditText;

  @NonNull
  public final AppCompatImageView ratePlanPromoCodeImageView;

  @NonNull
  public final MTextView ratePlanRegistrationFeeTextView;

  @NonNull
  public final MTextView ratePlanRegistrationFeeTitle;

  /**
   * A LinearLayout found below the root, distinct from promoCodeLayout.
   */
  @NonNull
  public final LinearLayout registrationFeeLinearLayout;

  /**
   * Private and called only by bind after all six lookups succeed, so none of the public fields is
   * null.
   */
  private RatePlanItemPromoCodeViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView invalidPromoCode, @NonNull LinearLayout promoCodeLayout,
      @NonNull MEditText ratePlanPromoCodeEditText,
      @NonNull AppCompatImageView ratePlanPromoCodeImageView,
      @NonNull MTextView ratePlanRegistrationFeeTextView,
      @NonNull MTextView ratePlanRegistrationFeeTitle,
      @NonNull LinearLayout registrationFeeLinearLayout) {
    this.rootView = rootView;
    this.invalidPromoCode = invalidPromoCode;
    this.promoCodeLayout = promoCodeLayout;
    this.ratePlanPromoCodeEditText = ratePlanPromoCodeEditText;
    this.ratePlanPromoCodeImageView = ratePlanPromoCodeImageView;
    this.ratePlanRegistrationFeeTextView = ratePlanRegistrationFeeTextView;
    this.ratePlanRegistrationFeeTitle = ratePlanRegistrationFeeTitle;
    this.registrationFeeLinearLayout = registrationFeeLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached, and the inflater has no container to build its
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attachment is done below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rate_plan_item_promo_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatePlanItemPromoCodeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each search and left unchanged by a failing one, so the break carries
    // the id of the view that was not found.
    missingId: {
      id = R.id.invalid_promo_code;
      MTextView invalidPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (invalidPromoCode == null) {
        break missingId;
      }

      // The root is cast here, after the first lookup; a non-LinearLayout root therefore passes
      // the invalid_promo_code check first and then throws a ClassCastException. A missing
      // invalid_promo_code is still reported by name.
      LinearLayout promoCodeLayout = (LinearLayout) rootView;

      id = R.id.ratePlanPromoCodeEditText;
      MEditText ratePlanPromoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPromoCodeEditText == null) {
        break missingId;
      }

      id = R.id.ratePlanPromoCodeImageView;
      AppCompatImageView ratePlanPromoCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPromoCodeImageView == null) {
        break missingId;
      }

      // Example: if both fee text views are absent but the earlier views exist, the break happens
      // here with id equal to R.id.ratePlanRegistrationFeeTextView, and
      // ratePlanRegistrationFeeTitle is never checked or named.
      id = R.id.ratePlanRegistrationFeeTextView;
      MTextView ratePlanRegistrationFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanRegistrationFeeTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanRegistrationFeeTitle;
      MTextView ratePlanRegistrationFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanRegistrationFeeTitle == null) {
        break missingId;
      }

      id = R.id.registrationFeeLinearLayout;
      // The lookup is typed by the target variable, so a view with this id that is not a
      // LinearLayout fails on assignment with a ClassCastException.
      LinearLayout registrationFeeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrationFeeLinearLayout == null) {
        break missingId;
      }

      return new RatePlanItemPromoCodeViewBinding((LinearLayout) rootView, invalidPromoCode,
          promoCodeLayout, ratePlanPromoCodeEditText, ratePlanPromoCodeImageView,
          ratePlanRegistrationFeeTextView, ratePlanRegistrationFeeTitle,
          registrationFeeLinearLayout);
    }
    // The message appends the id's package:type/name form, e.g. ending in
    // id/registrationFeeLinearLayout when only that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
