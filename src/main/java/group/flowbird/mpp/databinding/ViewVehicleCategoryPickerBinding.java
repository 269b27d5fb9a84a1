/*
 * Inflates the view_vehicle_category_picker layout straight into a caller-supplied parent and
 * binds its single MEditText. The parent itself becomes the root that getRoot returns.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;

public final class ViewVehicleCategoryPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MEditText vehicleCategoryPicker;

  private ViewVehicleCategoryPickerBinding(@NonNull View rootView,
      @NonNull MEditText vehicleCategoryPicker) {
    this.rootView = rootView;
    this.vehicleCategoryPicker = vehicleCategoryPicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVehicleCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // and stores it as the root.
    inflater.inflate(R.layout.view_vehicle_category_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVehicleCategoryPickerBinding bind(@NonNull View rootView) {
    int id;
    // If no vehicle_category_picker view exists under rootView, the exception names that resource
    // ID and no binding is returned.
    missingId: {
      id = R.id.vehicle_category_picker;
      MEditText vehicleCategoryPicker = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryPicker == null) {
        break missingId;
      }

      return new ViewVehicleCategoryPickerBinding(rootView, vehicleCategoryPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
