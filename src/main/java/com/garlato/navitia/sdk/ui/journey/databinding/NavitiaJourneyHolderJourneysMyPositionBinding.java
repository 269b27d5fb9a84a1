/*
 * Wraps the navitia_journey_holder_journeys_my_position layout: a ConstraintLayout root holding a
 * ContentLoadingProgressBar and an icon, both reached through final fields. Both inflate overloads
 * funnel into bind. bind finds the two children by id in order and builds the binding through the
 * private constructor, or throws with the resource name of the first missing id.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_journeys_my_position: its root and the 2 views with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyHolderJourneysMyPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as found; this class does not call show or hide on the progress bar, so its visibility is
   * left to the owner of the binding.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition;

  @NonNull
  public final ImageView imageViewHolderAutoCompletionMyPositionIcon;

  /**
   * Private; only bind creates instances, after both children are found.
   */
  private NavitiaJourneyHolderJourneysMyPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition,
      @NonNull ImageView imageViewHolderAutoCompletionMyPositionIcon) {
    this.rootView = rootView;
    this.contentLoadingProgressBarHolderAutoCompletionMyPosition = contentLoadingProgressBarHolderAutoCompletionMyPosition;
    this.imageViewHolderAutoCompletionMyPositionIcon = imageViewHolderAutoCompletionMyPositionIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated standalone without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind needs.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_my_position, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysMyPositionBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Only two lookups. If the progress bar is missing, the icon is never searched for and id
    // stays R.id.content_loading_progress_bar_holder_auto_completion_my_position.
    missingId: {
      id = R.id.content_loading_progress_bar_holder_auto_completion_my_position;
      ContentLoadingProgressBar contentLoadingProgressBarHolderAutoCompletionMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBarHolderAutoCompletionMyPosition == null) {
        break missingId;
      }

      id = R.id.image_view_holder_auto_completion_my_position_icon;
      ImageView imageViewHolderAutoCompletionMyPositionIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderAutoCompletionMyPositionIcon == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed; a non-ConstraintLayout root then raises
      // ClassCastException.
      return new NavitiaJourneyHolderJourneysMyPositionBinding((ConstraintLayout) rootView, contentLoadingProgressBarHolderAutoCompletionMyPosition,
          imageViewHolderAutoCompletionMyPositionIcon);
    }
    // The reported name comes from the root's Resources, using the id that was being looked up
    // when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
