/*
 * Binds the on-demand transport row, exposing its two text views and its separator as typed
 * fields. Both inflate variants inflate this layout and pass the root to bind. bind resolves each
 * id in order, then calls the private constructor, or throws naming the first missing id.
 * Instances never change after construction.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_roadmap_public_transport_on_demand: its root and the 3 views with
 * an id. bind throws if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding implements ViewBinding {
  /**
   * Set from the cast root in bind and returned as is by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null on every instance, because bind breaks out before construction if this view
   * is absent.
   */
  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportOnDemandDescription;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation;

  @NonNull
  public final View viewHolderRoadmapPublicTransportOnDemandSeparator;

  /**
   * Only bind calls this, after all three views are resolved.
   */
  private NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewHolderRoadmapPublicTransportOnDemandDescription,
      @NonNull TextView textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation,
      @NonNull View viewHolderRoadmapPublicTransportOnDemandSeparator) {
    this.rootView = rootView;
    this.textViewHolderRoadmapPublicTransportOnDemandDescription = textViewHolderRoadmapPublicTransportOnDemandDescription;
    this.textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation = textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation;
    this.viewHolderRoadmapPublicTransportOnDemandSeparator = viewHolderRoadmapPublicTransportOnDemandSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given parent-generated
   * LayoutParams.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns this layout's root, which is what bind needs.
    // Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport_on_demand, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three lookups run in declaration order; the first null decides which id the exception
   * names.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // break jumps past the return to the throw. For example, if the description is found but the
    // mandatory reservation text is not, id holds the reservation id and the separator is never
    // looked up.
    missingId: {
      id = R.id.text_view_holder_roadmap_public_transport_on_demand_description;
      TextView textViewHolderRoadmapPublicTransportOnDemandDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportOnDemandDescription == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_on_demand_mandatory_reservation;
      TextView textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_on_demand_separator;
      View viewHolderRoadmapPublicTransportOnDemandSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportOnDemandSeparator == null) {
        break missingId;
      }

      // Reached only once all three views exist. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding((ConstraintLayout) rootView, textViewHolderRoadmapPublicTransportOnDemandDescription,
          textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation,
          viewHolderRoadmapPublicTransportOnDemandSeparator);
    }
    // The numeric id is turned into a readable resource name only here, on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
