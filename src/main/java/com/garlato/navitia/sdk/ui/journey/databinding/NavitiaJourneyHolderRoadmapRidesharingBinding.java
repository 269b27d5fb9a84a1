/*
 * Binds the roadmap ridesharing layout, whose ConstraintLayout root contains one included layout,
 * and exposes that include as a nested NavitiaJourneyHolderRidesharingContentBinding rather than
 * as a plain view. inflate inflates the layout and passes its root to bind. bind finds the
 * include's root by id and hands it to the nested class's own bind.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyHolderRoadmapRidesharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the include's root view; callers reach the include's children
   * through this field.
   */
  @NonNull
  public final NavitiaJourneyHolderRidesharingContentBinding includeHolderRidesharingContainer;

  private NavitiaJourneyHolderRoadmapRidesharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavitiaJourneyHolderRidesharingContentBinding includeHolderRidesharingContainer) {
    this.rootView = rootView;
    this.includeHolderRidesharingContainer = includeHolderRidesharingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; addView does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_holder_roadmap_ridesharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapRidesharingBinding bind(@NonNull View rootView) {
    // The included layout must be present; id keeps it for the error message otherwise.
    int id;
    missingId: {
      id = JourneyResourceIds.id.include_holder_ridesharing_container;
      // An include's id applies to the included layout's root, so this lookup returns that root,
      // kept as a plain View because only the nested bind uses it.
      View includeHolderRidesharingContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRidesharingContainer == null) {
        break missingId;
      }
      // Checks on the include's own children happen inside the nested bind, and anything it throws
      // passes out of this method unchanged, before the cast below.
      NavitiaJourneyHolderRidesharingContentBinding binding_includeHolderRidesharingContainer = NavitiaJourneyHolderRidesharingContentBinding.bind(includeHolderRidesharingContainer);

      return new NavitiaJourneyHolderRoadmapRidesharingBinding((ConstraintLayout) rootView,
          binding_includeHolderRidesharingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
