/*
 * Binds the inactive_details_ticket_transit_fragment layout, a LinearLayout root containing a
 * toolbar, a ticket detail block, purchase, activation, price and description text, a divider, a
 * guideline, an activate button and an additional-info section. Three children, additionalParams,
 * layoutTicketToBuy and toolbar, are found as plain views and then wrapped by their own binding
 * classes. bind checks all fifteen children in the order of its steps and returns only when every
 * one was found. Otherwise it throws, naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class InactiveDetailsTicketTransitFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView activationDateTitle;

  @NonNull
  public final MTextView activationDateTxt;

  /**
   * A nested binding built from the view with id R.id.additionalParams, not that view itself.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding additionalParams;

  @NonNull
  public final MButton btnActivate;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  @NonNull
  public final View dividerBeforeList;

  /**
   * The Guideline is looked up and required like the other views, so removing it from the layout
   * makes bind fail even though a Guideline only positions other views.
   */
  @NonNull
  public final Guideline guidelineCommon;

  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  /**
   * A ConstraintLayout found below the root and separate from rootView; getRoot returns the outer
   * LinearLayout, not this one.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  /**
   * The constructor only stores references. All lookups and checks happen in bind, the only caller
   * in this class.
   */
  private InactiveDetailsTicketTransitFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView activationDateTitle, @NonNull MTextView activationDateTxt,
      @NonNull AdditionalInfoDetailsTicketTransitBinding additionalParams,
      @NonNull MButton btnActivate, @NonNull MTextView description,
      @NonNull MTextView descriptionTitle, @NonNull View dividerBeforeList,
      @NonNull Guideline guidelineCommon, @NonNull TransitTicketDetailBinding layoutTicketToBuy,
      @NonNull MTextView priceTitle, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice) {
    this.rootView = rootView;
    this.activationDateTitle = activationDateTitle;
    this.activationDateTxt = activationDateTxt;
    this.additionalParams = additionalParams;
    this.btnActivate = btnActivate;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerBeforeList = dividerBeforeList;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false, while passing parent still lets the
    // inflater create its layout parameters.
    View root = inflater.inflate(R.layout.inactive_details_ticket_transit_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactiveDetailsTicketTransitFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Fifteen lookups run in sequence, and any null breaks out here with id holding the failed
    // one. For example, a layout without total_price fails only after all fourteen earlier
    // children were found and the three nested bindings were built.
    missingId: {
      id = R.id.activation_date_title;
      MTextView activationDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationDateTitle == null) {
        break missingId;
      }

      id = R.id.activation_date_txt;
      MTextView activationDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (activationDateTxt == null) {
        break missingId;
      }

      id = R.id.additionalParams;
      View additionalParams = ViewBindings.findChildViewById(rootView, id);
      if (additionalParams == null) {
        break missingId;
      }
      // The view is wrapped right after its null check and before the next id is assigned, so the
      // nested binding covers the view just found.
      AdditionalInfoDetailsTicketTransitBinding binding_additionalParams = AdditionalInfoDetailsTicketTransitBinding.bind(additionalParams);

      id = R.id.btn_activate;
      MButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.divider_before_list;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.guideline_common;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layoutTicketToBuy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      // As with additionalParams, the found view is handed to TransitTicketDetailBinding.bind and
      // only the resulting binding is kept.
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.price_title;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.purchase_date_txt;
      MTextView purchaseDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateTxt == null) {
        break missingId;
      }

      id = R.id.purchase_title;
      MTextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.ticketRootDetails;
      ConstraintLayout ticketRootDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketRootDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view itself is not stored; callers reach it through the DefaultToolbarBinding.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor
      // parameters; several share the MTextView type, so a reordering would swap them without any
      // compile error.
      return new InactiveDetailsTicketTransitFragmentBinding((LinearLayout) rootView,
          activationDateTitle, activationDateTxt, binding_additionalParams, btnActivate,
          description, descriptionTitle, dividerBeforeList, guidelineCommon,
          binding_layoutTicketToBuy, priceTitle, purchaseDateTxt, purchaseTitle, ticketRootDetails,
          binding_toolbar, totalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message combines a fixed prefix with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
