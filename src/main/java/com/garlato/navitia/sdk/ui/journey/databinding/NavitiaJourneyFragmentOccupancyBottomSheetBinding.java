/*
 * Wraps the inflated occupancy bottom sheet so callers reach its close button through a typed
 * field instead of repeated lookups. Either inflate overload inflates the layout and hands its
 * root to bind, which finds the button beneath that root, casts the root to ConstraintLayout and
 * builds the instance through the private constructor. bind can also be called directly on a view
 * inflated elsewhere.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_fragment_occupancy_bottom_sheet: its root and the 1 view with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyFragmentOccupancyBottomSheetBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButtonDialogOccupancyClose;

  private NavitiaJourneyFragmentOccupancyBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonDialogOccupancyClose) {
    this.rootView = rootView;
    this.imageButtonDialogOccupancyClose = imageButtonDialogOccupancyClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentOccupancyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing supplies container layout params and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentOccupancyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_occupancy_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentOccupancyBottomSheetBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    missingId: {
      // id is assigned before the lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.image_button_dialog_occupancy_close;
      ImageButton imageButtonDialogOccupancyClose = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonDialogOccupancyClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new NavitiaJourneyFragmentOccupancyBottomSheetBinding((ConstraintLayout) rootView, imageButtonDialogOccupancyClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
