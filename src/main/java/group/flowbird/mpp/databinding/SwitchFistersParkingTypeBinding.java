/*
 * Wraps the switch_fisters_parking_type layout, a RelativeLayout holding an icon and two labels,
 * in a holder with typed fields. The inflate overloads produce the view tree and pass its root to
 * bind. bind resolves each child by id and fails with a NullPointerException naming the first one
 * that is absent. Callers then reach the views through the public fields and getRoot.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SwitchFistersParkingTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView onstreetIcon;

  @NonNull
  public final MTextView onstreetLabel;

  @NonNull
  public final RelativeLayout parkingTypeOnstreet;

  @NonNull
  public final MTextView pinLabel;

  private SwitchFistersParkingTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView onstreetIcon, @NonNull MTextView onstreetLabel,
      @NonNull RelativeLayout parkingTypeOnstreet, @NonNull MTextView pinLabel) {
    this.rootView = rootView;
    this.onstreetIcon = onstreetIcon;
    this.onstreetLabel = onstreetLabel;
    this.parkingTypeOnstreet = parkingTypeOnstreet;
    this.pinLabel = pinLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then adds the
    // view itself when asked. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.switch_fisters_parking_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchFistersParkingTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.onstreet_icon;
      AppCompatImageView onstreetIcon = ViewBindings.findChildViewById(rootView, id);
      if (onstreetIcon == null) {
        break missingId;
      }

      id = R.id.onstreet_label;
      MTextView onstreetLabel = ViewBindings.findChildViewById(rootView, id);
      if (onstreetLabel == null) {
        break missingId;
      }

      // The root itself stands for parkingTypeOnstreet and is not looked up, so that field and
      // getRoot return the same object. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout parkingTypeOnstreet = (RelativeLayout) rootView;

      id = R.id.pinLabel;
      MTextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      return new SwitchFistersParkingTypeBinding((RelativeLayout) rootView, onstreetIcon,
          onstreetLabel, parkingTypeOnstreet, pinLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
