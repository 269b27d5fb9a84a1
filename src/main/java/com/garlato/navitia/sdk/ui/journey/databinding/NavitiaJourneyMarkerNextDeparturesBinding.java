/*
 * Binds the next-departures marker layout: a ConstraintLayout root holding an arrow image, a
 * real-time image, a LinearLayout and a text view. inflate turns the layout resource into views
 * and calls bind. bind looks up each child by id and throws a NullPointerException for the first
 * absent one, so a returned instance has all four references set. The fields are public and final,
 * so callers read the views directly but cannot replace them.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyMarkerNextDeparturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewMarkerNextDeparturesArrow;

  @NonNull
  public final AppCompatImageView imageViewMarkerNextDeparturesRealTime;

  /**
   * Exposed as a LinearLayout, so callers can add or remove its children; this class never touches
   * its contents.
   */
  @NonNull
  public final LinearLayout linearLayoutNextDepartures;

  @NonNull
  public final TextView textViewMarkerNextDepartures;

  private NavitiaJourneyMarkerNextDeparturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewMarkerNextDeparturesArrow,
      @NonNull AppCompatImageView imageViewMarkerNextDeparturesRealTime,
      @NonNull LinearLayout linearLayoutNextDepartures,
      @NonNull TextView textViewMarkerNextDepartures) {
    this.rootView = rootView;
    this.imageViewMarkerNextDeparturesArrow = imageViewMarkerNextDeparturesArrow;
    this.imageViewMarkerNextDeparturesRealTime = imageViewMarkerNextDeparturesRealTime;
    this.linearLayoutNextDepartures = linearLayoutNextDepartures;
    this.textViewMarkerNextDepartures = textViewMarkerNextDepartures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyMarkerNextDeparturesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyMarkerNextDeparturesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so the root's layout attributes become LayoutParams of parent's
    // type, but attaching is left to addView below, which needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_marker_next_departures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyMarkerNextDeparturesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was not found.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id still set; for
    // example, a layout lacking only linear_layout_next_departures fails on the third lookup and
    // reports that name.
    missingId: {
      id = JourneyResourceIds.id.image_view_marker_next_departures_arrow;
      AppCompatImageView imageViewMarkerNextDeparturesArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerNextDeparturesArrow == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_marker_next_departures_real_time;
      AppCompatImageView imageViewMarkerNextDeparturesRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerNextDeparturesRealTime == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.linear_layout_next_departures;
      LinearLayout linearLayoutNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNextDepartures == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_marker_next_departures;
      TextView textViewMarkerNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkerNextDepartures == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after every child is found.
      return new NavitiaJourneyMarkerNextDeparturesBinding((ConstraintLayout) rootView,
          imageViewMarkerNextDeparturesArrow, imageViewMarkerNextDeparturesRealTime,
          linearLayoutNextDepartures, textViewMarkerNextDepartures);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
