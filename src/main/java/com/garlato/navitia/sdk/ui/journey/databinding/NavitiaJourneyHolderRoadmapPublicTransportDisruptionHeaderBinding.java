/*
 * Holds the header row of the disruption list and exposes its four child views as typed, final
 * fields. Both inflate overloads inflate the header layout and route its root through bind. bind
 * checks each id in a set order: it returns a filled instance only when all four are present, and
 * otherwise throws naming the first id it could not find. No state is shared between instances;
 * each one only keeps references into its own view tree.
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
 * Binds navitia_journey_holder_roadmap_public_transport_disruption_header: its root and the 4
 * views with an id. bind throws if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding implements ViewBinding {
  /**
   * Stored after the cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other public view fields, set once in the constructor after bind has checked it for
   * null.
   */
  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDisruptionHeaderTitle;

  @NonNull
  public final View viewHolderRoadmapPublicTransportDisruptionHeaderOverlay;

  /**
   * Reachable only from bind, which passes views already confirmed to exist.
   */
  private NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon,
      @NonNull TextView textViewHolderRoadmapPublicTransportDisruptionHeaderTitle,
      @NonNull View viewHolderRoadmapPublicTransportDisruptionHeaderOverlay) {
    this.rootView = rootView;
    this.imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow = imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow;
    this.imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon = imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon;
    this.textViewHolderRoadmapPublicTransportDisruptionHeaderTitle = textViewHolderRoadmapPublicTransportDisruptionHeaderTitle;
    this.viewHolderRoadmapPublicTransportDisruptionHeaderOverlay = viewHolderRoadmapPublicTransportDisruptionHeaderOverlay;
  }

  /**
   * The covariant return lets callers use ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: no LayoutParams come from the XML root and nothing
   * is attached.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the header root itself. The
    // parent, if given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport_disruption_header, parent, false);
    // A null parent with attachToParent true reaches addView on null, so callers pairing them must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shared by both inflate overloads. It can also be called on a view inflated elsewhere from this
   * same layout.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each failed lookup breaks out here with id set to that lookup's id. Example: with arrow and
    // icon present but the title missing, the throw below names the title id, and the overlay is
    // never searched.
    missingId: {
      id = R.id.image_view_holder_roadmap_public_transport_disruption_header_arrow;
      // Looks through rootView's descendants for the id and yields null when none matches.
      ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_disruption_header_icon;
      ImageView imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_disruption_header_title;
      TextView textViewHolderRoadmapPublicTransportDisruptionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDisruptionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_disruption_header_overlay;
      View viewHolderRoadmapPublicTransportDisruptionHeaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportDisruptionHeaderOverlay == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The root must be a ConstraintLayout or
      // this cast throws.
      return new NavitiaJourneyHolderRoadmapPublicTransportDisruptionHeaderBinding((ConstraintLayout) rootView, imageViewHolderRoadmapPublicTransportDisruptionHeaderArrow,
          imageViewHolderRoadmapPublicTransportDisruptionHeaderIcon,
          textViewHolderRoadmapPublicTransportDisruptionHeaderTitle,
          viewHolderRoadmapPublicTransportDisruptionHeaderOverlay);
    }
    // Runs only on the missing-view path; it converts the numeric id into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
