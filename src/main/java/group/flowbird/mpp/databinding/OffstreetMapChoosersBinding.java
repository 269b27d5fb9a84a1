/*
 * Holds typed references to the children of the offstreet_map_choosers layout, whose root is a
 * ConstraintLayout. Instances come only from bind, reached either directly for a view that already
 * exists or through inflate, which inflates the layout first and then binds it. bind resolves
 * twelve child ids in a fixed order and throws NullPointerException naming the first absent id, so
 * an instance is either complete or not created. Callers read the public final fields and attach
 * or inspect the layout through getRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Implementing ViewBinding lets callers treat this type generically through getRoot; every field
 * is final and set once in the private constructor.
 */
public final class OffstreetMapChoosersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clearEvent;

  @NonNull
  public final MTextView dateAndVenueText;

  @NonNull
  public final MTextView fromDate;

  @NonNull
  public final MTextView parkingEventName;

  @NonNull
  public final LinearLayout parkingTimeBackground;

  @NonNull
  public final MTextView parkingTimeTitle;

  @NonNull
  public final AppCompatImageView ticketIcon;

  @NonNull
  public final LinearLayout ticketRoot;

  @NonNull
  public final MTextView toDate;

  @NonNull
  public final LinearLayout vehicleBackground;

  @NonNull
  public final MTextView vehiclePlate;

  @NonNull
  public final MTextView vehicleTitle;

  /**
   * Only bind calls this, and only after all twelve lookups returned non-null views.
   */
  private OffstreetMapChoosersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clearEvent, @NonNull MTextView dateAndVenueText,
      @NonNull MTextView fromDate, @NonNull MTextView parkingEventName,
      @NonNull LinearLayout parkingTimeBackground, @NonNull MTextView parkingTimeTitle,
      @NonNull AppCompatImageView ticketIcon, @NonNull LinearLayout ticketRoot,
      @NonNull MTextView toDate, @NonNull LinearLayout vehicleBackground,
      @NonNull MTextView vehiclePlate, @NonNull MTextView vehicleTitle) {
    this.rootView = rootView;
    this.clearEvent = clearEvent;
    this.dateAndVenueText = dateAndVenueText;
    this.fromDate = fromDate;
    this.parkingEventName = parkingEventName;
    this.parkingTimeBackground = parkingTimeBackground;
    this.parkingTimeTitle = parkingTimeTitle;
    this.ticketIcon = ticketIcon;
    this.ticketRoot = ticketRoot;
    this.toDate = toDate;
    this.vehicleBackground = vehicleBackground;
    this.vehiclePlate = vehiclePlate;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true: a non-null parent only
    // supplies layout params here, and the explicit addView below does the attaching, so the View
    // returned is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.offstreet_map_choosers, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffstreetMapChoosersBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just tried. For
    // example, if clear_event is found but date_and_venue_text is not, id is left as
    // R.id.date_and_venue_text, the ten remaining lookups never run, and the exception names that
    // entry.
    missingId: {
      id = R.id.clear_event;
      AppCompatImageView clearEvent = ViewBindings.findChildViewById(rootView, id);
      if (clearEvent == null) {
        break missingId;
      }

      id = R.id.date_and_venue_text;
      MTextView dateAndVenueText = ViewBindings.findChildViewById(rootView, id);
      if (dateAndVenueText == null) {
        break missingId;
      }

      id = R.id.from_date;
      MTextView fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.parkingEventName;
      MTextView parkingEventName = ViewBindings.findChildViewById(rootView, id);
      if (parkingEventName == null) {
        break missingId;
      }

      id = R.id.parking_time_background;
      LinearLayout parkingTimeBackground = ViewBindings.findChildViewById(rootView, id);
      if (parkingTimeBackground == null) {
        break missingId;
      }

      id = R.id.parking_time_title;
      MTextView parkingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkingTimeTitle == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      AppCompatImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      id = R.id.ticket_root;
      LinearLayout ticketRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketRoot == null) {
        break missingId;
      }

      id = R.id.to_date;
      MTextView toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.vehicle_background;
      LinearLayout vehicleBackground = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBackground == null) {
        break missingId;
      }

      id = R.id.vehicle_plate;
      MTextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicle_title;
      MTextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      return new OffstreetMapChoosersBinding((ConstraintLayout) rootView, clearEvent,
          dateAndVenueText, fromDate, parkingEventName, parkingTimeBackground, parkingTimeTitle,
          ticketIcon, ticketRoot, toDate, vehicleBackground, vehiclePlate, vehicleTitle);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
