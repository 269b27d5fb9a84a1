/*
 * Binds the navitia_journey_holder_guidance_walking_step layout: a ConstraintLayout root and four
 * children reached through final fields. Both inflate overloads pass the inflated root to bind.
 * bind searches for the children in a fixed order, builds the binding through the private
 * constructor only when all four are found, and otherwise throws with the name of the first id it
 * could not find.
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
 * Binds navitia_journey_holder_guidance_walking_step: its root and the 4 views with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyHolderGuidanceWalkingStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHolderGuidanceWalkingStepIcon;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingStep;

  @NonNull
  public final TextView textViewHolderGuidanceWalkingStepDuration;

  /**
   * Declared as plain View, so bind accepts any view class that carries this id without a type
   * mismatch.
   */
  @NonNull
  public final View viewHolderGuidanceWalkingStepDivider;

  /**
   * Private; instances come only from bind, after all four lookups have returned non-null views.
   */
  private NavitiaJourneyHolderGuidanceWalkingStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderGuidanceWalkingStepIcon,
      @NonNull TextView textViewHolderGuidanceWalkingStep,
      @NonNull TextView textViewHolderGuidanceWalkingStepDuration,
      @NonNull View viewHolderGuidanceWalkingStepDivider) {
    this.rootView = rootView;
    this.imageViewHolderGuidanceWalkingStepIcon = imageViewHolderGuidanceWalkingStepIcon;
    this.textViewHolderGuidanceWalkingStep = textViewHolderGuidanceWalkingStep;
    this.textViewHolderGuidanceWalkingStepDuration = textViewHolderGuidanceWalkingStepDuration;
    this.viewHolderGuidanceWalkingStepDivider = viewHolderGuidanceWalkingStepDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated standalone and its layout params are not derived from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root rather than parent.
    // Attaching, when asked for, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_walking_step, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceWalkingStepBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // id always holds the lookup currently being tried. If the icon and the step text are found
    // but the duration text is not, id is R.id.text_view_holder_guidance_walking_step_duration at
    // the throw.
    missingId: {
      id = R.id.image_view_holder_guidance_walking_step_icon;
      ImageView imageViewHolderGuidanceWalkingStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceWalkingStepIcon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_step;
      TextView textViewHolderGuidanceWalkingStep = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingStep == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_walking_step_duration;
      TextView textViewHolderGuidanceWalkingStepDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceWalkingStepDuration == null) {
        break missingId;
      }

      id = R.id.view_holder_guidance_walking_step_divider;
      View viewHolderGuidanceWalkingStepDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderGuidanceWalkingStepDivider == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when all four children exist.
      return new NavitiaJourneyHolderGuidanceWalkingStepBinding((ConstraintLayout) rootView, imageViewHolderGuidanceWalkingStepIcon,
          textViewHolderGuidanceWalkingStep,
          textViewHolderGuidanceWalkingStepDuration,
          viewHolderGuidanceWalkingStepDivider);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
