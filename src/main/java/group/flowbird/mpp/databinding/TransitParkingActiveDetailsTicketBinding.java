/*
 * Binds the transit_parking_active_details_ticket layout to typed fields: text views, dividers,
 * buttons, containers, a progress bar, a guideline and three nested bindings for included layouts.
 * inflate creates the view tree and hands it to bind, and bind can also be used directly on a tree
 * inflated elsewhere. bind resolves the ids one by one in the fixed order of its steps and wraps
 * each included layout in its own binding class as it goes. It builds the instance only after
 * every step succeeds, and the first id that is not found stops the sequence and is named in the
 * thrown exception.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.progressbar.ProgressBarWithText;

public final class TransitParkingActiveDetailsTicketBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available on the
   * dividers without a cast.
   */
  @NonNull
  public final View dividerBeforeInformation;

  @NonNull
  public final View dividerDescription;

  @NonNull
  public final View dividerPurchaseInfo;

  @NonNull
  public final View dividerStopTicket;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  /**
   * A LinearLayout held as a container; this class only finds it and never adds or changes its
   * children.
   */
  @NonNull
  public final LinearLayout extensionContainer;

  /**
   * A ConstraintLayout helper bound like any other child, so the layout must give it this id or
   * bind fails.
   */
  @NonNull
  public final Guideline guidelineCommon;

  /**
   * A nested binding rather than a view: its own fields give access to the views of the included
   * layout found under layout_ticket_header.
   */
  @NonNull
  public final TransitTicketDetailBinding layoutTicketHeader;

  /**
   * Another nested binding; TransitParkingExtensionInfoBinding binds the same class for its
   * extension_information view.
   */
  @NonNull
  public final AdditionalInfoDetailsTicketTransitBinding mainTicketInformation;

  @NonNull
  public final LinearLayout parkingButtons;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final ProgressBarWithText progressTime;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final MTextView stoppedTicketTitle;

  @NonNull
  public final MTextView stoppedTicketValue;

  /**
   * A ConstraintLayout found under the root by its own id, separate from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ticketRootDetails;

  /**
   * Nested binding for the view with id toolbar; the toolbar's child views are reached through it,
   * not through this class.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MButton transitParkingTicketExtendBtn;

  @NonNull
  public final MTextView transitParkingTicketLocation;

  @NonNull
  public final MTextView transitParkingTicketLocationTitle;

  @NonNull
  public final MTextView transitParkingTicketNumber;

  @NonNull
  public final MTextView transitParkingTicketNumberTitle;

  @NonNull
  public final MTextView transitParkingTicketPlate;

  @NonNull
  public final MTextView transitParkingTicketPlateTitle;

  @NonNull
  public final MButton transitParkingTicketStopBtn;

  /**
   * Private, so only bind creates instances, and each argument has already come through a
   * successful lookup or nested bind call; the constructor only stores them.
   */
  private TransitParkingActiveDetailsTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull View dividerBeforeInformation, @NonNull View dividerDescription,
      @NonNull View dividerPurchaseInfo, @NonNull View dividerStopTicket,
      @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull LinearLayout extensionContainer, @NonNull Guideline guidelineCommon,
      @NonNull TransitTicketDetailBinding layoutTicketHeader,
      @NonNull AdditionalInfoDetailsTicketTransitBinding mainTicketInformation,
      @NonNull LinearLayout parkingButtons, @NonNull MTextView priceTitle,
      @NonNull ProgressBarWithText progressTime, @NonNull MTextView purchaseDateTxt,
      @NonNull MTextView purchaseTitle, @NonNull ScrollView scrollView2, @NonNull MTextView startDate,
      @NonNull MTextView startTitle, @NonNull MTextView stoppedTicketTitle,
      @NonNull MTextView stoppedTicketValue, @NonNull ConstraintLayout ticketRootDetails,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView totalPrice,
      @NonNull MButton transitParkingTicketExtendBtn,
      @NonNull MTextView transitParkingTicketLocation,
      @NonNull MTextView transitParkingTicketLocationTitle,
      @NonNull MTextView transitParkingTicketNumber,
      @NonNull MTextView transitParkingTicketNumberTitle,
      @NonNull MTextView transitParkingTicketPlate,
      @NonNull MTextView transitParkingTicketPlateTitle,
      @NonNull MButton transitParkingTicketStopBtn) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.dividerBeforeInformation = dividerBeforeInformation;
    this.dividerDescription = dividerDescription;
    this.dividerPurchaseInfo = dividerPurchaseInfo;
    this.dividerStopTicket = dividerStopTicket;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.extensionContainer = extensionContainer;
    this.guidelineCommon = guidelineCommon;
    this.layoutTicketHeader = layoutTicketHeader;
    this.mainTicketInformation = mainTicketInformation;
    this.parkingButtons = parkingButtons;
    this.priceTitle = priceTitle;
    this.progressTime = progressTime;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.scrollView2 = scrollView2;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.stoppedTicketTitle = stoppedTicketTitle;
    this.stoppedTicketValue = stoppedTicketValue;
    this.ticketRootDetails = ticketRootDetails;
    this.toolbar = toolbar;
    this.totalPrice = totalPrice;
    this.transitParkingTicketExtendBtn = transitParkingTicketExtendBtn;
    this.transitParkingTicketLocation = transitParkingTicketLocation;
    this.transitParkingTicketLocationTitle = transitParkingTicketLocationTitle;
    this.transitParkingTicketNumber = transitParkingTicketNumber;
    this.transitParkingTicketNumberTitle = transitParkingTicketNumberTitle;
    this.transitParkingTicketPlate = transitParkingTicketPlate;
    this.transitParkingTicketPlateTitle = transitParkingTicketPlateTitle;
    this.transitParkingTicketStopBtn = transitParkingTicketStopBtn;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, typed more narrowly than the View
   * the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitParkingActiveDetailsTicketBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitParkingActiveDetailsTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; the parent, when non-null,
    // is still used to build layout parameters.
    View root = inflater.inflate(R.layout.transit_parking_active_details_ticket, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so a missing id throws after the view is already in
    // the parent.
    return bind(root);
  }

  /**
   * Works on any root whose descendants carry these ids, whether or not it came from inflate, but
   * the root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static TransitParkingActiveDetailsTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order of the steps below, so when several ids are missing only the
      // first one in this order is reported.
      id = R.id.description;
      // findChildViewById returns a generic type, so a view under this id that is not an MTextView
      // fails with ClassCastException at this assignment rather than with the missing-view error.
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      // Dividers are looked up as plain View, so a view of any type under these ids passes the
      // lookup.
      id = R.id.divider_before_information;
      View dividerBeforeInformation = ViewBindings.findChildViewById(rootView, id);
      if (dividerBeforeInformation == null) {
        break missingId;
      }

      id = R.id.divider_description;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }

      id = R.id.divider_purchase_info;
      View dividerPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.divider_stop_ticket;
      View dividerStopTicket = ViewBindings.findChildViewById(rootView, id);
      if (dividerStopTicket == null) {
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

      id = R.id.extension_container;
      LinearLayout extensionContainer = ViewBindings.findChildViewById(rootView, id);
      if (extensionContainer == null) {
        break missingId;
      }

      id = R.id.guideline_common;
      // A Guideline draws nothing, yet it is still looked up like a normal child and must carry
      // this id in the layout.
      Guideline guidelineCommon = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCommon == null) {
        break missingId;
      }

      id = R.id.layout_ticket_header;
      // The included layout is first found as a plain View and only then handed to its own binding
      // class.
      View layoutTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicketHeader == null) {
        break missingId;
      }
      // Binding the include here checks its own children now; if the nested bind throws, the
      // remaining ids of this layout are never tried.
      TransitTicketDetailBinding binding_layoutTicketHeader = TransitTicketDetailBinding.bind(layoutTicketHeader);

      id = R.id.main_ticket_information;
      View mainTicketInformation = ViewBindings.findChildViewById(rootView, id);
      if (mainTicketInformation == null) {
        break missingId;
      }
      // Same pattern as the header: the view under main_ticket_information is wrapped in
      // AdditionalInfoDetailsTicketTransitBinding before the lookups continue.
      AdditionalInfoDetailsTicketTransitBinding binding_mainTicketInformation = AdditionalInfoDetailsTicketTransitBinding.bind(mainTicketInformation);

      id = R.id.parking_buttons;
      LinearLayout parkingButtons = ViewBindings.findChildViewById(rootView, id);
      if (parkingButtons == null) {
        break missingId;
      }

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

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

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

      id = R.id.stopped_ticket_title;
      MTextView stoppedTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (stoppedTicketTitle == null) {
        break missingId;
      }

      id = R.id.stopped_ticket_value;
      MTextView stoppedTicketValue = ViewBindings.findChildViewById(rootView, id);
      if (stoppedTicketValue == null) {
        break missingId;
      }

      // ticket_root_details is a child lookup like the others; it is not the root passed in, which
      // is only used through the cast at the end.
      id = R.id.ticket_root_details;
      ConstraintLayout ticketRootDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketRootDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in DefaultToolbarBinding so the field exposes the toolbar's views
      // instead of the bare include root.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Both buttons are required, so a layout without the extend or the stop button cannot be
      // bound by this class.
      id = R.id.transit_parking_ticket_extend_btn;
      MButton transitParkingTicketExtendBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketExtendBtn == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_location;
      MTextView transitParkingTicketLocation = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketLocation == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_location_title;
      MTextView transitParkingTicketLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketLocationTitle == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_number;
      MTextView transitParkingTicketNumber = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketNumber == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_number_title;
      MTextView transitParkingTicketNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketNumberTitle == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_plate;
      MTextView transitParkingTicketPlate = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketPlate == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_plate_title;
      MTextView transitParkingTicketPlateTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketPlateTitle == null) {
        break missingId;
      }

      id = R.id.transit_parking_ticket_stop_btn;
      MButton transitParkingTicketStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (transitParkingTicketStopBtn == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast of rootView to
      // ConstraintLayout fails with ClassCastException if the root has another type.
      return new TransitParkingActiveDetailsTicketBinding((ConstraintLayout) rootView, description,
          descriptionTitle, dividerBeforeInformation, dividerDescription, dividerPurchaseInfo,
          dividerStopTicket, endDate, endTitle, extensionContainer, guidelineCommon,
          binding_layoutTicketHeader, binding_mainTicketInformation, parkingButtons, priceTitle,
          progressTime, purchaseDateTxt, purchaseTitle, scrollView2, startDate, startTitle,
          stoppedTicketTitle, stoppedTicketValue, ticketRootDetails, binding_toolbar, totalPrice,
          transitParkingTicketExtendBtn, transitParkingTicketLocation,
          transitParkingTicketLocationTitle, transitParkingTicketNumber,
          transitParkingTicketNumberTitle, transitParkingTicketPlate,
          transitParkingTicketPlateTitle, transitParkingTicketStopBtn);
    }
    // id still holds the last value assigned, which is the one whose lookup failed. Example: with
    // start_date present but start_title absent, the message names start_title in the
    // package:id/start_title form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
