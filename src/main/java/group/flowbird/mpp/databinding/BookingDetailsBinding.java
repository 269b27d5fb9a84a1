/*
 * Gives typed access to the 33 required children of the booking_details layout, whose root is a
 * LinearLayout. The children are MTextView fields for titles and values, an MButton, image views,
 * LinearLayout groups and two Guideline views. The inflate overloads build the tree and pass its
 * root to bind, which looks up each child by id and stops at the first absent one with a
 * NullPointerException. Only when all 33 are found does bind call the private constructor. bind
 * can also be called on a tree inflated by other code, as long as its root is a LinearLayout
 * holding all those ids. The object holds final references into that one view tree and keeps no
 * other state.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton addNote;

  @NonNull
  public final MTextView addOnsName;

  @NonNull
  public final MTextView addOnsTitle;

  @NonNull
  public final MTextView cardData;

  @NonNull
  public final AppCompatImageView cardIcon;

  /**
   * A LinearLayout group looked up on its own id; views such as card_icon and card_data are still
   * found directly from the root, not through this field.
   */
  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final MTextView cardTitle;

  @NonNull
  public final MTextView endDate;

  @NonNull
  public final MTextView endTitle;

  @NonNull
  public final MTextView eventNameTxt;

  @NonNull
  public final MTextView eventPlace;

  @NonNull
  public final LinearLayout eventRoot;

  @NonNull
  public final MTextView eventStartDate;

  @NonNull
  public final MTextView eventTitle;

  /**
   * Guideline fields are required like the rest: bind fails if either guideline id is absent from
   * the inflated tree.
   */
  @NonNull
  public final Guideline guidelineEvent;

  @NonNull
  public final Guideline guidelinePurchase;

  @NonNull
  public final MTextView journeyButtonText;

  /**
   * Typed LinearLayout, so the view under journeys_button must be a LinearLayout for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout journeysButton;

  @NonNull
  public final AppCompatImageView journeysButtonIcon;

  @NonNull
  public final MTextView locationAddress;

  @NonNull
  public final MTextView locationName;

  @NonNull
  public final MTextView locationTitle;

  @NonNull
  public final MTextView passNumber;

  @NonNull
  public final MTextView passTitle;

  @NonNull
  public final MTextView priceTitle;

  @NonNull
  public final MTextView purchaseDateTxt;

  @NonNull
  public final MTextView purchaseTitle;

  @NonNull
  public final MTextView startDate;

  @NonNull
  public final MTextView startTitle;

  @NonNull
  public final MTextView totalPrice;

  @NonNull
  public final MTextView vehicleName;

  @NonNull
  public final LinearLayout vehicleRoot;

  @NonNull
  public final MTextView vehicleTitle;

  private BookingDetailsBinding(@NonNull LinearLayout rootView, @NonNull MButton addNote,
      @NonNull MTextView addOnsName, @NonNull MTextView addOnsTitle, @NonNull MTextView cardData,
      @NonNull AppCompatImageView cardIcon, @NonNull LinearLayout cardRoot,
      @NonNull MTextView cardTitle, @NonNull MTextView endDate, @NonNull MTextView endTitle,
      @NonNull MTextView eventNameTxt, @NonNull MTextView eventPlace,
      @NonNull LinearLayout eventRoot, @NonNull MTextView eventStartDate,
      @NonNull MTextView eventTitle, @NonNull Guideline guidelineEvent,
      @NonNull Guideline guidelinePurchase, @NonNull MTextView journeyButtonText,
      @NonNull LinearLayout journeysButton, @NonNull AppCompatImageView journeysButtonIcon,
      @NonNull MTextView locationAddress, @NonNull MTextView locationName,
      @NonNull MTextView locationTitle, @NonNull MTextView passNumber,
      @NonNull MTextView passTitle, @NonNull MTextView priceTitle,
      @NonNull MTextView purchaseDateTxt, @NonNull MTextView purchaseTitle,
      @NonNull MTextView startDate, @NonNull MTextView startTitle, @NonNull MTextView totalPrice,
      @NonNull MTextView vehicleName, @NonNull LinearLayout vehicleRoot,
      @NonNull MTextView vehicleTitle) {
    // Adding a view to this binding takes five matching edits: a field, a constructor parameter,
    // this assignment, a lookup in bind and an argument in the constructor call there.
    this.rootView = rootView;
    this.addNote = addNote;
    this.addOnsName = addOnsName;
    this.addOnsTitle = addOnsTitle;
    this.cardData = cardData;
    this.cardIcon = cardIcon;
    this.cardRoot = cardRoot;
    this.cardTitle = cardTitle;
    this.endDate = endDate;
    this.endTitle = endTitle;
    this.eventNameTxt = eventNameTxt;
    this.eventPlace = eventPlace;
    this.eventRoot = eventRoot;
    this.eventStartDate = eventStartDate;
    this.eventTitle = eventTitle;
    this.guidelineEvent = guidelineEvent;
    this.guidelinePurchase = guidelinePurchase;
    this.journeyButtonText = journeyButtonText;
    this.journeysButton = journeysButton;
    this.journeysButtonIcon = journeysButtonIcon;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
    this.locationTitle = locationTitle;
    this.passNumber = passNumber;
    this.passTitle = passTitle;
    this.priceTitle = priceTitle;
    this.purchaseDateTxt = purchaseDateTxt;
    this.purchaseTitle = purchaseTitle;
    this.startDate = startDate;
    this.startTitle = startTitle;
    this.totalPrice = totalPrice;
    this.vehicleName = vehicleName;
    this.vehicleRoot = vehicleRoot;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact root object passed to bind; callers add it to a container themselves when
    // inflate was not asked to attach.
    return rootView;
  }

  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and its
    // layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while inflate
    // still returns the new root, which bind requires. With attachToParent true, a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.booking_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingDetailsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // The labelled block lets any failed lookup break straight to the error code below, skipping
    // construction; reaching the return inside it means all lookups found a view.
    missingId: {
      id = R.id.add_note;
      // The lookup's generic result is cast to the local's declared type, so a view of a different
      // class under add_note raises ClassCastException rather than the missing-view error.
      MButton addNote = ViewBindings.findChildViewById(rootView, id);
      if (addNote == null) {
        break missingId;
      }

      id = R.id.add_ons_name;
      MTextView addOnsName = ViewBindings.findChildViewById(rootView, id);
      if (addOnsName == null) {
        break missingId;
      }

      id = R.id.add_ons_title;
      MTextView addOnsTitle = ViewBindings.findChildViewById(rootView, id);
      if (addOnsTitle == null) {
        break missingId;
      }

      id = R.id.card_data;
      MTextView cardData = ViewBindings.findChildViewById(rootView, id);
      if (cardData == null) {
        break missingId;
      }

      id = R.id.card_icon;
      AppCompatImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_root;
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.card_title;
      MTextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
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

      id = R.id.event_name_txt;
      MTextView eventNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (eventNameTxt == null) {
        break missingId;
      }

      id = R.id.event_place;
      MTextView eventPlace = ViewBindings.findChildViewById(rootView, id);
      if (eventPlace == null) {
        break missingId;
      }

      id = R.id.event_root;
      LinearLayout eventRoot = ViewBindings.findChildViewById(rootView, id);
      if (eventRoot == null) {
        break missingId;
      }

      id = R.id.event_start_date;
      MTextView eventStartDate = ViewBindings.findChildViewById(rootView, id);
      if (eventStartDate == null) {
        break missingId;
      }

      id = R.id.event_title;
      MTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      // Guideline lookups work the same way; a Guideline is still a View, so it is found by id
      // like any other child.
      id = R.id.guideline_event;
      Guideline guidelineEvent = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEvent == null) {
        break missingId;
      }

      id = R.id.guideline_purchase;
      Guideline guidelinePurchase = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePurchase == null) {
        break missingId;
      }

      id = R.id.journey_button_text;
      MTextView journeyButtonText = ViewBindings.findChildViewById(rootView, id);
      if (journeyButtonText == null) {
        break missingId;
      }

      id = R.id.journeys_button;
      LinearLayout journeysButton = ViewBindings.findChildViewById(rootView, id);
      if (journeysButton == null) {
        break missingId;
      }

      id = R.id.journeys_button_icon;
      AppCompatImageView journeysButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (journeysButtonIcon == null) {
        break missingId;
      }

      id = R.id.location_address;
      MTextView locationAddress = ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_name;
      MTextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_title;
      MTextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      // pass_number is the same id constant BookingBottomPartBinding looks up; since the search is
      // confined to this rootView, the two layouts do not interfere.
      id = R.id.pass_number;
      MTextView passNumber = ViewBindings.findChildViewById(rootView, id);
      if (passNumber == null) {
        break missingId;
      }

      id = R.id.pass_title;
      MTextView passTitle = ViewBindings.findChildViewById(rootView, id);
      if (passTitle == null) {
        break missingId;
      }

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

      id = R.id.total_price;
      MTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.vehicle_name;
      MTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehicle_root;
      LinearLayout vehicleRoot = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRoot == null) {
        break missingId;
      }

      // Last check in the sequence; only when vehicle_title is also found does control reach the
      // return below.
      id = R.id.vehicle_title;
      MTextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // Many arguments share the MTextView type, so swapping two in this list still compiles but
      // binds each field to the wrong view; order must follow the constructor parameters exactly.
      // The LinearLayout cast runs last, so a root of another type fails here with
      // ClassCastException.
      return new BookingDetailsBinding((LinearLayout) rootView, addNote, addOnsName, addOnsTitle,
          cardData, cardIcon, cardRoot, cardTitle, endDate, endTitle, eventNameTxt, eventPlace,
          eventRoot, eventStartDate, eventTitle, guidelineEvent, guidelinePurchase,
          journeyButtonText, journeysButton, journeysButtonIcon, locationAddress, locationName,
          locationTitle, passNumber, passTitle, priceTitle, purchaseDateTxt, purchaseTitle,
          startDate, startTitle, totalPrice, vehicleName, vehicleRoot, vehicleTitle);
    }
    // id holds the first id, in alphabetical order of id name, whose lookup returned null; for
    // example, with both card_data and total_price absent the message names card_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
