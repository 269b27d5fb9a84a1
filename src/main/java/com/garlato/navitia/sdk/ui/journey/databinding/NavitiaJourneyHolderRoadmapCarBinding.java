/*
 * Holds the seven views of the car roadmap row, found under a ConstraintLayout root. inflate
 * builds the tree from navitia_journey_holder_roadmap_car and hands it to bind. bind resolves each
 * id in the order the fields are declared, then either returns a binding with every field set or
 * throws, naming the first id it could not find. Callers keep the binding with the row and read
 * fields directly, with no further lookups.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_roadmap_car: its root and the 7 views with an id. bind throws if
 * one is missing.
 */
public final class NavitiaJourneyHolderRoadmapCarBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and never null, because bind builds no instance while any view is
   * absent; readers need no null checks.
   */
  @NonNull
  public final ImageView imageViewHolderRoadmapCarDirectionIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapCarParkingIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapCarParkingRealTime;

  @NonNull
  public final TextView textViewHolderRoadmapCarDriveTowards;

  @NonNull
  public final TextView textViewHolderRoadmapCarDuration;

  @NonNull
  public final TextView textViewHolderRoadmapCarParkingAvailability;

  @NonNull
  public final TextView textViewHolderRoadmapCarThenPark;

  /**
   * Private; its only caller is bind, after each lookup has succeeded.
   */
  private NavitiaJourneyHolderRoadmapCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderRoadmapCarDirectionIcon,
      @NonNull ImageView imageViewHolderRoadmapCarParkingIcon,
      @NonNull ImageView imageViewHolderRoadmapCarParkingRealTime,
      @NonNull TextView textViewHolderRoadmapCarDriveTowards,
      @NonNull TextView textViewHolderRoadmapCarDuration,
      @NonNull TextView textViewHolderRoadmapCarParkingAvailability,
      @NonNull TextView textViewHolderRoadmapCarThenPark) {
    this.rootView = rootView;
    this.imageViewHolderRoadmapCarDirectionIcon = imageViewHolderRoadmapCarDirectionIcon;
    this.imageViewHolderRoadmapCarParkingIcon = imageViewHolderRoadmapCarParkingIcon;
    this.imageViewHolderRoadmapCarParkingRealTime = imageViewHolderRoadmapCarParkingRealTime;
    this.textViewHolderRoadmapCarDriveTowards = textViewHolderRoadmapCarDriveTowards;
    this.textViewHolderRoadmapCarDuration = textViewHolderRoadmapCarDuration;
    this.textViewHolderRoadmapCarParkingAvailability = textViewHolderRoadmapCarParkingAvailability;
    this.textViewHolderRoadmapCarThenPark = textViewHolderRoadmapCarThenPark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says, so root is the inflated layout
    // and not the parent. Passing parent still lets the inflater build fitting LayoutParams.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_car, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView is invoked on null
      // and throws NullPointerException.
      parent.addView(root);
    }
    // Runs after any attach, so a failure here leaves root already inside parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapCarBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each break leaves the block with id holding the id just looked up; falling through to the
    // return means no break was taken.
    missingId: {
      id = R.id.image_view_holder_roadmap_car_direction_icon;
      // If a view with this id is found but is not an ImageView, this assignment throws
      // ClassCastException, because the generic result is cast to the declared type.
      ImageView imageViewHolderRoadmapCarDirectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapCarDirectionIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_car_parking_icon;
      ImageView imageViewHolderRoadmapCarParkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapCarParkingIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_car_parking_real_time;
      ImageView imageViewHolderRoadmapCarParkingRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapCarParkingRealTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_drive_towards;
      TextView textViewHolderRoadmapCarDriveTowards = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarDriveTowards == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_duration;
      TextView textViewHolderRoadmapCarDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_car_parking_availability;
      TextView textViewHolderRoadmapCarParkingAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarParkingAvailability == null) {
        break missingId;
      }

      // The last lookup. If it fails, the six earlier ones succeeded and the message names
      // text_view_holder_roadmap_car_then_park.
      id = R.id.text_view_holder_roadmap_car_then_park;
      TextView textViewHolderRoadmapCarThenPark = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapCarThenPark == null) {
        break missingId;
      }

      return new NavitiaJourneyHolderRoadmapCarBinding((ConstraintLayout) rootView, imageViewHolderRoadmapCarDirectionIcon,
          imageViewHolderRoadmapCarParkingIcon,
          imageViewHolderRoadmapCarParkingRealTime,
          textViewHolderRoadmapCarDriveTowards,
          textViewHolderRoadmapCarDuration,
          textViewHolderRoadmapCarParkingAvailability,
          textViewHolderRoadmapCarThenPark);
    }
    // Converts the int id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
