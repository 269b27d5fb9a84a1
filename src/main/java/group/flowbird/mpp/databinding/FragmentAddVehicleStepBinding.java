/*
 * Binds the add-vehicle step layout, which is built entirely from included layouts: the
 * add-vehicle form, the gas header, the vehicle step item and a floating save button. bind finds
 * each include by id as a plain View and hands it to that layout's own binding class. This class
 * therefore holds only nested bindings and no direct widget references. A missing include aborts
 * with an exception before any instance is built.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class FragmentAddVehicleStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddVehicleFragmentBinding addVehicleContainer;

  @NonNull
  public final GasHeaderLayoutBinding gasHeaderLayout;

  @NonNull
  public final ItemAddVehicleStepBinding itemVehicleContainer;

  /**
   * The save button reuses the floating bottom button layout, so its MButton is reached through
   * saveButton.getRoot().
   */
  @NonNull
  public final FloatingBottomButtonBinding saveButton;

  private FragmentAddVehicleStepBinding(@NonNull LinearLayout rootView,
      @NonNull AddVehicleFragmentBinding addVehicleContainer,
      @NonNull GasHeaderLayoutBinding gasHeaderLayout,
      @NonNull ItemAddVehicleStepBinding itemVehicleContainer,
      @NonNull FloatingBottomButtonBinding saveButton) {
    this.rootView = rootView;
    this.addVehicleContainer = addVehicleContainer;
    this.gasHeaderLayout = gasHeaderLayout;
    this.itemVehicleContainer = itemVehicleContainer;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddVehicleStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; a given parent lends layout params and receives the view only through
    // addView below.
    View root = inflater.inflate(R.layout.fragment_add_vehicle_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddVehicleStepBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.addVehicleContainer;
      View addVehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleContainer == null) {
        break missingId;
      }
      // Each nested bind runs right after its own lookup, before the next include is searched for.
      AddVehicleFragmentBinding binding_addVehicleContainer = AddVehicleFragmentBinding.bind(addVehicleContainer);

      id = R.id.gasHeaderLayout;
      View gasHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (gasHeaderLayout == null) {
        break missingId;
      }
      GasHeaderLayoutBinding binding_gasHeaderLayout = GasHeaderLayoutBinding.bind(gasHeaderLayout);

      id = R.id.itemVehicleContainer;
      View itemVehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVehicleContainer == null) {
        break missingId;
      }
      ItemAddVehicleStepBinding binding_itemVehicleContainer = ItemAddVehicleStepBinding.bind(itemVehicleContainer);

      id = R.id.saveButton;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_saveButton = FloatingBottomButtonBinding.bind(saveButton);

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentAddVehicleStepBinding((LinearLayout) rootView, binding_addVehicleContainer,
          binding_gasHeaderLayout, binding_itemVehicleContainer, binding_saveButton);
    }
    // For example, if the save button include is absent, the first three includes bind, the fourth
    // lookup breaks, and the message names saveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
