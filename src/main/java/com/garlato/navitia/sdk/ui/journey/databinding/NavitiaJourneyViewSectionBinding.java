/*
 * Binds the section layout, a ConstraintLayout root whose seven children are a frame layout, a
 * guideline, three images and two text views. inflate builds the tree and calls bind. bind
 * resolves children one by one against the root and throws at the first id with no match;
 * otherwise it passes all seven to the private constructor. A binding therefore exists only when
 * the layout is complete, and callers read its final public fields directly.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyViewSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutViewSectionLine;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet it is still required, so a
   * layout without this id makes bind throw.
   */
  @NonNull
  public final Guideline guidelineViewSectionMode;

  @NonNull
  public final ImageView imageViewViewSectionDisruption;

  @NonNull
  public final ImageView imageViewViewSectionLine;

  @NonNull
  public final ImageView imageViewViewSectionMode;

  @NonNull
  public final TextView textViewViewSectionLine;

  @NonNull
  public final TextView textViewViewSectionMinutes;

  private NavitiaJourneyViewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayoutViewSectionLine,
      @NonNull Guideline guidelineViewSectionMode,
      @NonNull ImageView imageViewViewSectionDisruption,
      @NonNull ImageView imageViewViewSectionLine, @NonNull ImageView imageViewViewSectionMode,
      @NonNull TextView textViewViewSectionLine, @NonNull TextView textViewViewSectionMinutes) {
    this.rootView = rootView;
    this.frameLayoutViewSectionLine = frameLayoutViewSectionLine;
    this.guidelineViewSectionMode = guidelineViewSectionMode;
    this.imageViewViewSectionDisruption = imageViewViewSectionDisruption;
    this.imageViewViewSectionLine = imageViewViewSectionLine;
    this.imageViewViewSectionMode = imageViewViewSectionMode;
    this.textViewViewSectionLine = textViewViewSectionLine;
    this.textViewViewSectionMinutes = textViewViewSectionMinutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyViewSectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Seven lookups are each guarded the same way, and the check order is the field order; with
    // the guideline and both text views absent, the message names only
    // guideline_view_section_mode.
    missingId: {
      id = JourneyResourceIds.id.frame_layout_view_section_line;
      // findChildViewById returns null when no view under the root has this id, which is what
      // leads to the break.
      FrameLayout frameLayoutViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutViewSectionLine == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.guideline_view_section_mode;
      Guideline guidelineViewSectionMode = ViewBindings.findChildViewById(rootView, id);
      if (guidelineViewSectionMode == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_view_section_disruption;
      ImageView imageViewViewSectionDisruption = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionDisruption == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_view_section_line;
      ImageView imageViewViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionLine == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_view_section_mode;
      ImageView imageViewViewSectionMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewSectionMode == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_section_line;
      TextView textViewViewSectionLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewSectionLine == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_section_minutes;
      TextView textViewViewSectionMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewSectionMinutes == null) {
        break missingId;
      }

      // Reached only after all seven checks pass, so no null reaches the constructor; the cast to
      // ConstraintLayout throws ClassCastException if the layout root has another type.
      return new NavitiaJourneyViewSectionBinding((ConstraintLayout) rootView,
          frameLayoutViewSectionLine, guidelineViewSectionMode, imageViewViewSectionDisruption,
          imageViewViewSectionLine, imageViewViewSectionMode, textViewViewSectionLine,
          textViewViewSectionMinutes);
    }
    // getResourceName maps the integer left from the failed step back to its declared name, so the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavitiaJourneyViewSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false; the returned root stands alone until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root, which bind needs; passing true
    // would return the parent instead.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_view_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
