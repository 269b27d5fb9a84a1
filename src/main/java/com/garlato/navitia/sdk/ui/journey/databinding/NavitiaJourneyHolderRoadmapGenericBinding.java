/*
 * Binds the generic roadmap row, a ConstraintLayout root with an icon, a title and a subtitle.
 * Either inflate overload produces the tree, and bind looks up the three views and keeps them as
 * final references.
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
 * Binds navitia_journey_holder_roadmap_generic: its root and the 3 views with an id. bind throws
 * if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapGenericBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHolderRoadmapGenericIcon;

  @NonNull
  public final TextView textViewHolderRoadmapGenericSubtitle;

  @NonNull
  public final TextView textViewHolderRoadmapGenericTitle;

  private NavitiaJourneyHolderRoadmapGenericBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderRoadmapGenericIcon,
      @NonNull TextView textViewHolderRoadmapGenericSubtitle,
      @NonNull TextView textViewHolderRoadmapGenericTitle) {
    this.rootView = rootView;
    this.imageViewHolderRoadmapGenericIcon = imageViewHolderRoadmapGenericIcon;
    this.textViewHolderRoadmapGenericSubtitle = textViewHolderRoadmapGenericSubtitle;
    this.textViewHolderRoadmapGenericTitle = textViewHolderRoadmapGenericTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent LayoutParams; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the result is the layout root. If attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapGenericBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // break carries control out of the block with id set to the failed lookup; only a full pass
    // reaches the return.
    missingId: {
      id = R.id.image_view_holder_roadmap_generic_icon;
      ImageView imageViewHolderRoadmapGenericIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapGenericIcon == null) {
        break missingId;
      }

      // Looked up before the title, so if both are absent, the subtitle id is the one reported.
      id = R.id.text_view_holder_roadmap_generic_subtitle;
      TextView textViewHolderRoadmapGenericSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapGenericSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_generic_title;
      TextView textViewHolderRoadmapGenericTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapGenericTitle == null) {
        break missingId;
      }

      // The root cast happens last, after the three children are confirmed.
      return new NavitiaJourneyHolderRoadmapGenericBinding((ConstraintLayout) rootView, imageViewHolderRoadmapGenericIcon,
          textViewHolderRoadmapGenericSubtitle,
          textViewHolderRoadmapGenericTitle);
    }
    // Produces a package:id/name string; for example, it ends in
    // id/text_view_holder_roadmap_generic_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
