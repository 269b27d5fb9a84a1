/*
 * Turns the add_vehicle_fragment layout into a typed object for the vehicle form: plate and label
 * inputs, state and category pickers, three checkboxes, a notifications block and the shared
 * header, toolbar and bottom button. inflate builds the view tree and passes its root to bind,
 * which finds seventeen children by ID one after another and builds the binding only when all are
 * present. Three of those children are included layouts and are wrapped in their own bindings; the
 * rest are kept as the views found. The first absent ID ends bind with a NullPointerException
 * naming it, so a returned binding never holds a null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.FlagInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.StatePickInputEditText;
import group.flowbird.mpp.views.viewFields.VehicleCategoryPickInputEditText;

public final class AddVehicleFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MCheckBox defaultCheckbox;

  @NonNull
  public final MCheckBox externalTicketNotificationCheckBox;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final MTextInputLayout labelInputField;

  @NonNull
  public final MEditText mtilInputField;

  @NonNull
  public final MTextView notificationTitle;

  @NonNull
  public final LinearLayout notificationsLinearLayout;

  @NonNull
  public final StatePickInputEditText pickStateInput;

  @NonNull
  public final FlagInputLayout plateInputField;

  @NonNull
  public final MCheckBox saveCheckbox;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvVehicleTypeDesc;

  @NonNull
  public final VehicleCategoryPickInputEditText vehicleCategoryPickerRoot;

  @NonNull
  public final LinearLayoutCompat vehicleStateLayout;

  /**
   * Private, so instances come only from bind; the public fields are final, letting callers read
   * and configure each view but not swap it for another.
   */
  private AddVehicleFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MCheckBox defaultCheckbox,
      @NonNull MCheckBox externalTicketNotificationCheckBox,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView infoIcon,
      @NonNull MTextInputLayout labelInputField, @NonNull MEditText mtilInputField,
      @NonNull MTextView notificationTitle, @NonNull LinearLayout notificationsLinearLayout,
      @NonNull StatePickInputEditText pickStateInput, @NonNull FlagInputLayout plateInputField,
      @NonNull MCheckBox saveCheckbox, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvVehicleTypeDesc,
      @NonNull VehicleCategoryPickInputEditText vehicleCategoryPickerRoot,
      @NonNull LinearLayoutCompat vehicleStateLayout) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.defaultCheckbox = defaultCheckbox;
    this.externalTicketNotificationCheckBox = externalTicketNotificationCheckBox;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.infoIcon = infoIcon;
    this.labelInputField = labelInputField;
    this.mtilInputField = mtilInputField;
    this.notificationTitle = notificationTitle;
    this.notificationsLinearLayout = notificationsLinearLayout;
    this.pickStateInput = pickStateInput;
    this.plateInputField = plateInputField;
    this.saveCheckbox = saveCheckbox;
    this.toolbar = toolbar;
    this.tvVehicleTypeDesc = tvVehicleTypeDesc;
    this.vehicleCategoryPickerRoot = vehicleCategoryPickerRoot;
    this.vehicleStateLayout = vehicleStateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but is told not to attach; attaching happens
    // once, below, and only when asked, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_vehicle_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVehicleFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field-name order, from chevron to vehicle_state_layout, and stop at the
      // first miss; for example, with both headerTextView and toolbar absent the message names
      // headerTextView, since break leaves the block before toolbar is tried.
      id = R.id.chevron;
      // The generic return of findChildViewById is cast to the declared class on assignment, so a
      // view with this ID but a different class throws ClassCastException rather than the
      // missing-view error.
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.default_checkbox;
      MCheckBox defaultCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (defaultCheckbox == null) {
        break missingId;
      }

      id = R.id.external_ticket_notification_check_box;
      MCheckBox externalTicketNotificationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (externalTicketNotificationCheckBox == null) {
        break missingId;
      }

      id = R.id.floatingBottomButton;
      // Included layouts are found as plain View and then handed to their own binding's bind,
      // which can throw for an ID missing inside that layout before later lookups here run.
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.labelInputField;
      // Each lookup searches beneath rootView, so labelInputField and mtilInputField are both
      // required wherever they sit in the tree, even if one is nested in the other.
      MTextInputLayout labelInputField = ViewBindings.findChildViewById(rootView, id);
      if (labelInputField == null) {
        break missingId;
      }

      id = R.id.mtilInputField;
      MEditText mtilInputField = ViewBindings.findChildViewById(rootView, id);
      if (mtilInputField == null) {
        break missingId;
      }

      id = R.id.notificationTitle;
      MTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notificationsLinearLayout;
      LinearLayout notificationsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLinearLayout == null) {
        break missingId;
      }

      id = R.id.pickStateInput;
      StatePickInputEditText pickStateInput = ViewBindings.findChildViewById(rootView, id);
      if (pickStateInput == null) {
        break missingId;
      }

      id = R.id.plateInputField;
      FlagInputLayout plateInputField = ViewBindings.findChildViewById(rootView, id);
      if (plateInputField == null) {
        break missingId;
      }

      id = R.id.save_checkbox;
      MCheckBox saveCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only floatingBottomButton, headerTextView and toolbar are held as bindings; their inner
      // views are reached through those objects, not through fields of this class.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_vehicle_type_desc;
      MTextView tvVehicleTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTypeDesc == null) {
        break missingId;
      }

      id = R.id.vehicleCategoryPickerRoot;
      VehicleCategoryPickInputEditText vehicleCategoryPickerRoot = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryPickerRoot == null) {
        break missingId;
      }

      id = R.id.vehicle_state_layout;
      LinearLayoutCompat vehicleStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStateLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; the root must be a
      // RelativeLayout or this cast throws after all seventeen lookups passed.
      return new AddVehicleFragmentBinding((RelativeLayout) rootView, chevron, defaultCheckbox,
          externalTicketNotificationCheckBox, binding_floatingBottomButton, binding_headerTextView,
          infoIcon, labelInputField, mtilInputField, notificationTitle, notificationsLinearLayout,
          pickStateInput, plateInputField, saveCheckbox, binding_toolbar, tvVehicleTypeDesc,
          vehicleCategoryPickerRoot, vehicleStateLayout);
    }
    // Reached only through a break, at which point id still holds the ID of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
