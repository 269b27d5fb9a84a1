/*
 * Wraps one inflated disruption row so callers reach its six child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the layout and then hands its root
 * to bind. bind finds every child by id, in a fixed order, and stops at the first one that is
 * absent. If all are found it builds an instance whose fields never change afterwards. Otherwise
 * it throws before any instance exists, so a half-filled binding is never returned.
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
 * Binds navitia_journey_holder_roadmap_public_transport_disruption: its root and the 6 views with
 * an id. bind throws if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts it to ConstraintLayout before it is
   * stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, which only bind calls
   * after checking that view. So none of them is null on an instance.
   */
  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportDisruptionDate;

  @NonNull
  public final ImageView imageViewHolderRoadmapPublicTransportDisruptionIcon;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDisruption;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDisruptionDate;

  @NonNull
  public final TextView textViewHolderRoadmapPublicTransportDisruptionTitle;

  @NonNull
  public final View viewHolderRoadmapPublicTransportDisruptionSeparator;

  /**
   * Private, so instances come only from bind, and only after every argument has been found.
   */
  private NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportDisruptionDate,
      @NonNull ImageView imageViewHolderRoadmapPublicTransportDisruptionIcon,
      @NonNull TextView textViewHolderRoadmapPublicTransportDisruption,
      @NonNull TextView textViewHolderRoadmapPublicTransportDisruptionDate,
      @NonNull TextView textViewHolderRoadmapPublicTransportDisruptionTitle,
      @NonNull View viewHolderRoadmapPublicTransportDisruptionSeparator) {
    this.rootView = rootView;
    this.imageViewHolderRoadmapPublicTransportDisruptionDate = imageViewHolderRoadmapPublicTransportDisruptionDate;
    this.imageViewHolderRoadmapPublicTransportDisruptionIcon = imageViewHolderRoadmapPublicTransportDisruptionIcon;
    this.textViewHolderRoadmapPublicTransportDisruption = textViewHolderRoadmapPublicTransportDisruption;
    this.textViewHolderRoadmapPublicTransportDisruptionDate = textViewHolderRoadmapPublicTransportDisruptionDate;
    this.textViewHolderRoadmapPublicTransportDisruptionTitle = textViewHolderRoadmapPublicTransportDisruptionTitle;
    this.viewHolderRoadmapPublicTransportDisruptionSeparator = viewHolderRoadmapPublicTransportDisruptionSeparator;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor. The narrower return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes yield no LayoutParams, and the view is not
   * attached anywhere.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so inflate returns the inflated root
    // rather than parent. A non-null parent still turns the root's layout attributes into
    // LayoutParams; the view is added by hand just below.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_public_transport_disruption, parent, false);
    // When attachToParent is true, parent has to be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the layout root here, never parent, whether or not the view was
    // attached.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The lookups follow the field order, so
   * when several ids are absent, the first in that order is the one named.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // A break leaves this labeled block and skips the return, so control falls through to the
    // throw while id still holds the lookup that failed. For example, if both images are found but
    // the plain disruption text view is not, id is that text view's id at the break.
    missingId: {
      id = R.id.image_view_holder_roadmap_public_transport_disruption_date;
      // The search covers the views under rootView; null means no descendant carries this id.
      ImageView imageViewHolderRoadmapPublicTransportDisruptionDate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportDisruptionDate == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_public_transport_disruption_icon;
      ImageView imageViewHolderRoadmapPublicTransportDisruptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapPublicTransportDisruptionIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_disruption;
      TextView textViewHolderRoadmapPublicTransportDisruption = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDisruption == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_disruption_date;
      TextView textViewHolderRoadmapPublicTransportDisruptionDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDisruptionDate == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_public_transport_disruption_title;
      TextView textViewHolderRoadmapPublicTransportDisruptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapPublicTransportDisruptionTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_roadmap_public_transport_disruption_separator;
      View viewHolderRoadmapPublicTransportDisruptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderRoadmapPublicTransportDisruptionSeparator == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed. A root of another type then fails with
      // ClassCastException rather than the missing-view exception.
      return new NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding((ConstraintLayout) rootView, imageViewHolderRoadmapPublicTransportDisruptionDate,
          imageViewHolderRoadmapPublicTransportDisruptionIcon,
          textViewHolderRoadmapPublicTransportDisruption,
          textViewHolderRoadmapPublicTransportDisruptionDate,
          textViewHolderRoadmapPublicTransportDisruptionTitle,
          viewHolderRoadmapPublicTransportDisruptionSeparator);
    }
    // getResourceName turns the int id into a "package:id/entry" name for the message. It runs
    // only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
