/*
 * Binds the occuppancy_offstreet_layout layout, a ConstraintLayout holding an occupancy icon, an
 * occupancy label and a parking icon. The inflate overloads create the layout and pass its root to
 * bind. bind finds the three children by id, in the order occupancy_icon, occupancy_label,
 * parking_icon. If all are present it wraps them with the root in a new binding; otherwise it
 * throws naming the first one absent.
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

public final class OccuppancyOffstreetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView occupancyIcon;

  @NonNull
  public final MTextView occupancyLabel;

  @NonNull
  public final AppCompatImageView parkingIcon;

  private OccuppancyOffstreetLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static OccuppancyOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OccuppancyOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the ConstraintLayout, not parent. Attaching
    // is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.occuppancy_offstreet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OccuppancyOffstreetLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, breaking out of this block leaves the missing
    // view's id ready for the message below.
    missingId: {
      id = R.id.occupancy_icon;
      // A view that has this id but is not an AppCompatImageView causes a ClassCastException at
      // this assignment rather than a null.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OccuppancyOffstreetLayoutBinding((ConstraintLayout) rootView, occupancyIcon,
          occupancyLabel, parkingIcon);
    }
    // Runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
