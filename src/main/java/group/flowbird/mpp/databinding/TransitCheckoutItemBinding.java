/*
 * Holds typed references to the views of the transit_checkout_item layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind resolves each required child by ID in a fixed order and builds an instance only when
 * every one is found. The first absent ID aborts the call with an exception that names it. Every
 * field is final, so the references never change after construction.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.ContainerTitleParameterView;
import group.flowbird.transit.customview.SwipeView;

public final class TransitCheckoutItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, which returns it
   * as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnItemRemove;

  @NonNull
  public final MTextView btnModify;

  @NonNull
  public final AppCompatImageView btnShowMore;

  @NonNull
  public final ConstraintLayout clBlockText;

  @NonNull
  public final ContainerTitleParameterView containerParameters;

  @NonNull
  public final ConstraintLayout linearLayoutExpanded;

  @NonNull
  public final ConstraintLayout linearLayoutShort;

  @NonNull
  public final LinearLayout llBlockImage;

  @NonNull
  public final MTextView priceExpanded;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final SwipeView swipeView;

  @NonNull
  public final MTextView ticketDescription;

  @NonNull
  public final AppCompatImageView ticketImage;

  @NonNull
  public final MTextView ticketLabel;

  @NonNull
  public final MTextView ticketPrice;

  @NonNull
  public final CardView ticketRoot;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the layout; each reference is stored exactly as passed.
   */
  private TransitCheckoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnItemRemove, @NonNull MTextView btnModify,
      @NonNull AppCompatImageView btnShowMore, @NonNull ConstraintLayout clBlockText,
      @NonNull ContainerTitleParameterView containerParameters,
      @NonNull ConstraintLayout linearLayoutExpanded, @NonNull ConstraintLayout linearLayoutShort,
      @NonNull LinearLayout llBlockImage, @NonNull MTextView priceExpanded,
      @NonNull MTextView priceTitle, @NonNull SwipeView swipeView,
      @NonNull MTextView ticketDescription, @NonNull AppCompatImageView ticketImage,
      @NonNull MTextView ticketLabel, @NonNull MTextView ticketPrice,
      @NonNull CardView ticketRoot) {
    this.rootView = rootView;
    this.btnItemRemove = btnItemRemove;
    this.btnModify = btnModify;
    this.btnShowMore = btnShowMore;
    this.clBlockText = clBlockText;
    this.containerParameters = containerParameters;
    this.linearLayoutExpanded = linearLayoutExpanded;
    this.linearLayoutShort = linearLayoutShort;
    this.llBlockImage = llBlockImage;
    this.priceExpanded = priceExpanded;
    this.priceTitle = priceTitle;
    this.swipeView = swipeView;
    this.ticketDescription = ticketDescription;
    this.ticketImage = ticketImage;
    this.ticketLabel = ticketLabel;
    this.ticketPrice = ticketPrice;
    this.ticketRoot = ticketRoot;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that was handed to bind, so callers
   * add or show this view rather than inflating the layout again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root receives no layout parameters from
   * any container.
   */
  @NonNull
  public static TransitCheckoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView below would
   * otherwise throw a NullPointerException.
   */
  @NonNull
  public static TransitCheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so the root's layout
    // parameters are resolved against it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.transit_checkout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root whose runtime type is ConstraintLayout, because the final constructor call
   * casts it; any other root type fails with a ClassCastException, but only after all sixteen
   * lookups succeed.
   */
  @NonNull
  public static TransitCheckoutItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a lookup fails and the block is left, it
    // still holds the ID that was not found.
    int id;
    // Labeled block: any break skips the return and jumps to the error path below, so reaching the
    // return means all sixteen children were found.
    missingId: {
      id = R.id.btn_item_remove;
      // findChildViewById searches only below rootView, so the root itself is never matched; the
      // result type is taken from the variable being assigned.
      AppCompatImageView btnItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnItemRemove == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      MTextView btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_show_more;
      AppCompatImageView btnShowMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMore == null) {
        break missingId;
      }

      id = R.id.cl_block_text;
      ConstraintLayout clBlockText = ViewBindings.findChildViewById(rootView, id);
      if (clBlockText == null) {
        break missingId;
      }

      id = R.id.container_parameters;
      ContainerTitleParameterView containerParameters = ViewBindings.findChildViewById(rootView, id);
      if (containerParameters == null) {
        break missingId;
      }

      id = R.id.linearLayoutExpanded;
      ConstraintLayout linearLayoutExpanded = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutExpanded == null) {
        break missingId;
      }

      id = R.id.linearLayoutShort;
      ConstraintLayout linearLayoutShort = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutShort == null) {
        break missingId;
      }

      id = R.id.ll_block_image;
      LinearLayout llBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (llBlockImage == null) {
        break missingId;
      }

      id = R.id.price_expanded;
      MTextView priceExpanded = ViewBindings.findChildViewById(rootView, id);
      if (priceExpanded == null) {
        break missingId;
      }

      id = R.id.price_title;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.swipeView;
      SwipeView swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.ticket_description;
      MTextView ticketDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescription == null) {
        break missingId;
      }

      id = R.id.ticket_image;
      AppCompatImageView ticketImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketImage == null) {
        break missingId;
      }

      id = R.id.ticket_label;
      MTextView ticketLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketLabel == null) {
        break missingId;
      }

      id = R.id.ticket_price;
      MTextView ticketPrice = ViewBindings.findChildViewById(rootView, id);
      if (ticketPrice == null) {
        break missingId;
      }

      // Looked up last, so when several IDs are absent the error names the earliest one in this
      // sequence, for example btn_item_remove ahead of ticket_root.
      id = R.id.ticket_root;
      CardView ticketRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketRoot == null) {
        break missingId;
      }

      return new TransitCheckoutItemBinding((ConstraintLayout) rootView, btnItemRemove, btnModify,
          btnShowMore, clBlockText, containerParameters, linearLayoutExpanded, linearLayoutShort,
          llBlockImage, priceExpanded, priceTitle, swipeView, ticketDescription, ticketImage,
          ticketLabel, ticketPrice, ticketRoot);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message;
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types will not
    // intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
