/*
 * Holds typed references to the image, text, divider and ConstraintLayout helper views of the
 * billing summary card. An instance is built either through inflate, which inflates
 * R.layout.billing_summary and calls bind, or by BillingBinding.bind, which calls bind on the
 * included summary view. bind looks the children up in a fixed order, stops at the first missing
 * one and throws a NullPointerException naming it. On success the private constructor stores each
 * reference in a public final field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BillingSummaryBinding implements ViewBinding {
  /**
   * Same object as cardContainer: bind passes rootView for both, so the card is reachable through
   * getRoot and through the public field.
   */
  @NonNull
  private final CardView rootCard;

  /**
   * Barrier and Guideline are ConstraintLayout helper views that draw nothing, yet bind requires
   * them like any other child, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierHorizontal;

  @NonNull
  public final MTextView billingDurationTextView;

  @NonNull
  public final MTextView billingFaresTextView;

  @NonNull
  public final MTextView billingFaresTitleTextView;

  @NonNull
  public final MTextView billingFromDateTextView;

  @NonNull
  public final MTextView billingFromTimeTextView;

  @NonNull
  public final MTextView billingFromTitleTextView;

  /**
   * Wraps an included divider view, so any checks DividerBinding.bind performs on that view also
   * apply when this binding is built.
   */
  @NonNull
  public final DividerBinding billingSummaryDivider;

  @NonNull
  public final MTextView billingToDateTextView;

  @NonNull
  public final MTextView billingToTimeTextView;

  @NonNull
  public final MTextView billingToTitleTextView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final AppCompatImageView durationIcon;

  @NonNull
  public final AppCompatImageView fromIcon;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final MTextView includingParkingPriceMessageTextView;

  @NonNull
  public final MTextView paidDurationTitleTextView;

  @NonNull
  public final AppCompatImageView priceIcon;

  @NonNull
  public final AppCompatImageView toIcon;

  /**
   * Private, with bind as the only caller; every argument has already passed a null check there,
   * apart from cardContainer, which is the root itself.
   */
  private BillingSummaryBinding(@NonNull CardView rootCard, @NonNull Barrier barrierHorizontal,
      @NonNull MTextView billingDurationTextView, @NonNull MTextView billingFaresTextView,
      @NonNull MTextView billingFaresTitleTextView, @NonNull MTextView billingFromDateTextView,
      @NonNull MTextView billingFromTimeTextView, @NonNull MTextView billingFromTitleTextView,
      @NonNull DividerBinding billingSummaryDivider, @NonNull MTextView billingToDateTextView,
      @NonNull MTextView billingToTimeTextView, @NonNull MTextView billingToTitleTextView,
      @NonNull CardView cardContainer, @NonNull ConstraintLayout constraintContainer,
      @NonNull AppCompatImageView durationIcon, @NonNull AppCompatImageView fromIcon,
      @NonNull Guideline guidelineVertical, @NonNull MTextView includingParkingPriceMessageTextView,
      @NonNull MTextView paidDurationTitleTextView, @NonNull AppCompatImageView priceIcon,
      @NonNull AppCompatImageView toIcon) {
    this.rootCard = rootCard;
    this.barrierHorizontal = barrierHorizontal;
    this.billingDurationTextView = billingDurationTextView;
    this.billingFaresTextView = billingFaresTextView;
    this.billingFaresTitleTextView = billingFaresTitleTextView;
    this.billingFromDateTextView = billingFromDateTextView;
    this.billingFromTimeTextView = billingFromTimeTextView;
    this.billingFromTitleTextView = billingFromTitleTextView;
    this.billingSummaryDivider = billingSummaryDivider;
    this.billingToDateTextView = billingToDateTextView;
    this.billingToTimeTextView = billingToTimeTextView;
    this.billingToTitleTextView = billingToTitleTextView;
    this.cardContainer = cardContainer;
    this.constraintContainer = constraintContainer;
    this.durationIcon = durationIcon;
    this.fromIcon = fromIcon;
    this.guidelineVertical = guidelineVertical;
    this.includingParkingPriceMessageTextView = includingParkingPriceMessageTextView;
    this.paidDurationTitleTextView = paidDurationTitleTextView;
    this.priceIcon = priceIcon;
    this.toIcon = toIcon;
  }

  /**
   * Returns the card root; bind casts rootView to CardView, so a layout with any other root type
   * fails there instead.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static BillingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so root stays the card itself rather than the parent; addView
   * runs only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static BillingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.billing_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingSummaryBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path after the labeled block can report it.
    int id;
    missingId: {
      // Lookups run in this order; with two IDs missing, for example barrierHorizontal and toIcon,
      // only the earlier one, barrierHorizontal, is reported.
      id = R.id.barrierHorizontal;
      Barrier barrierHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierHorizontal == null) {
        break missingId;
      }

      id = R.id.billingDurationTextView;
      MTextView billingDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingDurationTextView == null) {
        break missingId;
      }

      id = R.id.billingFaresTextView;
      MTextView billingFaresTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFaresTextView == null) {
        break missingId;
      }

      id = R.id.billingFaresTitleTextView;
      MTextView billingFaresTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFaresTitleTextView == null) {
        break missingId;
      }

      id = R.id.billingFromDateTextView;
      MTextView billingFromDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFromDateTextView == null) {
        break missingId;
      }

      id = R.id.billingFromTimeTextView;
      MTextView billingFromTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFromTimeTextView == null) {
        break missingId;
      }

      id = R.id.billingFromTitleTextView;
      MTextView billingFromTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingFromTitleTextView == null) {
        break missingId;
      }

      id = R.id.billingSummaryDivider;
      View billingSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (billingSummaryDivider == null) {
        break missingId;
      }
      // Nested bind on the included divider; an exception it raises propagates out of this method
      // unchanged.
      DividerBinding billingSummaryDividerBinding = DividerBinding.bind(billingSummaryDivider);

      id = R.id.billingToDateTextView;
      MTextView billingToDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingToDateTextView == null) {
        break missingId;
      }

      id = R.id.billingToTimeTextView;
      MTextView billingToTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingToTimeTextView == null) {
        break missingId;
      }

      id = R.id.billingToTitleTextView;
      MTextView billingToTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (billingToTitleTextView == null) {
        break missingId;
      }

      // No lookup here because the card is the root: findChildViewById searches only below
      // rootView and would never find the root's own ID. The cast throws ClassCastException if
      // rootView is not a CardView, before the remaining lookups run.
      CardView cardContainer = (CardView) rootView;

      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.durationIcon;
      AppCompatImageView durationIcon = ViewBindings.findChildViewById(rootView, id);
      if (durationIcon == null) {
        break missingId;
      }

      id = R.id.fromIcon;
      AppCompatImageView fromIcon = ViewBindings.findChildViewById(rootView, id);
      if (fromIcon == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.includingParkingPriceMessageTextView;
      MTextView includingParkingPriceMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (includingParkingPriceMessageTextView == null) {
        break missingId;
      }

      id = R.id.paidDurationTitleTextView;
      MTextView paidDurationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (paidDurationTitleTextView == null) {
        break missingId;
      }

      id = R.id.priceIcon;
      AppCompatImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.toIcon;
      AppCompatImageView toIcon = ViewBindings.findChildViewById(rootView, id);
      if (toIcon == null) {
        break missingId;
      }

      // cardContainer and the cast rootView are the same view, so rootCard and cardContainer end
      // up referring to one object.
      return new BillingSummaryBinding((CardView) rootView, barrierHorizontal,
          billingDurationTextView, billingFaresTextView, billingFaresTitleTextView,
          billingFromDateTextView, billingFromTimeTextView, billingFromTitleTextView,
          billingSummaryDividerBinding, billingToDateTextView, billingToTimeTextView,
          billingToTitleTextView, cardContainer, constraintContainer, durationIcon, fromIcon,
          guidelineVertical, includingParkingPriceMessageTextView, paidDurationTitleTextView,
          priceIcon, toIcon);
    }
    // Reached only through a break. Example: if the layout drops R.id.priceIcon, every earlier
    // lookup succeeds, id equals R.id.priceIcon, and the message reads Missing required view with
    // ID: followed by a name of the form package:id/priceIcon. When this bind is called from
    // BillingBinding.bind, that exception leaves BillingBinding.bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
