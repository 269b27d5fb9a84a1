/*
 * Binds the views of the common_active_details_ticket_transit layout to typed final fields. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up nineteen children
 * by id in a fixed order and wraps the four included sub-layouts (additionalParams, enlargeQr,
 * layoutTicketToBuy, showPersonalInfoLayout) in their own binding classes. It then passes
 * everything to the private constructor. The root itself is stored twice, as rootView and as
 * ticketRootDetails, and the first absent child stops binding with a NullPointerException that
 * names its resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class CommonActiveDetailsTicketTransitBinding implements ViewBinding {
  /**
   * Root of the inflated layout. The same object is also exposed as ticketRootDetails, so both
   * refer to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding of an included sub-layout, not a View, so its inner views are reached through its
   * own fields. The same holds for enlargeQr, layoutTicketToBuy and showPersonalInfoLayout.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding additionalParams;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * The three divider fields are typed as plain View, so only View methods such as visibility
   * changes are available on them without a cast.
   */
  @NonNull
  public final View dividerAfterList;

  @NonNull
  public final View dividerBeforeInformation;

  @NonNull
  public final View dividerBeforeList;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final TransitDetailsShowHideQrCodeImageBinding enlargeQr;

  /**
   * A ConstraintLayout Guideline positions other children and draws nothing. It is still a
   * required view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineCommon;

  @NonNull
  public final TransitTicketDetailBinding layoutTicketToBuy;

  @NonNull
  public final MTextView priceTitle;

  /**
   * If the layout declares another view class under progress_time, the typed assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final TransitShowPersonalInfoDetailsBinding showPersonalInfoLayout;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  /**
   * Not looked up by id: bind fills it by casting rootView, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  @NonNull
  public final MTextView totalPrice;

  private CommonActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdditionalInfoDetailsTicketTransitBinding additionalParams,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerAfterList, @NonNull View dividerBeforeInformation,
      @NonNull View dividerBeforeList, @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull TransitDetailsShowHideQrCodeImageBinding enlargeQr,
      @NonNull Guideline guidelineCommon, @NonNull TransitTicketDetailBinding layoutTicketToBuy,
      @NonNull MTextView priceTitle, @NonNull ProgressBarWithText progressTime,
      @NonNull MTextView purchaseDateTxt, @NonNull MTextView purchaseTitle,
      @NonNull TransitShowPersonalInfoDetailsBinding showPersonalInfoLayout,
      @NonNull MTextView startDate, @NonNull MTextView startTitle,
      @NonNull ConstraintLayout ticketRootDetails, @NonNull MTextView totalPrice) {
    this.rootView = rootView;
    this.additionalParams = additionalParams;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerAfterList = dividerAfterList;
    this.dividerBeforeInformation = dividerBeforeInformation;
    this.dividerBeforeList = dividerBeforeList;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.enlargeQr = enlargeQr;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketToBuy = layoutTicketToBuy;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.showPersonalInfoLayout = showPersonalInfoLayout;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.ticketRootDetails = ticketRootDetails;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // The addView below then adds the root, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.common_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.additionalParams;
      View additionalParams = ViewBindings.findChildViewById(rootView, id);
      if (additionalParams == null) {
        break missingId;
      }
      // Wraps the found view using the nested class's bind, which runs before any later lookup;
      // any exception it raises propagates out of this method.
      AdditionalInfoDetailsTicketTransitBinding binding_additionalParams = AdditionalInfoDetailsTicketTransitBinding.bind(additionalParams);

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

      id = R.id.dividerAfterList;
      View dividerAfterList = ViewBindings.findChildViewById(rootView, id);
      if (dividerAfterList == null) {
        break missingId;
      }

      id = R.id.dividerBeforeInformation;
      View dividerBeforeInformation = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeInformation == null) {
        break missingId;
      }

      id = R.id.dividerBeforeList;
      View dividerBeforeList = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeList == null) {
        break missingId;
      }

      id = R.id.end_date;
      MTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_title;
      MTextView endTitle = ViewBindings.findChildViewById(rootView, id);
      if (endTitle == null) {
        break missingId;
      }

      id = R.id.enlarge_qr;
      View enlargeQr = ViewBindings.findChildViewById(rootView, id);
      if (enlargeQr == null) {
        break missingId;
      }
      TransitDetailsShowHideQrCodeImageBinding binding_enlargeQr = TransitDetailsShowHideQrCodeImageBinding.bind(enlargeQr);

      id = R.id.guideline_common;
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layout_ticket_to_buy;
      View layoutTicketToBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketToBuy == null) {
        break missingId;
      }
      TransitTicketDetailBinding binding_layoutTicketToBuy = TransitTicketDetailBinding.bind(layoutTicketToBuy);

      id = R.id.price_title;
      MTextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      id = R.id.progress_time;
      ProgressBarWithText progressTime = ViewBindings.findChildViewById(rootView, id);
      if (progressTime == null) {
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

      id = R.id.show_personal_info_layout;
      View showPersonalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (showPersonalInfoLayout == null) {
        break missingId;
      }
      TransitShowPersonalInfoDetailsBinding binding_showPersonalInfoLayout = TransitShowPersonalInfoDetailsBinding.bind(showPersonalInfoLayout);

      id = R.id.start_date;
      MTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_title;
      MTextView startTitle = ViewBindings.findChildViewById(rootView, id);
      if (startTitle == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so id is not updated here and can
      // never be the reported missing id.
      ConstraintLayout ticketRootDetails = (ConstraintLayout) rootView;

      // Checked last, so a layout missing only total_price still runs every earlier lookup and
      // nested bind before failing.
      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many neighbours share
      // the MTextView type, so a swap would still compile but fill the wrong fields.
      return new CommonActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_additionalParams, description, descriptionTitle, dividerAfterList,
          dividerBeforeInformation, dividerBeforeList, endDate, endTitle, binding_enlargeQr,
          guidelineCommon, binding_layoutTicketToBuy, priceTitle, progressTime, purchaseDateTxt,
          purchaseTitle, binding_showPersonalInfoLayout, startDate, startTitle, ticketRootDetails,
          totalPrice);
    }
    // The id left from the lookup that broke out becomes its resource name. For example, a missing
    // end_title gives a message ending in that entry's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
