/*
 * Holds typed references to the fifteen id-bearing views of the
 * navitia_journey_holder_guidance_public_transport layout, including a MaterialButton and a
 * RecyclerView, so a holder can fill them without repeated lookups. inflate creates the layout and
 * forwards the new root to bind. bind resolves every id in a fixed sequence and only then calls
 * the private constructor. The caller therefore gets back either a complete binding or an
 * exception, and each instance refers only to its own view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds navitia_journey_holder_guidance_public_transport: its root and the 15 views with an id.
 * bind throws if one is missing.
 */
public final class NavitiaJourneyHolderGuidancePublicTransportBinding implements ViewBinding {
  /**
   * Root of this layout, returned by getRoot. bind casts its argument to ConstraintLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null once constructed, because bind breaks out before
   * construction if any lookup returns null.
   */
  @NonNull
  public final ImageView imageViewHolderGuidancePublicTransportConnectionNextDepartures;

  @NonNull
  public final ImageView imageViewHolderGuidancePublicTransportMapLine;

  @NonNull
  public final ImageView imageViewHolderGuidancePublicTransportStationsArrow;

  /**
   * The view under this id must be a MaterialButton from the Material Components library or a
   * subclass; a plain Button with the same id fails with ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton materialButtonHolderGuidancePublicTransportStations;

  /**
   * Only located here: this class sets neither the adapter nor the layout manager, so the code
   * using the binding must supply both before items can appear.
   */
  @NonNull
  public final RecyclerView recyclerViewHolderGuidancePublicTransportStations;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportArrival;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportArrivalTime;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportConnection;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportConnectionNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportDeparture;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportDepartureTime;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportDuration;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportGetOfAt;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportTakeThe;

  @NonNull
  public final TextView textViewHolderGuidancePublicTransportWait;

  /**
   * Only bind calls this, and only with fifteen found views. Most parameters are TextViews, so
   * swapping two arguments at the call site would compile and silently bind the wrong views.
   */
  private NavitiaJourneyHolderGuidancePublicTransportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderGuidancePublicTransportConnectionNextDepartures,
      @NonNull ImageView imageViewHolderGuidancePublicTransportMapLine,
      @NonNull ImageView imageViewHolderGuidancePublicTransportStationsArrow,
      @NonNull MaterialButton materialButtonHolderGuidancePublicTransportStations,
      @NonNull RecyclerView recyclerViewHolderGuidancePublicTransportStations,
      @NonNull TextView textViewHolderGuidancePublicTransportArrival,
      @NonNull TextView textViewHolderGuidancePublicTransportArrivalTime,
      @NonNull TextView textViewHolderGuidancePublicTransportConnection,
      @NonNull TextView textViewHolderGuidancePublicTransportConnectionNextDepartures,
      @NonNull TextView textViewHolderGuidancePublicTransportDeparture,
      @NonNull TextView textViewHolderGuidancePublicTransportDepartureTime,
      @NonNull TextView textViewHolderGuidancePublicTransportDuration,
      @NonNull TextView textViewHolderGuidancePublicTransportGetOfAt,
      @NonNull TextView textViewHolderGuidancePublicTransportTakeThe,
      @NonNull TextView textViewHolderGuidancePublicTransportWait) {
    this.rootView = rootView;
    this.imageViewHolderGuidancePublicTransportConnectionNextDepartures = imageViewHolderGuidancePublicTransportConnectionNextDepartures;
    this.imageViewHolderGuidancePublicTransportMapLine = imageViewHolderGuidancePublicTransportMapLine;
    this.imageViewHolderGuidancePublicTransportStationsArrow = imageViewHolderGuidancePublicTransportStationsArrow;
    this.materialButtonHolderGuidancePublicTransportStations = materialButtonHolderGuidancePublicTransportStations;
    this.recyclerViewHolderGuidancePublicTransportStations = recyclerViewHolderGuidancePublicTransportStations;
    this.textViewHolderGuidancePublicTransportArrival = textViewHolderGuidancePublicTransportArrival;
    this.textViewHolderGuidancePublicTransportArrivalTime = textViewHolderGuidancePublicTransportArrivalTime;
    this.textViewHolderGuidancePublicTransportConnection = textViewHolderGuidancePublicTransportConnection;
    this.textViewHolderGuidancePublicTransportConnectionNextDepartures = textViewHolderGuidancePublicTransportConnectionNextDepartures;
    this.textViewHolderGuidancePublicTransportDeparture = textViewHolderGuidancePublicTransportDeparture;
    this.textViewHolderGuidancePublicTransportDepartureTime = textViewHolderGuidancePublicTransportDepartureTime;
    this.textViewHolderGuidancePublicTransportDuration = textViewHolderGuidancePublicTransportDuration;
    this.textViewHolderGuidancePublicTransportGetOfAt = textViewHolderGuidancePublicTransportGetOfAt;
    this.textViewHolderGuidancePublicTransportTakeThe = textViewHolderGuidancePublicTransportTakeThe;
    this.textViewHolderGuidancePublicTransportWait = textViewHolderGuidancePublicTransportWait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object that bind received, so it is the view to add to a container or hand to a
    // RecyclerView holder.
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidancePublicTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's layout_ attributes are not
    // turned into LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidancePublicTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. With true, LayoutInflater returns the
    // parent rather than the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_public_transport, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching happens first, an exception from bind leaves the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidancePublicTransportBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Every null result breaks out of this block to the throw below. Only a full pass through all
    // fifteen checks reaches the return.
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. For example,
      // with the three image views present but no
      // material_button_holder_guidance_public_transport_stations, the message names that button.
      id = R.id.image_view_holder_guidance_public_transport_connection_next_departures;
      // A null result means no view below rootView carries the id; the result's type comes from
      // the local, so a view of another class here throws ClassCastException instead of breaking
      // out.
      ImageView imageViewHolderGuidancePublicTransportConnectionNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidancePublicTransportConnectionNextDepartures == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_public_transport_map_line;
      ImageView imageViewHolderGuidancePublicTransportMapLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidancePublicTransportMapLine == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_public_transport_stations_arrow;
      ImageView imageViewHolderGuidancePublicTransportStationsArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidancePublicTransportStationsArrow == null) {
        break missingId;
      }

      // The local's MaterialButton type is what enforces the class requirement on this id.
      id = R.id.material_button_holder_guidance_public_transport_stations;
      MaterialButton materialButtonHolderGuidancePublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderGuidancePublicTransportStations == null) {
        break missingId;
      }

      // Same rule for the RecyclerView: any view class but RecyclerView or a subclass under this
      // id fails the assignment.
      id = R.id.recycler_view_holder_guidance_public_transport_stations;
      RecyclerView recyclerViewHolderGuidancePublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderGuidancePublicTransportStations == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_arrival;
      TextView textViewHolderGuidancePublicTransportArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_arrival_time;
      TextView textViewHolderGuidancePublicTransportArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_connection;
      TextView textViewHolderGuidancePublicTransportConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportConnection == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_connection_next_departures;
      TextView textViewHolderGuidancePublicTransportConnectionNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportConnectionNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_departure;
      TextView textViewHolderGuidancePublicTransportDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportDeparture == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_departure_time;
      TextView textViewHolderGuidancePublicTransportDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_duration;
      TextView textViewHolderGuidancePublicTransportDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_get_of_at;
      TextView textViewHolderGuidancePublicTransportGetOfAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportGetOfAt == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_public_transport_take_the;
      TextView textViewHolderGuidancePublicTransportTakeThe = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportTakeThe == null) {
        break missingId;
      }

      // Last check; reaching the next line means all fifteen views were found with the expected
      // types.
      id = R.id.text_view_holder_guidance_public_transport_wait;
      TextView textViewHolderGuidancePublicTransportWait = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidancePublicTransportWait == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookups, so a missing id is always reported ahead
      // of a wrong root class.
      return new NavitiaJourneyHolderGuidancePublicTransportBinding((ConstraintLayout) rootView, imageViewHolderGuidancePublicTransportConnectionNextDepartures,
          imageViewHolderGuidancePublicTransportMapLine,
          imageViewHolderGuidancePublicTransportStationsArrow,
          materialButtonHolderGuidancePublicTransportStations,
          recyclerViewHolderGuidancePublicTransportStations,
          textViewHolderGuidancePublicTransportArrival,
          textViewHolderGuidancePublicTransportArrivalTime,
          textViewHolderGuidancePublicTransportConnection,
          textViewHolderGuidancePublicTransportConnectionNextDepartures,
          textViewHolderGuidancePublicTransportDeparture,
          textViewHolderGuidancePublicTransportDepartureTime,
          textViewHolderGuidancePublicTransportDuration,
          textViewHolderGuidancePublicTransportGetOfAt,
          textViewHolderGuidancePublicTransportTakeThe,
          textViewHolderGuidancePublicTransportWait);
    }
    // Only reached through a break; id is the failed lookup, and getResourceName yields its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, for example
    // id/text_view_holder_guidance_public_transport_wait when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
