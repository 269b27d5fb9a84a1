/*
 * Binds the second registration step's vehicle form: a RelativeLayout root with fifteen required
 * references, covering the plate and confirm-plate fields with their text views, a label field and
 * its text, a state picker, a vehicle category picker, a notification switch, a scroll view, a
 * linear section, and four includes for the EULA, a floating bottom button and two headers. The
 * inflate overloads create the view and delegate to bind, which resolves each reference from the
 * root in a fixed order. The object exists only when every lookup succeeds; the first missing
 * child ends the search with a NullPointerException naming it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText;

public final class FragmentRegistrationSecondStepVehicleBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Input layout for the confirm-plate entry; its text view is held separately in
   * confirmPlateInputFieldText.
   */
  @NonNull
  public final MTextInputLayout confirmPlateInputField;

  /**
   * Found by its own id from the root, not through confirmPlateInputField, so this reference does
   * not depend on how the two are nested.
   */
  @NonNull
  public final MEditText confirmPlateInputFieldText;

  /**
   * Binding for the EULA include, built by its own bind from the include's root view.
   */
  @NonNull
  public final EulaLayoutBinding eulaLayout;

  @NonNull
  public final MSwitch externalTicketNotificationSwitch;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout labelInputField;

  @NonNull
  public final MEditText mtilInputField;

  /**
   * Plate input layout of type FlagInputLayout, unlike the other input layouts, which are
   * MTextInputLayout.
   */
  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final MEditText plateInputFieldText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MTextInputLayout statePicker;

  @NonNull
  public final VehicleCategoryPickInputEditText vehicleCategoryPickerRoot;

  /**
   * One of two HeaderBinding fields; this one and vehicleTypeHeader wrap different include roots
   * with different ids, so their child views are distinct.
   */
  @NonNull
  public final HeaderBinding vehicleInfoHeader;

  @NonNull
  public final LinearLayout vehicleInfoSection;

  @NonNull
  public final HeaderBinding vehicleTypeHeader;

  /**
   * Private so that instances come only from bind, which supplies every argument already non-null.
   */
  private FragmentRegistrationSecondStepVehicleBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout confirmPlateInputField,
      @NonNull MEditText confirmPlateInputFieldText, @NonNull EulaLayoutBinding eulaLayout,
      @NonNull MSwitch externalTicketNotificationSwitch,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout labelInputField, @NonNull MEditText mtilInputField,
      @NonNull FlagInputLayout plateInputField, @NonNull MEditText plateInputFieldText,
      @NonNull ScrollView scrollView, @NonNull MTextInputLayout statePicker,
      @NonNull VehicleCategoryPickInputEditText vehicleCategoryPickerRoot,
      @NonNull HeaderBinding vehicleInfoHeader, @NonNull LinearLayout vehicleInfoSection,
      @NonNull HeaderBinding vehicleTypeHeader) {
    this.rootView = rootView;
    this.confirmPlateInputField = confirmPlateInputField;
    this.confirmPlateInputFieldText = confirmPlateInputFieldText;
    this.eulaLayout = eulaLayout;
    this.externalTicketNotificationSwitch = externalTicketNotificationSwitch;
    this.floatingBottomButton = floatingBottomButton;
    this.labelInputField = labelInputField;
    this.mtilInputField = mtilInputField;
    this.plateInputField = plateInputField;
    this.plateInputFieldText = plateInputFieldText;
    this.scrollView = scrollView;
    this.statePicker = statePicker;
    this.vehicleCategoryPickerRoot = vehicleCategoryPickerRoot;
    this.vehicleInfoHeader = vehicleInfoHeader;
    this.vehicleInfoSection = vehicleInfoSection;
    this.vehicleTypeHeader = vehicleTypeHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the result is free-standing and has no parent-derived layout
    // params until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build fitting layout params; false defers attaching to the flag
    // check below.
    View root = inflater.inflate(R.layout.fragment_registration_second_step_vehicle, parent, false);
    // A true flag with a null parent would fail at addView, so callers passing true must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSecondStepVehicleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id set.
    int id;
    // Fifteen lookups run in sequence; falling through all of them reaches the return, while any
    // break skips straight to the throw.
    missingId: {
      id = R.id.confirmPlateInputField;
      // Each lookup assigns id first, so when a break happens id still names the child that was
      // not found.
      MTextInputLayout confirmPlateInputField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPlateInputField == null) {
        break missingId;
      }

      id = R.id.confirmPlateInputFieldText;
      MEditText confirmPlateInputFieldText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPlateInputFieldText == null) {
        break missingId;
      }

      id = R.id.eulaLayout;
      View eulaLayout = ViewBindings.findChildViewById(rootView, id);
      if (eulaLayout == null) {
        break missingId;
      }
      // The include's binding is created immediately after its root is found, before the switch
      // lookup that follows.
      EulaLayoutBinding binding_eulaLayout = EulaLayoutBinding.bind(eulaLayout);

      id = R.id.externalTicketNotificationSwitch;
      MSwitch externalTicketNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (externalTicketNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.labelInputField;
      MTextInputLayout labelInputField = ViewBindings.findChildViewById(rootView, id);
      if (labelInputField == null) {
        break missingId;
      }

      id = R.id.mtilInputField;
      MEditText mtilInputField = ViewBindings.findChildViewById(rootView, id);
      if (mtilInputField == null) {
        break missingId;
      }

      id = R.id.plateInputField;
      // Requested as FlagInputLayout; the assignment relies on the view under this id being of
      // that type.
      FlagInputLayout plateInputField = ViewBindings.findChildViewById(rootView, id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.plateInputFieldText;
      MEditText plateInputFieldText = ViewBindings.findChildViewById(rootView, id);
      if (plateInputFieldText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statePicker;
      MTextInputLayout statePicker = ViewBindings.findChildViewById(rootView, id);
      if (statePicker == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryPickerRoot;
      // Looked up under vehicleCategoryPickerRoot and held as a VehicleCategoryPickInputEditText,
      // with no wrapping binding.
      VehicleCategoryPickInputEditText vehicleCategoryPickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryPickerRoot == null) {
        break missingId;
      }

      id = R.id.vehicleInfoHeader;
      View vehicleInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoHeader == null) {
        break missingId;
      }
      // The first of two HeaderBinding.bind calls; the second, for vehicleTypeHeader, comes after
      // the section lookup.
      HeaderBinding binding_vehicleInfoHeader = HeaderBinding.bind(vehicleInfoHeader);

      id = R.id.vehicleInfoSection;
      LinearLayout vehicleInfoSection = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoSection == null) {
        break missingId;
      }

      id = R.id.vehicleTypeHeader;
      View vehicleTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeHeader == null) {
        break missingId;
      }
      // Last lookup; getting past it means all fifteen references are in hand.
      HeaderBinding binding_vehicleTypeHeader = HeaderBinding.bind(vehicleTypeHeader);

      // Casting to RelativeLayout throws ClassCastException if the layout's root is some other
      // type; the argument order matches the constructor's parameter list.
      return new FragmentRegistrationSecondStepVehicleBinding((RelativeLayout) rootView,
          confirmPlateInputField, confirmPlateInputFieldText, binding_eulaLayout,
          externalTicketNotificationSwitch, binding_floatingBottomButton, labelInputField,
          mtilInputField, plateInputField, plateInputFieldText, scrollView, statePicker,
          vehicleCategoryPickerRoot, binding_vehicleInfoHeader, vehicleInfoSection,
          binding_vehicleTypeHeader);
    }
    // For example, if statePicker were the first missing child, id would equal R.id.statePicker
    // and its full resource name would go into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
