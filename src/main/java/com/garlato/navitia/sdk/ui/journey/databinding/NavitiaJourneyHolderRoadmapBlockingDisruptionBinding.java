/*
 * Binds the blocking-disruption roadmap row. inflate creates the tree, and bind finds its three
 * required children below the root, then builds a holder of final references to them, throwing on
 * the first absent id.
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

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Binds navitia_journey_holder_roadmap_blocking_disruption: its root and the 3 views with an id.
 * bind throws if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapBlockingDisruptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FlexboxLayout from the flexbox library. The assignment in bind casts to this class, so the
   * view with this id must be one.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutHolderRoadmapDisruptionSections;

  /**
   * Typed as MaterialButton, so the view in the layout must be that class or a subclass.
   */
  @NonNull
  public final MaterialButton materialButtonHolderRoadmapDisruption;

  @NonNull
  public final TextView textViewHolderRoadmapDisruptionDescription;

  private NavitiaJourneyHolderRoadmapBlockingDisruptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutHolderRoadmapDisruptionSections,
      @NonNull MaterialButton materialButtonHolderRoadmapDisruption,
      @NonNull TextView textViewHolderRoadmapDisruptionDescription) {
    this.rootView = rootView;
    this.flexboxLayoutHolderRoadmapDisruptionSections = flexboxLayoutHolderRoadmapDisruptionSections;
    this.materialButtonHolderRoadmapDisruption = materialButtonHolderRoadmapDisruption;
    this.textViewHolderRoadmapDisruptionDescription = textViewHolderRoadmapDisruptionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBlockingDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached and no parent is given, so the root gets no parent LayoutParams; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBlockingDisruptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is the inflated root,
    // not the parent. Attaching happens by hand below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_blocking_disruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapBlockingDisruptionBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Leaving this block through break means the current lookup failed; the only normal exit is
    // the return at its end.
    missingId: {
      // Checked first, so if both this view and the button were absent, only this id would be
      // reported.
      id = R.id.flexbox_layout_holder_roadmap_disruption_sections;
      FlexboxLayout flexboxLayoutHolderRoadmapDisruptionSections = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderRoadmapDisruptionSections == null) {
        break missingId;
      }

      id = R.id.material_button_holder_roadmap_disruption;
      MaterialButton materialButtonHolderRoadmapDisruption = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonHolderRoadmapDisruption == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_disruption_description;
      TextView textViewHolderRoadmapDisruptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapDisruptionDescription == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a missing child is reported before
      // a wrong root type could show up as ClassCastException.
      return new NavitiaJourneyHolderRoadmapBlockingDisruptionBinding((ConstraintLayout) rootView, flexboxLayoutHolderRoadmapDisruptionSections,
          materialButtonHolderRoadmapDisruption,
          textViewHolderRoadmapDisruptionDescription);
    }
    // The name has the form package:id/entry. For instance, it ends in
    // id/material_button_holder_roadmap_disruption when only the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
