/*
 * Holds typed references to a ridesharing step card: a CardView root with an icon and three text
 * views. inflate creates the layout and forwards its root to bind, and bind is also the entry
 * point for a view inflated elsewhere. bind checks the four children in a fixed order and
 * constructs the object only when all are present, so every public field is non-null. The fields
 * are final, so a different root needs a new binding.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyHolderRoadmapRidesharingStepBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewHolderRoadmapRidesharingStepIcon;

  @NonNull
  public final TextView textViewHolderRoadmapRidesharingDuration;

  @NonNull
  public final TextView textViewHolderRoadmapRidesharingProvider;

  @NonNull
  public final TextView textViewHolderRoadmapRidesharingStep;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private NavitiaJourneyHolderRoadmapRidesharingStepBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewHolderRoadmapRidesharingStepIcon,
      @NonNull TextView textViewHolderRoadmapRidesharingDuration,
      @NonNull TextView textViewHolderRoadmapRidesharingProvider,
      @NonNull TextView textViewHolderRoadmapRidesharingStep) {
    this.rootView = rootView;
    this.imageViewHolderRoadmapRidesharingStepIcon = imageViewHolderRoadmapRidesharingStepIcon;
    this.textViewHolderRoadmapRidesharingDuration = textViewHolderRoadmapRidesharingDuration;
    this.textViewHolderRoadmapRidesharingProvider = textViewHolderRoadmapRidesharingProvider;
    this.textViewHolderRoadmapRidesharingStep = textViewHolderRoadmapRidesharingStep;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes produce no LayoutParams, so the caller sets them
    // when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_holder_roadmap_ridesharing_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingStepBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was not found.
    int id;
    // Each failed lookup breaks here and jumps to the throw; for example, with the icon present
    // but the duration view absent, id is already text_view_holder_roadmap_ridesharing_duration at
    // the break, and that name goes into the message.
    missingId: {
      id = JourneyResourceIds.id.image_view_holder_roadmap_ridesharing_step_icon;
      ImageView imageViewHolderRoadmapRidesharingStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapRidesharingStepIcon == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_holder_roadmap_ridesharing_duration;
      TextView textViewHolderRoadmapRidesharingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapRidesharingDuration == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_holder_roadmap_ridesharing_provider;
      TextView textViewHolderRoadmapRidesharingProvider = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapRidesharingProvider == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_holder_roadmap_ridesharing_step;
      TextView textViewHolderRoadmapRidesharingStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapRidesharingStep == null) {
        break missingId;
      }

      // Reached only when all four lookups were non-null; the root cast requires a CardView.
      return new NavitiaJourneyHolderRoadmapRidesharingStepBinding((CardView) rootView,
          imageViewHolderRoadmapRidesharingStepIcon, textViewHolderRoadmapRidesharingDuration,
          textViewHolderRoadmapRidesharingProvider, textViewHolderRoadmapRidesharingStep);
    }
    // Resolves id to a readable resource name, and throwing here instead of returning null keeps
    // the @NonNull return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
