/*
 * Gives typed access to the views of the rate_plan_item_view layout. A caller either inflates the
 * layout through one of the two inflate methods or hands an already inflated root to bind, and
 * both inflate paths end in bind. bind looks up every required child by ID and only then builds
 * the binding through the private constructor. If any child is absent it throws instead of
 * returning a partial binding, so every field of a returned instance holds a view. An instance
 * keeps nothing but references into the inflated view tree.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class RatePlanItemViewBinding implements ViewBinding {
  /**
   * The inflated LinearLayout at the top of the layout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView ratePlanBodyTextView;

  @NonNull
  public final FrameLayout ratePlanButton;

  @NonNull
  public final MTextView ratePlanButtonTextView;

  @NonNull
  public final LinearLayout ratePlanContentLayout;

  @NonNull
  public final MTextView ratePlanDurationTextView;

  @NonNull
  public final MTextView ratePlanFromTextView;

  @NonNull
  public final MTextView ratePlanFutureDateTextView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final LinearLayout ratePlanLayout;

  @NonNull
  public final MTextView ratePlanNameTextView;

  @NonNull
  public final LinearLayout ratePlanPriceContentLayout;

  @NonNull
  public final MTextView ratePlanPriceTextView;

  @NonNull
  public final AppCompatImageView ratePlanSelectedImageView;

  @NonNull
  public final RelativeLayout ratePlanTitleLayout;

  private RatePlanItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView ratePlanBodyTextView, @NonNull FrameLayout ratePlanButton,
      @NonNull MTextView ratePlanButtonTextView, @NonNull LinearLayout ratePlanContentLayout,
      @NonNull MTextView ratePlanDurationTextView, @NonNull MTextView ratePlanFromTextView,
      @NonNull MTextView ratePlanFutureDateTextView, @NonNull LinearLayout ratePlanLayout,
      @NonNull MTextView ratePlanNameTextView, @NonNull LinearLayout ratePlanPriceContentLayout,
      @NonNull MTextView ratePlanPriceTextView, @NonNull AppCompatImageView ratePlanSelectedImageView,
      @NonNull RelativeLayout ratePlanTitleLayout) {
    this.rootView = rootView;
    this.ratePlanBodyTextView = ratePlanBodyTextView;
    this.ratePlanButton = ratePlanButton;
    this.ratePlanButtonTextView = ratePlanButtonTextView;
    this.ratePlanContentLayout = ratePlanContentLayout;
    this.ratePlanDurationTextView = ratePlanDurationTextView;
    this.ratePlanFromTextView = ratePlanFromTextView;
    this.ratePlanFutureDateTextView = ratePlanFutureDateTextView;
    this.ratePlanLayout = ratePlanLayout;
    this.ratePlanNameTextView = ratePlanNameTextView;
    this.ratePlanPriceContentLayout = ratePlanPriceContentLayout;
    this.ratePlanPriceTextView = ratePlanPriceTextView;
    this.ratePlanSelectedImageView = ratePlanSelectedImageView;
    this.ratePlanTitleLayout = ratePlanTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlanItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attachToParent false lets the inflater build layout
    // parameters from parent but return the inflated root itself rather than parent, so bind
    // always receives the layout's own top view.
    View root = inflater.inflate(R.layout.rate_plan_item_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order and stops at the first one missing, so when several are
   * absent only the earliest in this order is named. For example, if rate_plan_duration_text_view
   * and rate_plan_title_layout were both absent, the four lookups before duration succeed and the
   * exception names only the duration ID.
   */
  @NonNull
  public static RatePlanItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw below only
    // when a lookup has failed, with id still holding the ID that failed.
    missingId: {
      id = R.id.rate_plan_body_text_view;
      MTextView ratePlanBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanBodyTextView == null) {
        break missingId;
      }

      id = R.id.rate_plan_button;
      FrameLayout ratePlanButton = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanButton == null) {
        break missingId;
      }

      id = R.id.rate_plan_button_text_view;
      MTextView ratePlanButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanButtonTextView == null) {
        break missingId;
      }

      id = R.id.rate_plan_content_layout;
      LinearLayout ratePlanContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanContentLayout == null) {
        break missingId;
      }

      id = R.id.rate_plan_duration_text_view;
      MTextView ratePlanDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanDurationTextView == null) {
        break missingId;
      }

      id = R.id.rate_plan_from_text_view;
      MTextView ratePlanFromTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanFromTextView == null) {
        break missingId;
      }

      id = R.id.rate_plan_future_date_text_view;
      MTextView ratePlanFutureDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanFutureDateTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      LinearLayout ratePlanLayout = (LinearLayout) rootView;

      id = R.id.rate_plan_name_text_view;
      MTextView ratePlanNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanNameTextView == null) {
        break missingId;
      }

      id = R.id.rate_plan_price_content_layout;
      LinearLayout ratePlanPriceContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPriceContentLayout == null) {
        break missingId;
      }

      id = R.id.rate_plan_price_text_view;
      MTextView ratePlanPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanPriceTextView == null) {
        break missingId;
      }

      id = R.id.rate_plan_selected_image_view;
      AppCompatImageView ratePlanSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanSelectedImageView == null) {
        break missingId;
      }

      id = R.id.rate_plan_title_layout;
      RelativeLayout ratePlanTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratePlanTitleLayout == null) {
        break missingId;
      }

      return new RatePlanItemViewBinding((LinearLayout) rootView, ratePlanBodyTextView,
          ratePlanButton, ratePlanButtonTextView, ratePlanContentLayout, ratePlanDurationTextView,
          ratePlanFromTextView, ratePlanFutureDateTextView, ratePlanLayout, ratePlanNameTextView,
          ratePlanPriceContentLayout, ratePlanPriceTextView, ratePlanSelectedImageView,
          ratePlanTitleLayout);
    }
    // Turns the numeric ID into its full resource name so the message reads as a name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
