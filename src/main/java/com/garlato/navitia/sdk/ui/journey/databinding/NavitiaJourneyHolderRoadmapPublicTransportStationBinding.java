/*
 * Binds a station row: a root ConstraintLayout with one icon and one name text view. Either
 * inflate call inflates the layout and hands its root to bind. bind looks up the icon, then the
 * name, and builds an instance only when both exist; otherwise it throws naming the id it missed
 * first.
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
 * Binds navitia_journey_holder_roadmap_public_transport_station: its root and the 2 views with an
 * id. bind throws if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportStationBinding implements ViewBinding {
  /**
   * Holds the cast root that getRoot returns unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and set once by the constructor, so it is non-null on every instance bind returns.
   */
  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportStationIcon;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportStationName;

  private NavitiaJourneyHolderRoadmapPublicTransportStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportStationIcon,
      @NonNull TextView textViewHolderRoadmapPublicTransportStationName) {
    this.rootView = rootView;
    this.imageViewHolderRoadmapPublicTransportStationIcon = imageViewHolderRoadmapPublicTransportStationIcon;
    this.textViewHolderRoadmapPublicTransportStationName = textViewHolderRoadmapPublicTransportStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value on this layout's root; a non-null parent still supplies
    // its LayoutParams.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport_station, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The icon is checked before the name, so when both are missing the icon id is the one reported.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportStationBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // A break here skips construction and reaches the throw with id set to the failed lookup; if
    // only the name is missing, id holds the name's id.
    missingId: {
      id = R.id.image_view_holder_roadmap_public_transport_station_icon;
      ImageView imageViewHolderRoadmapPublicTransportStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportStationIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_station_name;
      TextView textViewHolderRoadmapPublicTransportStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportStationName == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a ConstraintLayout fails this
      // cast.
      return new NavitiaJourneyHolderRoadmapPublicTransportStationBinding((ConstraintLayout) rootView, imageViewHolderRoadmapPublicTransportStationIcon,
          textViewHolderRoadmapPublicTransportStationName);
    }
    // Resolves the int id to its resource name for the exception message, only when a view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
