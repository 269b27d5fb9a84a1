/*
 * Gives typed, non-null access to the views of the bike roadmap row, so a caller never searches
 * the view tree itself. Both inflate overloads end in bind. bind looks up each required id below
 * the given root in a fixed order and stops at the first id it cannot find; when all are found, it
 * builds the instance through the private constructor. The object only holds references: each
 * field keeps returning the view found at bind time, so the binding stays tied to that one
 * inflated tree.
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
import com.garlato.navitia.sdk.ui.journey.presentation.component.ElevationChart;

/**
 * Binds navitia_journey_holder_roadmap_bike: its root and the 11 views with an id. bind throws if
 * one is missing.
 */
public final class NavitiaJourneyHolderRoadmapBikeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it received, so a
   * root that is not a ConstraintLayout fails with ClassCastException, but only after every child
   * id has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with the project's ElevationChart type, so the view with this id must be that class
   * or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ElevationChart elevationChartHolderRoadmapBike;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikeGoIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikeIcon;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikePutBackRealTime;

  @NonNull
  public final ImageView imageViewHolderRoadmapBikeTakeAtRealTime;

  @NonNull
  public final TextView textViewHolderRoadmapBikeDirection;

  @NonNull
  public final TextView textViewHolderRoadmapBikeDurationDistance;

  @NonNull
  public final TextView textViewHolderRoadmapBikePutBack;

  @NonNull
  public final TextView textViewHolderRoadmapBikePutBackAvailability;

  @NonNull
  public final TextView textViewHolderRoadmapBikeTakeAt;

  @NonNull
  public final TextView textViewHolderRoadmapBikeTakeAtAvailability;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private NavitiaJourneyHolderRoadmapBikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElevationChart elevationChartHolderRoadmapBike,
      @NonNull ImageView imageViewHolderRoadmapBikeGoIcon,
      @NonNull ImageView imageViewHolderRoadmapBikeIcon,
      @NonNull ImageView imageViewHolderRoadmapBikePutBackRealTime,
      @NonNull ImageView imageViewHolderRoadmapBikeTakeAtRealTime,
      @NonNull TextView textViewHolderRoadmapBikeDirection,
      @NonNull TextView textViewHolderRoadmapBikeDurationDistance,
      @NonNull TextView textViewHolderRoadmapBikePutBack,
      @NonNull TextView textViewHolderRoadmapBikePutBackAvailability,
      @NonNull TextView textViewHolderRoadmapBikeTakeAt,
      @NonNull TextView textViewHolderRoadmapBikeTakeAtAvailability) {
    this.rootView = rootView;
    this.elevationChartHolderRoadmapBike = elevationChartHolderRoadmapBike;
    this.imageViewHolderRoadmapBikeGoIcon = imageViewHolderRoadmapBikeGoIcon;
    this.imageViewHolderRoadmapBikeIcon = imageViewHolderRoadmapBikeIcon;
    this.imageViewHolderRoadmapBikePutBackRealTime = imageViewHolderRoadmapBikePutBackRealTime;
    this.imageViewHolderRoadmapBikeTakeAtRealTime = imageViewHolderRoadmapBikeTakeAtRealTime;
    this.textViewHolderRoadmapBikeDirection = textViewHolderRoadmapBikeDirection;
    this.textViewHolderRoadmapBikeDurationDistance = textViewHolderRoadmapBikeDurationDistance;
    this.textViewHolderRoadmapBikePutBack = textViewHolderRoadmapBikePutBack;
    this.textViewHolderRoadmapBikePutBackAvailability = textViewHolderRoadmapBikePutBackAvailability;
    this.textViewHolderRoadmapBikeTakeAt = textViewHolderRoadmapBikeTakeAt;
    this.textViewHolderRoadmapBikeTakeAtAvailability = textViewHolderRoadmapBikeTakeAtAvailability;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout on every call; this is the view a holder or parent
    // displays.
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflater builds no LayoutParams for the root and attaches nothing;
    // the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it, so root is the
    // inflated layout rather than the parent. The parent is still passed so the root gets matching
    // LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_bike, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBikeBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // and the code after the block turns that id into the error message. Reaching the return
    // inside means all eleven lookups succeeded.
    missingId: {
      // Each lookup ends the method on failure, so only the first missing id is named. For
      // example, if the chart and go icon are found but the icon view is not, id holds
      // R.id.image_view_holder_roadmap_bike_icon when the block is left.
      id = R.id.elevation_chart_holder_roadmap_bike;
      // findChildViewById searches the views below rootView. Its result is cast to the declared
      // type at this assignment, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-id path.
      ElevationChart elevationChartHolderRoadmapBike = ViewBindings.findChildViewById(rootView, id);
      if (elevationChartHolderRoadmapBike == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_go_icon;
      ImageView imageViewHolderRoadmapBikeGoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikeGoIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_icon;
      ImageView imageViewHolderRoadmapBikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_put_back_real_time;
      ImageView imageViewHolderRoadmapBikePutBackRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikePutBackRealTime == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_bike_take_at_real_time;
      ImageView imageViewHolderRoadmapBikeTakeAtRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapBikeTakeAtRealTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_direction;
      TextView textViewHolderRoadmapBikeDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeDirection == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_duration_distance;
      TextView textViewHolderRoadmapBikeDurationDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeDurationDistance == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_put_back;
      TextView textViewHolderRoadmapBikePutBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikePutBack == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_put_back_availability;
      TextView textViewHolderRoadmapBikePutBackAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikePutBackAvailability == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_take_at;
      TextView textViewHolderRoadmapBikeTakeAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeTakeAt == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_bike_take_at_availability;
      TextView textViewHolderRoadmapBikeTakeAtAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapBikeTakeAtAvailability == null) {
        break missingId;
      }

      // The root is cast only now, once every child is known to exist.
      return new NavitiaJourneyHolderRoadmapBikeBinding((ConstraintLayout) rootView, elevationChartHolderRoadmapBike,
          imageViewHolderRoadmapBikeGoIcon,
          imageViewHolderRoadmapBikeIcon,
          imageViewHolderRoadmapBikePutBackRealTime,
          imageViewHolderRoadmapBikeTakeAtRealTime,
          textViewHolderRoadmapBikeDirection,
          textViewHolderRoadmapBikeDurationDistance,
          textViewHolderRoadmapBikePutBack,
          textViewHolderRoadmapBikePutBackAvailability,
          textViewHolderRoadmapBikeTakeAt,
          textViewHolderRoadmapBikeTakeAtAvailability);
    }
    // getResourceName turns the int id into its package:id/name form. In the example above, the
    // message ends in id/image_view_holder_roadmap_bike_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view produces this exception instead of a partial binding, so
    // the caller gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
