/*
 * Binds the vehicle_category_fragment tree, a LinearLayout root holding an included header and the
 * vehicle types RecyclerView. inflate builds the tree and hands it to bind. bind finds the header
 * view and wraps it through HeaderBinding.bind, then finds the RecyclerView and keeps both with
 * the root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class VehicleCategoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but the binding of the included header, so the header's children are reached
   * through this object.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView rvVehicleTypes;

  private VehicleCategoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView rvVehicleTypes) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
    this.rvVehicleTypes = rvVehicleTypes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_category_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleCategoryFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The nested binding is built before rvVehicleTypes is looked up, so anything
      // HeaderBinding.bind throws surfaces ahead of a missing rvVehicleTypes.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.rvVehicleTypes;
      RecyclerView rvVehicleTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleTypes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException here
      // rather than the missing-view exception.
      return new VehicleCategoryFragmentBinding((LinearLayout) rootView, binding_headerTextView,
          rvVehicleTypes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
