/*
 * Wraps the ridesharing holder layout, whose ConstraintLayout root contains an included
 * sub-layout. bind finds the include's root view by id and hands it to
 * NavitiaJourneyHolderRidesharingContentBinding.bind, so this binding exposes a nested binding
 * rather than a raw view. Both bindings refer to the same view tree.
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

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_ridesharing: its root and the 1 view with an id. bind throws if one
 * is missing.
 */
public final class NavitiaJourneyHolderRidesharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose getRoot is the included view found in bind; its own fields reach the
   * views inside the include.
   */
  @NonNull
  public final NavitiaJourneyHolderRidesharingContentBinding includeHolderRidesharingContainer;

  private NavitiaJourneyHolderRidesharingBinding(@NonNull ConstraintLayout rootView,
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
  public static NavitiaJourneyHolderRidesharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRidesharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navitia_journey_holder_ridesharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRidesharingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    missingId: {
      id = R.id.include_holder_ridesharing_container;
      // Fetched as a plain View because its concrete class is checked only by the nested bind,
      // which casts it to ConstraintLayout.
      View includeHolderRidesharingContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeHolderRidesharingContainer == null) {
        break missingId;
      }
      // A missing view inside the include throws from the nested bind and propagates unchanged, so
      // the message then names the inner id, not include_holder_ridesharing_container.
      NavitiaJourneyHolderRidesharingContentBinding binding_includeHolderRidesharingContainer =
          NavitiaJourneyHolderRidesharingContentBinding.bind(includeHolderRidesharingContainer);

      return new NavitiaJourneyHolderRidesharingBinding((ConstraintLayout) rootView, binding_includeHolderRidesharingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
