/*
 * Binds a settings screen made of a switch, two picker sub-layouts with their labels, descriptive
 * texts, container layouts, a frame for payment method content, a header, a toolbar and a floating
 * bottom button. inflate creates the view tree, and bind resolves fifteen children by ID in a
 * fixed order. Five of them are included layouts: the two pickers, the header, the save button and
 * the toolbar. Each is found as a plain View and then wrapped in its nested binding class. The
 * first missing child ends the walk with an exception naming its resource.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class AutoRechargeSettingsFragmentBinding implements ViewBinding {
  /**
   * RelativeLayout root. bind casts its argument to this type only after all fifteen children are
   * found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextView amountTopUpLabel;

  /**
   * Nested binding for the top-up amount picker. It is a separate instance from minThresholdPicker
   * even though both use the same binding class.
   */
  @NonNull
  public final EpurseBalancePickerBinding amountTopUpPicker;

  @NonNull
  public final MSwitch autoRechargeSwitch;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MTextView descriptionAutoRecharge;

  @NonNull
  public final MTextView enableAutoRechargeLabel;

  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final LinearLayout llValues;

  @NonNull
  public final LinearLayout minThresholdLL;

  @NonNull
  public final MTextView minThresholdLabel;

  /**
   * Second EpurseBalancePickerBinding, built from the view with ID minThresholdPicker. The two
   * pickers share a type, so mixing them up still compiles.
   */
  @NonNull
  public final EpurseBalancePickerBinding minThresholdPicker;

  /**
   * A plain FrameLayout rather than a nested binding, so whatever it holds is not bound here. Its
   * layout ID is payment_method_container, which differs from the field name.
   */
  @NonNull
  public final FrameLayout paymentMethodContainer;

  /**
   * Binding built from the view with ID saveButton; this class stores no direct reference to that
   * view.
   */
  @NonNull
  public final FloatingBottomButtonBinding saveButton;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView topUpLabel;

  /**
   * Private, so instances come only from bind. It stores what bind found without further checks.
   */
  private AutoRechargeSettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextView amountTopUpLabel, @NonNull EpurseBalancePickerBinding amountTopUpPicker,
      @NonNull MSwitch autoRechargeSwitch, @NonNull LinearLayout contentLayout,
      @NonNull MTextView descriptionAutoRecharge, @NonNull MTextView enableAutoRechargeLabel,
      @NonNull HeaderBinding header, @NonNull LinearLayout llValues,
      @NonNull LinearLayout minThresholdLL, @NonNull MTextView minThresholdLabel,
      @NonNull EpurseBalancePickerBinding minThresholdPicker,
      @NonNull FrameLayout paymentMethodContainer, @NonNull FloatingBottomButtonBinding saveButton,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView topUpLabel) {
    this.rootView = rootView;
    this.amountTopUpLabel = amountTopUpLabel;
    this.amountTopUpPicker = amountTopUpPicker;
    this.autoRechargeSwitch = autoRechargeSwitch;
    this.contentLayout = contentLayout;
    this.descriptionAutoRecharge = descriptionAutoRecharge;
    this.enableAutoRechargeLabel = enableAutoRechargeLabel;
    this.header = header;
    this.llValues = llValues;
    this.minThresholdLL = minThresholdLL;
    this.minThresholdLabel = minThresholdLabel;
    this.minThresholdPicker = minThresholdPicker;
    this.paymentMethodContainer = paymentMethodContainer;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
    this.topUpLabel = topUpLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auto_recharge_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoRechargeSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.amountTopUpLabel;
      MTextView amountTopUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountTopUpLabel == null) {
        break missingId;
      }

      id = R.id.amountTopUpPicker;
      // Looked up as a plain View and checked for null before being wrapped, so a missing picker
      // is reported here by its own ID.
      View amountTopUpPicker = ViewBindings.findChildViewById(rootView, id);
      if (amountTopUpPicker == null) {
        break missingId;
      }
      // From here the nested binding replaces the raw view; the local amountTopUpPicker View is
      // not kept.
      EpurseBalancePickerBinding binding_amountTopUpPicker = EpurseBalancePickerBinding.bind(amountTopUpPicker);

      id = R.id.autoRechargeSwitch;
      MSwitch autoRechargeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoRechargeSwitch == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.descriptionAutoRecharge;
      MTextView descriptionAutoRecharge = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAutoRecharge == null) {
        break missingId;
      }

      id = R.id.enableAutoRechargeLabel;
      MTextView enableAutoRechargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (enableAutoRechargeLabel == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.llValues;
      LinearLayout llValues = ViewBindings.findChildViewById(rootView, id);
      if (llValues == null) {
        break missingId;
      }

      id = R.id.minThresholdLL;
      LinearLayout minThresholdLL = ViewBindings.findChildViewById(rootView, id);
      if (minThresholdLL == null) {
        break missingId;
      }

      id = R.id.minThresholdLabel;
      MTextView minThresholdLabel = ViewBindings.findChildViewById(rootView, id);
      if (minThresholdLabel == null) {
        break missingId;
      }

      id = R.id.minThresholdPicker;
      View minThresholdPicker = ViewBindings.findChildViewById(rootView, id);
      if (minThresholdPicker == null) {
        break missingId;
      }
      EpurseBalancePickerBinding binding_minThresholdPicker = EpurseBalancePickerBinding.bind(minThresholdPicker);

      // This is the only lookup here with a snake_case ID, and the field name differs from it, so
      // searching the layout for the field name will not find it.
      id = R.id.payment_method_container;
      FrameLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.saveButton;
      View saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_saveButton = FloatingBottomButtonBinding.bind(saveButton);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.topUpLabel;
      MTextView topUpLabel = ViewBindings.findChildViewById(rootView, id);
      if (topUpLabel == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point. The argument order must match the
      // constructor, where several neighbours share a type (MTextView, LinearLayout and
      // EpurseBalancePickerBinding), so a reordering would swap them silently.
      return new AutoRechargeSettingsFragmentBinding((RelativeLayout) rootView, amountTopUpLabel,
          binding_amountTopUpPicker, autoRechargeSwitch, contentLayout, descriptionAutoRecharge,
          enableAutoRechargeLabel, binding_header, llValues, minThresholdLL, minThresholdLabel,
          binding_minThresholdPicker, paymentMethodContainer, binding_saveButton, binding_toolbar,
          topUpLabel);
    }
    // For example, if every lookup through saveButton succeeds but the toolbar is missing, id
    // holds R.id.toolbar and topUpLabel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
