/*
 * Holds typed references to the two image views and the text label of one ConstraintLayout-rooted
 * layout. The inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child by id and throws if any is absent, so every returned instance has all fields set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkbeeOffstreetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView occupancyIcon;

  @NonNull
  public final MTextView occupancyLabel;

  @NonNull
  public final AppCompatImageView parkingIcon;

  private ParkbeeOffstreetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView occupancyIcon, @NonNull MTextView occupancyLabel,
      @NonNull AppCompatImageView parkingIcon) {
    this.rootView = rootView;
    this.occupancyIcon = occupancyIcon;
    this.occupancyLabel = occupancyLabel;
    this.parkingIcon = parkingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkbeeOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkbeeOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, because with attach on it returns the parent rather
    // than the inflated root that bind needs.
    View root = inflater.inflate(R.layout.parkbee_offstreet_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkbeeOffstreetLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break the message names the first absent view.
    int id;
    missingId: {
      id = R.id.occupancy_icon;
      AppCompatImageView occupancyIcon = ViewBindings.findChildViewById(rootView, id);
      if (occupancyIcon == null) {
        break missingId;
      }

      id = R.id.occupancy_label;
      MTextView occupancyLabel = ViewBindings.findChildViewById(rootView, id);
      if (occupancyLabel == null) {
        break missingId;
      }

      id = R.id.parking_icon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ParkbeeOffstreetLayoutBinding((ConstraintLayout) rootView, occupancyIcon,
          occupancyLabel, parkingIcon);
    }
    // getResourceName gives a readable package:type/name form instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
