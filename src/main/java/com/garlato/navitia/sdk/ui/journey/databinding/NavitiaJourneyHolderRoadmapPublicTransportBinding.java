/*
 * Binds the public transport roadmap row, whose ConstraintLayout root holds plain views plus three
 * included sub-layouts exposed as their own bindings. bind looks up plain views directly. For each
 * include, it finds the included root by its include id and hands it to that sub-layout's bind,
 * which checks its own children. A missing view anywhere, in this layout or in an include, stops
 * the whole bind with a NullPointerException, so a caller gets either every field set or no
 * binding at all.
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
 * Binds navitia_journey_holder_roadmap_public_transport: its root and the 23 views with an id.
 * bind throws if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it received to ConstraintLayout once every
   * child and include has been resolved.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportMapLine;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportStationsArrow;

  @NonNull
  public final ImageView imageViewPublicTransportOccupancy;

  @NonNull
  public final ImageView imageViewPublicTransportOcupancyInfo;

  /**
   * Holds a nested binding, not a View. bind found the include root by its include id and bound it
   * with the header binding class, so this object's fields point only into that included subtree.
   */
  @NonNull
  public final NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding includeHolderRoadmapPublicTransportBlockingDisruptionHeader;

  /**
   * Same binding class as the field above but a separate instance over a different include. Each
   * nested bind searches only below its own include root, so the two headers' inner views are kept
   * apart.
   */
  @NonNull
  public final NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding includeHolderRoadmapPublicTransportSectionDisruptionHeader;

  /**
   * Bound with NavitiaJourneyViewSectionBinding, whose own bind decides which views inside this
   * include are required.
   */
  @NonNull
  public final NavitiaJourneyViewSectionBinding includeHolderRoadmapPublicTransportSectionLogo;

  @NonNull
  public final MaterialButton materialButtonHolderRoadmapPublicTransportStations;

  /**
   * The four RecyclerView fields are only located by this class; nothing here sets an adapter or
   * layout manager on them.
   */
  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportBlockingDisruptions;

  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportDisruptions;

  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportOnDemand;

  @NonNull
  public final RecyclerView recyclerViewHolderRoadmapPublicTransportStations;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportArrival;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportArrivalTime;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDeparture;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDepartureTime;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDirection;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportNetwork;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportPrice;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportWait;

  /**
   * Typed as plain View, so only View methods are available without a cast, and any view class is
   * accepted for this id.
   */
  @NonNull
  public final View viewHolderRoadmapPublicTransportBlockingDisruption;

  @NonNull
  public final View viewHolderRoadmapPublicTransportDisruptionsDivider;

  @NonNull
  public final View viewHolderRoadmapPublicTransportOnDemandDivider;

  /**
   * Private; bind is the only path that creates an instance, after every argument has been found.
   */
  private NavitiaJourneyHolderRoadmapPublicTransportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportMapLine,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportStationsArrow,
      @NonNull ImageView imageViewPublicTransportOccupancy,
      @NonNull ImageView imageViewPublicTransportOcupancyInfo,
      @NonNull NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding includeHolderRoadmapPublicTransportBlockingDisruptionHeader,
      @NonNull NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding includeHolderRoadmapPublicTransportSectionDisruptionHeader,
      @NonNull NavitiaJourneyViewSectionBinding includeHolderRoadmapPublicTransportSectionLogo,
      @NonNull MaterialButton materialButtonHolderRoadmapPublicTransportStations,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportBlockingDisruptions,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportDisruptions,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportOnDemand,
      @NonNull RecyclerView recyclerViewHolderRoadmapPublicTransportStations,
      @NonNull TextView textViewHolderRoadmapPublicTransportArrival,
      @NonNull TextView textViewHolderRoadmapPublicTransportArrivalTime,
      @NonNull TextView textViewHolderRoadmapPublicTransportDeparture,
      @NonNull TextView textViewHolderRoadmapPublicTransportDepartureTime,
      @NonNull TextView textViewHolderRoadmapPublicTransportDirection,
      @NonNull TextView textViewHolderRoadmapPublicTransportNetwork,
      @NonNull TextView textViewHolderRoadmapPublicTransportPrice,
      @NonNull TextView textViewHolderRoadmapPublicTransportWait,
      @NonNull View viewHolderRoadmapPublicTransportBlockingDisruption,
      @NonNull View viewHolderRoadmapPublicTransportDisruptionsDivider,
      @NonNull View viewHolderRoadmapPublicTransportOnDemandDivider) {
    this.rootView = rootView;
    this.imageViewHolderRoadmapPublicTransportMapLine = imageViewHolderRoadmapPublicTransportMapLine;
    this.imageViewHolderRoadmapPublicTransportStationsArrow = imageViewHolderRoadmapPublicTransportStationsArrow;
    this.imageViewPublicTransportOccupancy = imageViewPublicTransportOccupancy;
    this.imageViewPublicTransportOcupancyInfo = imageViewPublicTransportOcupancyInfo;
    this.includeHolderRoadmapPublicTransportBlockingDisruptionHeader = includeHolderRoadmapPublicTransportBlockingDisruptionHeader;
    this.includeHolderRoadmapPublicTransportSectionDisruptionHeader = includeHolderRoadmapPublicTransportSectionDisruptionHeader;
    this.includeHolderRoadmapPublicTransportSectionLogo = includeHolderRoadmapPublicTransportSectionLogo;
    this.materialButtonHolderRoadmapPublicTransportStations = materialButtonHolderRoadmapPublicTransportStations;
    this.recyclerViewHolderRoadmapPublicTransportBlockingDisruptions = recyclerViewHolderRoadmapPublicTransportBlockingDisruptions;
    this.recyclerViewHolderRoadmapPublicTransportDisruptions = recyclerViewHolderRoadmapPublicTransportDisruptions;
    this.recyclerViewHolderRoadmapPublicTransportOnDemand = recyclerViewHolderRoadmapPublicTransportOnDemand;
    this.recyclerViewHolderRoadmapPublicTransportStations = recyclerViewHolderRoadmapPublicTransportStations;
    this.textViewHolderRoadmapPublicTransportArrival = textViewHolderRoadmapPublicTransportArrival;
    this.textViewHolderRoadmapPublicTransportArrivalTime = textViewHolderRoadmapPublicTransportArrivalTime;
    this.textViewHolderRoadmapPublicTransportDeparture = textViewHolderRoadmapPublicTransportDeparture;
    this.textViewHolderRoadmapPublicTransportDepartureTime = textViewHolderRoadmapPublicTransportDepartureTime;
    this.textViewHolderRoadmapPublicTransportDirection = textViewHolderRoadmapPublicTransportDirection;
    this.textViewHolderRoadmapPublicTransportNetwork = textViewHolderRoadmapPublicTransportNetwork;
    this.textViewHolderRoadmapPublicTransportPrice = textViewHolderRoadmapPublicTransportPrice;
    this.textViewHolderRoadmapPublicTransportWait = textViewHolderRoadmapPublicTransportWait;
    this.viewHolderRoadmapPublicTransportBlockingDisruption = viewHolderRoadmapPublicTransportBlockingDisruption;
    this.viewHolderRoadmapPublicTransportDisruptionsDivider = viewHolderRoadmapPublicTransportDisruptionsDivider;
    this.viewHolderRoadmapPublicTransportOnDemandDivider = viewHolderRoadmapPublicTransportOnDemandDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent LayoutParams; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root and not parent.
    // parent is still passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // binding.
      parent.addView(root);
    }
    // Runs after attaching, so a failed bind leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // A failed lookup of one of this layout's own ids leaves the block with id holding that id. A
    // failure inside a nested bind instead throws from that nested bind, naming an id of the
    // included layout.
    missingId: {
      // Ids are checked in the order the fields are declared, so when several views are absent,
      // only the first in this order is reported.
      id = R.id.image_view_holder_roadmap_public_transport_map_line;
      ImageView imageViewHolderRoadmapPublicTransportMapLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportMapLine == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_stations_arrow;
      ImageView imageViewHolderRoadmapPublicTransportStationsArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportStationsArrow == null) {
        break missingId;
      }

      id = R.id.image_view_public_transport_occupancy;
      ImageView imageViewPublicTransportOccupancy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPublicTransportOccupancy == null) {
        break missingId;
      }

      id = R.id.image_view_public_transport_ocupancy_info;
      ImageView imageViewPublicTransportOcupancyInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPublicTransportOcupancyInfo == null) {
        break missingId;
      }

      // The include root is found as a plain View first; if it is absent, the include id is
      // reported like any other.
      id = R.id.include_holder_roadmap_public_transport_blocking_disruption_header;
      View includeHolderRoadmapPublicTransportBlockingDisruptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRoadmapPublicTransportBlockingDisruptionHeader == null) {
        break missingId;
      }
      // The nested bind may throw its own NullPointerException for a view missing inside the
      // include. That happens before any later id of this layout is checked, so a broken blocking
      // header hides, for example, a missing arrival text view.
      NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding binding_includeHolderRoadmapPublicTransportBlockingDisruptionHeader =
          NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding.bind(includeHolderRoadmapPublicTransportBlockingDisruptionHeader);

      // Same header binding class as above, applied to a second, separate include root.
      id = R.id.include_holder_roadmap_public_transport_section_disruption_header;
      View includeHolderRoadmapPublicTransportSectionDisruptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRoadmapPublicTransportSectionDisruptionHeader == null) {
        break missingId;
      }
      NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding binding_includeHolderRoadmapPublicTransportSectionDisruptionHeader =
          NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding.bind(includeHolderRoadmapPublicTransportSectionDisruptionHeader);

      id = R.id.include_holder_roadmap_public_transport_section_logo;
      View includeHolderRoadmapPublicTransportSectionLogo = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRoadmapPublicTransportSectionLogo == null) {
        break missingId;
      }
      // Checks the section logo include with its own binding class. A failure there names an id of
      // that sub-layout, not include_holder_roadmap_public_transport_section_logo.
      NavitiaJourneyViewSectionBinding binding_includeHolderRoadmapPublicTransportSectionLogo =
          NavitiaJourneyViewSectionBinding.bind(includeHolderRoadmapPublicTransportSectionLogo);

      id = R.id.material_button_holder_roadmap_public_transport_stations;
      // The generic lookup is cast to MaterialButton at this assignment, so a view of another
      // class with this id throws ClassCastException rather than taking the missing-id path.
      MaterialButton materialButtonHolderRoadmapPublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRoadmapPublicTransportStations == null) {
        break missingId;
      }

      // Four RecyclerView lookups follow, and each must find a RecyclerView or a subclass.
      id = R.id.recycler_view_holder_roadmap_public_transport_blocking_disruptions;
      RecyclerView recyclerViewHolderRoadmapPublicTransportBlockingDisruptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportBlockingDisruptions == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_roadmap_public_transport_disruptions;
      RecyclerView recyclerViewHolderRoadmapPublicTransportDisruptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportDisruptions == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_roadmap_public_transport_on_demand;
      RecyclerView recyclerViewHolderRoadmapPublicTransportOnDemand = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportOnDemand == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_roadmap_public_transport_stations;
      RecyclerView recyclerViewHolderRoadmapPublicTransportStations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderRoadmapPublicTransportStations == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_arrival;
      TextView textViewHolderRoadmapPublicTransportArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportArrival == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_arrival_time;
      TextView textViewHolderRoadmapPublicTransportArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_departure;
      TextView textViewHolderRoadmapPublicTransportDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDeparture == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_departure_time;
      TextView textViewHolderRoadmapPublicTransportDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_direction;
      TextView textViewHolderRoadmapPublicTransportDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDirection == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_network;
      TextView textViewHolderRoadmapPublicTransportNetwork = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportNetwork == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_price;
      TextView textViewHolderRoadmapPublicTransportPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportPrice == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_wait;
      TextView textViewHolderRoadmapPublicTransportWait = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportWait == null) {
        break missingId;
      }

      // These three are plain View lookups: any view class satisfies them, so only an absent view
      // can fail here.
      id = R.id.view_holder_roadmap_public_transport_blocking_disruption;
      View viewHolderRoadmapPublicTransportBlockingDisruption = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportBlockingDisruption == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_disruptions_divider;
      View viewHolderRoadmapPublicTransportDisruptionsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportDisruptionsDivider == null) {
        break missingId;
      }

      // The last check. Reaching the return below means all twenty-three ids were found and the
      // three nested binds succeeded.
      id = R.id.view_holder_roadmap_public_transport_on_demand_divider;
      View viewHolderRoadmapPublicTransportOnDemandDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportOnDemandDivider == null) {
        break missingId;
      }

      // The three include fields receive the nested binding objects, not the include views, and
      // the root is cast last.
      return new NavitiaJourneyHolderRoadmapPublicTransportBinding((ConstraintLayout) rootView, imageViewHolderRoadmapPublicTransportMapLine,
          imageViewHolderRoadmapPublicTransportStationsArrow,
          imageViewPublicTransportOccupancy,
          imageViewPublicTransportOcupancyInfo,
          binding_includeHolderRoadmapPublicTransportBlockingDisruptionHeader,
          binding_includeHolderRoadmapPublicTransportSectionDisruptionHeader,
          binding_includeHolderRoadmapPublicTransportSectionLogo,
          materialButtonHolderRoadmapPublicTransportStations,
          recyclerViewHolderRoadmapPublicTransportBlockingDisruptions,
          recyclerViewHolderRoadmapPublicTransportDisruptions,
          recyclerViewHolderRoadmapPublicTransportOnDemand,
          recyclerViewHolderRoadmapPublicTransportStations,
          textViewHolderRoadmapPublicTransportArrival,
          textViewHolderRoadmapPublicTransportArrivalTime,
          textViewHolderRoadmapPublicTransportDeparture,
          textViewHolderRoadmapPublicTransportDepartureTime,
          textViewHolderRoadmapPublicTransportDirection,
          textViewHolderRoadmapPublicTransportNetwork,
          textViewHolderRoadmapPublicTransportPrice,
          textViewHolderRoadmapPublicTransportWait,
          viewHolderRoadmapPublicTransportBlockingDisruption,
          viewHolderRoadmapPublicTransportDisruptionsDivider,
          viewHolderRoadmapPublicTransportOnDemandDivider);
    }
    // Builds the package:id/name string for the first missing id of this layout; for example, it
    // ends in id/text_view_holder_roadmap_public_transport_wait if every view checked before it
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
