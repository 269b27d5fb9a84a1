/*
 * Wraps the elevation tooltip layout, whose root is a ConstraintLayout holding a text view and a
 * line view, so callers reach those children through typed fields instead of repeated lookups.
 * Either inflate overload builds the layout and passes its root to bind. bind finds each child by
 * id and fails fast, naming the first one absent. Only then does it call the private constructor,
 * so every instance holds non-null references.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyViewElevationTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewViewElevationTooltip;

  @NonNull
  public final View viewViewElevationLine;

  /**
   * Private, so in this class instances come only from bind, after every child has been found.
   */
  private NavitiaJourneyViewElevationTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewViewElevationTooltip, @NonNull View viewViewElevationLine) {
    this.rootView = rootView;
    this.textViewViewElevationTooltip = textViewViewElevationTooltip;
    this.viewViewElevationLine = viewViewElevationLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyViewElevationTooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // set; for example, if the text view exists but the line view does not, id holds
    // view_view_elevation_line when the break happens.
    missingId: {
      id = JourneyResourceIds.id.text_view_view_elevation_tooltip;
      TextView textViewViewElevationTooltip = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewElevationTooltip == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.view_view_elevation_line;
      View viewViewElevationLine = ViewBindings.findChildViewById(rootView, id);
      if (viewViewElevationLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new NavitiaJourneyViewElevationTooltipBinding((ConstraintLayout) rootView,
          textViewViewElevationTooltip, viewViewElevationLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavitiaJourneyViewElevationTooltipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewElevationTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_view_elevation_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
