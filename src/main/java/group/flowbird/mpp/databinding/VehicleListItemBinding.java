/*
 * Binds one vehicle_list_item row, a ConstraintLayout root with four AppCompatImageViews for the
 * chevron, default checkmark, handle and vehicle icon. The row also holds two MTextViews for name
 * and plate and a selection checkbox. bind finds the seven children in declaration order and stops
 * at the first absent one. It then builds an instance whose final fields keep those references, so
 * later updates go through the fields instead of new lookups. inflate creates the row and
 * delegates to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class VehicleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final AppCompatImageView defaultCheckmarkIcon;

  @NonNull
  public final AppCompatImageView handleView;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehicleName;

  @NonNull
  public final MTextView vehiclePlate;

  /**
   * The only checkbox in the row; its checked state lives on the view itself, and this class
   * stores no selection of its own.
   */
  @NonNull
  public final AppCompatCheckBox vehicleSelector;

  private VehicleListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull AppCompatImageView defaultCheckmarkIcon,
      @NonNull AppCompatImageView handleView, @NonNull AppCompatImageView vehicleIcon,
      @NonNull MTextView vehicleName, @NonNull MTextView vehiclePlate,
      @NonNull AppCompatCheckBox vehicleSelector) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.defaultCheckmarkIcon = defaultCheckmarkIcon;
    this.handleView = handleView;
    this.vehicleIcon = vehicleIcon;
    this.vehicleName = vehicleName;
    this.vehiclePlate = vehiclePlate;
    this.vehicleSelector = vehicleSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it turn the row's layout attributes into params of its own type.
    // Inflation itself never attaches, so the row is added only by addView below.
    View root = inflater.inflate(R.layout.vehicle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chevron;
      // chevron is checked first, so a row missing both chevron and vehicleSelector reports
      // chevron.
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.default_checkmark_icon;
      AppCompatImageView defaultCheckmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultCheckmarkIcon == null) {
        break missingId;
      }

      id = R.id.handleView;
      AppCompatImageView handleView = ViewBindings.findChildViewById(rootView, id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      AppCompatImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      MTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      id = R.id.vehiclePlate;
      MTextView vehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicleSelector;
      AppCompatCheckBox vehicleSelector = ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelector == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new VehicleListItemBinding((ConstraintLayout) rootView, chevron, defaultCheckmarkIcon,
          handleView, vehicleIcon, vehicleName, vehiclePlate, vehicleSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource entry name, so a missing defaultCheckmarkIcon is reported as
    // default_checkmark_icon, not by its field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
