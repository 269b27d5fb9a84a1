/*
 * Gives typed access to the views of the navitia_journey_holder_guidance_walking layout: a
 * ConstraintLayout root plus eight children, held in final fields. Both inflate overloads end in
 * bind. bind looks each child up by id in a fixed order, then either builds the binding through
 * the private constructor or throws with the resource name of the first id it could not find. bind
 * is the only code that calls the constructor, so every field is assigned once and is non-null
 * once an instance exists. getRoot hands back the same view that was passed to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_guidance_walking: its root and the 8 views with an id. bind throws
 * if one is missing.
 */
public final class NavitiaJourneyHolderGuidanceWalkingBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it holds the view given to bind, cast to
   * ConstraintLayout once every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHolderGuidanceWalkingArrivalNextDepartures;

  @NonNull
  public final LinearLayout linearLayoutGuidanceWalkingNextDepartures;

  /**
   * Held only as a view here; this class attaches no adapter or layout manager, so whoever uses
   * the binding must set those before the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerViewHolderGuidanceWalking;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingArrival;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingArrivalNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingArrivalTime;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingStart;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingStartDuration;

  /**
   * Private, so the only way to get an instance is bind, whose null checks always run before any
   * field is assigned.
   */
  private NavitiaJourneyHolderGuidanceWalkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderGuidanceWalkingArrivalNextDepartures,
      @NonNull LinearLayout linearLayoutGuidanceWalkingNextDepartures,
      @NonNull RecyclerView recyclerViewHolderGuidanceWalking,
      @NonNull TextView textViewHolderGuidanceWalkingArrival,
      @NonNull TextView textViewHolderGuidanceWalkingArrivalNextDepartures,
      @NonNull TextView textViewHolderGuidanceWalkingArrivalTime,
      @NonNull TextView textViewHolderGuidanceWalkingStart,
      @NonNull TextView textViewHolderGuidanceWalkingStartDuration) {
    this.rootView = rootView;
    this.imageViewHolderGuidanceWalkingArrivalNextDepartures = imageViewHolderGuidanceWalkingArrivalNextDepartures;
    this.linearLayoutGuidanceWalkingNextDepartures = linearLayoutGuidanceWalkingNextDepartures;
    this.recyclerViewHolderGuidanceWalking = recyclerViewHolderGuidanceWalking;
    this.textViewHolderGuidanceWalkingArrival = textViewHolderGuidanceWalkingArrival;
    this.textViewHolderGuidanceWalkingArrivalNextDepartures = textViewHolderGuidanceWalkingArrivalNextDepartures;
    this.textViewHolderGuidanceWalkingArrivalTime = textViewHolderGuidanceWalkingArrivalTime;
    this.textViewHolderGuidanceWalkingStart = textViewHolderGuidanceWalkingStart;
    this.textViewHolderGuidanceWalkingStartDuration = textViewHolderGuidanceWalkingStartDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a parent and gets no layout
    // params generated from a parent's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater returns the
    // parent rather than the layout root, and bind needs the layout root. The parent is still
    // passed so the root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_walking, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the lookup that
    // returned null. For example, if the arrow image and the departures layout are found but the
    // RecyclerView is not, id is R.id.recycler_view_holder_guidance_walking when control reaches
    // the throw.
    missingId: {
      id = R.id.image_view_holder_guidance_walking_arrival_next_departures;
      // findChildViewById returns null when no view under rootView has this id. Its result takes
      // the type of the variable it is assigned to, so a view with this id but a different class
      // fails with ClassCastException here, not with the missing-view message.
      ImageView imageViewHolderGuidanceWalkingArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceWalkingArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.linear_layout_guidance_walking_next_departures;
      LinearLayout linearLayoutGuidanceWalkingNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGuidanceWalkingNextDepartures == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_guidance_walking;
      RecyclerView recyclerViewHolderGuidanceWalking = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderGuidanceWalking == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_arrival;
      TextView textViewHolderGuidanceWalkingArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_arrival_next_departures;
      TextView textViewHolderGuidanceWalkingArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_arrival_time;
      TextView textViewHolderGuidanceWalkingArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_start;
      TextView textViewHolderGuidanceWalkingStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingStart == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_start_duration;
      TextView textViewHolderGuidanceWalkingStartDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingStartDuration == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout therefore raises ClassCastException, and only when no child is missing.
      return new NavitiaJourneyHolderGuidanceWalkingBinding((ConstraintLayout) rootView, imageViewHolderGuidanceWalkingArrivalNextDepartures,
          linearLayoutGuidanceWalkingNextDepartures,
          recyclerViewHolderGuidanceWalking,
          textViewHolderGuidanceWalkingArrival,
          textViewHolderGuidanceWalkingArrivalNextDepartures,
          textViewHolderGuidanceWalkingArrivalTime,
          textViewHolderGuidanceWalkingStart,
          textViewHolderGuidanceWalkingStartDuration);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
