/*
 * Binds one instance of the item_add_vehicle_step layout, whose root is a ScrollView, and exposes
 * its eight required child views as final fields. An instance comes from inflate, which inflates
 * the layout and hands the root to bind, or from bind called directly on a view inflated
 * elsewhere. bind resolves every child by id and throws before the private constructor runs if any
 * is absent. The references are resolved once, so they stay tied to that one root for the
 * binding's lifetime.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemAddVehicleStepBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView so getRoot can return the concrete root type without
   * callers casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MTextView infoLabelBody;

  @NonNull
  public final LinearLayout infoLabelContainer;

  @NonNull
  public final MTextView infoLabelTitle;

  @NonNull
  public final LinearLayout itemVehicle;

  @NonNull
  public final AppCompatImageView ivVehicleCar;

  @NonNull
  public final AppCompatImageView ivVehicleCheck;

  @NonNull
  public final MTextView tvVehicleLabel;

  @NonNull
  public final MTextView tvVehiclePlate;

  /**
   * Private, so every instance passes through bind's checks first; it only stores references that
   * bind has already found.
   */
  private ItemAddVehicleStepBinding(@NonNull ScrollView rootView,
      @NonNull MTextView infoLabelBody, @NonNull LinearLayout infoLabelContainer,
      @NonNull MTextView infoLabelTitle, @NonNull LinearLayout itemVehicle,
      @NonNull AppCompatImageView ivVehicleCar, @NonNull AppCompatImageView ivVehicleCheck,
      @NonNull MTextView tvVehicleLabel, @NonNull MTextView tvVehiclePlate) {
    this.rootView = rootView;
    this.infoLabelBody = infoLabelBody;
    this.infoLabelContainer = infoLabelContainer;
    this.infoLabelTitle = infoLabelTitle;
    this.itemVehicle = itemVehicle;
    this.ivVehicleCar = ivVehicleCar;
    this.ivVehicleCheck = ivVehicleCheck;
    this.tvVehicleLabel = tvVehicleLabel;
    this.tvVehiclePlate = tvVehiclePlate;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build the root's layout params from, so the
   * container that later adds the view supplies them.
   */
  @NonNull
  public static ItemAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added manually afterwards. The
   * parent is still used to build the root's layout params, while bind always receives the layout
   * root rather than the parent. A caller passing true must also pass a non-null parent.
   */
  @NonNull
  public static ItemAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_vehicle_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddVehicleStepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.infoLabelBody;
      MTextView infoLabelBody = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelBody == null) {
        break missingId;
      }

      id = R.id.infoLabelContainer;
      LinearLayout infoLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelContainer == null) {
        break missingId;
      }

      id = R.id.infoLabelTitle;
      MTextView infoLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelTitle == null) {
        break missingId;
      }

      id = R.id.item_vehicle;
      LinearLayout itemVehicle = ViewBindings.findChildViewById(rootView, id);
      if (itemVehicle == null) {
        break missingId;
      }

      id = R.id.ivVehicleCar;
      AppCompatImageView ivVehicleCar = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleCar == null) {
        break missingId;
      }

      id = R.id.ivVehicleCheck;
      AppCompatImageView ivVehicleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleCheck == null) {
        break missingId;
      }

      id = R.id.tvVehicleLabel;
      MTextView tvVehicleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLabel == null) {
        break missingId;
      }

      id = R.id.tvVehiclePlate;
      MTextView tvVehiclePlate = ViewBindings.findChildViewById(rootView, id);
      if (tvVehiclePlate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a view holding all eight ids under
      // another root type fails here with ClassCastException.
      return new ItemAddVehicleStepBinding((ScrollView) rootView, infoLabelBody,
          infoLabelContainer, infoLabelTitle, itemVehicle, ivVehicleCar, ivVehicleCheck,
          tvVehicleLabel, tvVehiclePlate);
    }
    // getResourceName turns the numeric id into its package:type/entry form. If infoLabelTitle and
    // tvVehiclePlate were both absent, the message would name infoLabelTitle, because its check
    // runs earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
