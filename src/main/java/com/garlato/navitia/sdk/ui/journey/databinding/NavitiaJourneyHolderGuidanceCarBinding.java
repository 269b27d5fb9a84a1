/*
 * Wraps one inflated card layout so that callers reach its fifteen id-bearing views through typed
 * final fields instead of repeated lookups. Both inflate overloads create the layout from
 * R.layout.navitia_journey_holder_guidance_car and pass the new root to bind. bind finds each view
 * by id in a fixed order and hands them all to the private constructor. If any lookup fails, bind
 * throws before an object exists, so a constructed binding never holds a null view.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_guidance_car: its root and the 15 views with an id. bind throws if
 * one is missing.
 */
public final class NavitiaJourneyHolderGuidanceCarBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so the layout's
   * top element must be one or bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields below are public and final; each is set once in the constructor from a lookup
   * that bind has already checked for null.
   */
  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePlacesBadge;

  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePlacesBadgeIcon;

  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePmrBadge;

  @NonNull
  public final ImageView imageViewGuidancePlaceAvailablePmrBadgeIcon;

  @NonNull
  public final ImageView imageViewHolderGuidanceCarArrivalNextDepartures;

  @NonNull
  public final ImageView imageViewHolderGuidanceCarParkingIcon;

  /**
   * Typed as LinearLayout, so the view carrying this id must be a LinearLayout or a subclass; a
   * view of another class passes no null check but fails when bind assigns it to its typed local.
   */
  @NonNull
  public final LinearLayout layoutGuidancePlacesAvailable;

  @NonNull
  public final TextView textViewGuidancePlaceAvailablePlacesBadge;

  @NonNull
  public final TextView textViewGuidancePlaceAvailablePmrBadge;

  @NonNull
  public final TextView textViewHolderGuidanceCarArrival;

  @NonNull
  public final TextView textViewHolderGuidanceCarArrivalNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidanceCarDestinationTime;

  @NonNull
  public final TextView textViewHolderGuidanceCarDriveTowards;

  @NonNull
  public final TextView textViewHolderGuidanceCarDuration;

  @NonNull
  public final TextView textViewHolderGuidanceCarThenPark;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has succeeded.
   * Many arguments share a type, so the argument order at the call in bind must match this
   * parameter order or views land in the wrong fields without any error.
   */
  private NavitiaJourneyHolderGuidanceCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewGuidancePlaceAvailablePlacesBadge,
      @NonNull ImageView imageViewGuidancePlaceAvailablePlacesBadgeIcon,
      @NonNull ImageView imageViewGuidancePlaceAvailablePmrBadge,
      @NonNull ImageView imageViewGuidancePlaceAvailablePmrBadgeIcon,
      @NonNull ImageView imageViewHolderGuidanceCarArrivalNextDepartures,
      @NonNull ImageView imageViewHolderGuidanceCarParkingIcon,
      @NonNull LinearLayout layoutGuidancePlacesAvailable,
      @NonNull TextView textViewGuidancePlaceAvailablePlacesBadge,
      @NonNull TextView textViewGuidancePlaceAvailablePmrBadge,
      @NonNull TextView textViewHolderGuidanceCarArrival,
      @NonNull TextView textViewHolderGuidanceCarArrivalNextDepartures,
      @NonNull TextView textViewHolderGuidanceCarDestinationTime,
      @NonNull TextView textViewHolderGuidanceCarDriveTowards,
      @NonNull TextView textViewHolderGuidanceCarDuration,
      @NonNull TextView textViewHolderGuidanceCarThenPark) {
    this.rootView = rootView;
    this.imageViewGuidancePlaceAvailablePlacesBadge = imageViewGuidancePlaceAvailablePlacesBadge;
    this.imageViewGuidancePlaceAvailablePlacesBadgeIcon = imageViewGuidancePlaceAvailablePlacesBadgeIcon;
    this.imageViewGuidancePlaceAvailablePmrBadge = imageViewGuidancePlaceAvailablePmrBadge;
    this.imageViewGuidancePlaceAvailablePmrBadgeIcon = imageViewGuidancePlaceAvailablePmrBadgeIcon;
    this.imageViewHolderGuidanceCarArrivalNextDepartures = imageViewHolderGuidanceCarArrivalNextDepartures;
    this.imageViewHolderGuidanceCarParkingIcon = imageViewHolderGuidanceCarParkingIcon;
    this.layoutGuidancePlacesAvailable = layoutGuidancePlacesAvailable;
    this.textViewGuidancePlaceAvailablePlacesBadge = textViewGuidancePlaceAvailablePlacesBadge;
    this.textViewGuidancePlaceAvailablePmrBadge = textViewGuidancePlaceAvailablePmrBadge;
    this.textViewHolderGuidanceCarArrival = textViewHolderGuidanceCarArrival;
    this.textViewHolderGuidanceCarArrivalNextDepartures = textViewHolderGuidanceCarArrivalNextDepartures;
    this.textViewHolderGuidanceCarDestinationTime = textViewHolderGuidanceCarDestinationTime;
    this.textViewHolderGuidanceCarDriveTowards = textViewHolderGuidanceCarDriveTowards;
    this.textViewHolderGuidanceCarDuration = textViewHolderGuidanceCarDuration;
    this.textViewHolderGuidanceCarThenPark = textViewHolderGuidanceCarThenPark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was handed to bind, and every view held in the fields
    // lies below it.
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceCarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent to build LayoutParams from
    // and nothing is attached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type. attachToRoot is
    // false because LayoutInflater would then return the parent instead of the inflated root, and
    // bind needs the root itself.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_car, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run, so a missing id throws here while the root stays attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceCarBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Labeled block: each failed lookup breaks out past the return to the code after the block,
    // where id still holds the value that was just looked up.
    missingId: {
      // id is assigned before each lookup, so it names the lookup in progress when a break
      // happens. For example, if the first two badge views exist but
      // image_view_guidance_place_available_pmr_badge does not, id holds that value at the break.
      id = R.id.image_view_guidance_place_available_places_badge;
      // findChildViewById returns null when no view below rootView has this id. Its generic result
      // is inferred from the local's type, so a view of another class under this id throws
      // ClassCastException here instead of breaking out.
      ImageView imageViewGuidancePlaceAvailablePlacesBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePlacesBadge == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_place_available_places_badge_icon;
      ImageView imageViewGuidancePlaceAvailablePlacesBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePlacesBadgeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_place_available_pmr_badge;
      ImageView imageViewGuidancePlaceAvailablePmrBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePmrBadge == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_place_available_pmr_badge_icon;
      ImageView imageViewGuidancePlaceAvailablePmrBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidancePlaceAvailablePmrBadgeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_car_arrival_next_departures;
      ImageView imageViewHolderGuidanceCarArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceCarArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_car_parking_icon;
      ImageView imageViewHolderGuidanceCarParkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceCarParkingIcon == null) {
        break missingId;
      }

      id = R.id.layout_guidance_places_available;
      LinearLayout layoutGuidancePlacesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuidancePlacesAvailable == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_place_available_places_badge;
      TextView textViewGuidancePlaceAvailablePlacesBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidancePlaceAvailablePlacesBadge == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_place_available_pmr_badge;
      TextView textViewGuidancePlaceAvailablePmrBadge = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidancePlaceAvailablePmrBadge == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_arrival;
      TextView textViewHolderGuidanceCarArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_arrival_next_departures;
      TextView textViewHolderGuidanceCarArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_destination_time;
      TextView textViewHolderGuidanceCarDestinationTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarDestinationTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_drive_towards;
      TextView textViewHolderGuidanceCarDriveTowards = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarDriveTowards == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_duration;
      TextView textViewHolderGuidanceCarDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_car_then_park;
      TextView textViewHolderGuidanceCarThenPark = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceCarThenPark == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout. It runs after
      // all lookups, so a missing id is reported before a wrong root type.
      return new NavitiaJourneyHolderGuidanceCarBinding((ConstraintLayout) rootView, imageViewGuidancePlaceAvailablePlacesBadge,
          imageViewGuidancePlaceAvailablePlacesBadgeIcon,
          imageViewGuidancePlaceAvailablePmrBadge,
          imageViewGuidancePlaceAvailablePmrBadgeIcon,
          imageViewHolderGuidanceCarArrivalNextDepartures,
          imageViewHolderGuidanceCarParkingIcon,
          layoutGuidancePlacesAvailable,
          textViewGuidancePlaceAvailablePlacesBadge,
          textViewGuidancePlaceAvailablePmrBadge,
          textViewHolderGuidanceCarArrival,
          textViewHolderGuidanceCarArrivalNextDepartures,
          textViewHolderGuidanceCarDestinationTime,
          textViewHolderGuidanceCarDriveTowards,
          textViewHolderGuidanceCarDuration,
          textViewHolderGuidanceCarThenPark);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, the message ends in id/text_view_holder_guidance_car_duration when only that
    // view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
