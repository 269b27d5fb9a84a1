/*
 * Binds dynamic_map_icon, a ConstraintLayout holding a Guideline and three AppCompatImageViews.
 * bind looks them up one by one and constructs the binding only when all four exist, so every
 * public field is non-null. An absent id ends the lookup with a NullPointerException naming its
 * resource, and a root that is not a ConstraintLayout fails the final cast.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class DynamicMapIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView parkingAmenityIcon;

  @NonNull
  public final AppCompatImageView parkingIcon;

  @NonNull
  public final AppCompatImageView parkingIconShadow;

  private DynamicMapIconBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView parkingAmenityIcon, @NonNull AppCompatImageView parkingIcon,
      @NonNull AppCompatImageView parkingIconShadow) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.parkingAmenityIcon = parkingAmenityIcon;
    this.parkingIcon = parkingIcon;
    this.parkingIconShadow = parkingIconShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached instance; the caller is responsible for attaching getRoot() where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as this layout's root, which bind needs, while
    // parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.dynamic_map_icon, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMapIconBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.guideline;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root is
      // reported as a missing guideline rather than failing the later cast.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.parkingAmenityIcon;
      AppCompatImageView parkingAmenityIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingAmenityIcon == null) {
        break missingId;
      }

      id = R.id.parkingIcon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.parkingIconShadow;
      AppCompatImageView parkingIconShadow = ViewBindings.findChildViewById(rootView, id);
      if (parkingIconShadow == null) {
        break missingId;
      }

      return new DynamicMapIconBinding((ConstraintLayout) rootView, guideline, parkingAmenityIcon,
          parkingIcon, parkingIconShadow);
    }
    // id names the lookup that failed. If parkingIcon is absent, for example, parkingIconShadow is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
