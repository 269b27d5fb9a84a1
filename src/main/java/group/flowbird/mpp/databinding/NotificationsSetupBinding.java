/*
 * Holds typed references to the views of the notifications_setup layout, so callers need no view
 * lookups of their own. Either inflate overload creates the layout and hands its root to bind,
 * which can also be called on a view inflated elsewhere. bind looks up twenty-six required
 * children by resource id and passes them, with the root, to the private constructor. Three of
 * those children (floating_bottom_button, header_text_view and toolbar) are wrapped in their own
 * binding classes rather than kept as raw views. Every field is final, so the references cannot be
 * re-pointed after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

public final class NotificationsSetupBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it, and it is not one of the
   * looked-up children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MCheckBox ackAfterPaymentsSMSCheckBox;

  @NonNull
  public final MCheckBox confirmationEmailCheckBox;

  @NonNull
  public final MTextView delayHeaderText;

  @NonNull
  public final MTextView emailNotificationsTextView;

  @NonNull
  public final MCheckBox emailReminderCheckBox;

  /**
   * Holds the child found under floating_bottom_button after FloatingBottomButtonBinding.bind has
   * wrapped it, not the raw View.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final LinearLayout flowbirdSettingsContainer;

  @NonNull
  public final MTextView footerTextView;

  /**
   * Despite its name this is a HeaderBinding, not a text view: bind wraps the header_text_view
   * child with HeaderBinding.bind.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final LinearLayout hkSettingsContainer;

  @NonNull
  public final LinearLayout hourlyDelayReminderLinearLayout;

  @NonNull
  public final MTextView hourlyDelayReminderTextView;

  @NonNull
  public final AppCompatImageView iconRightArrowHourly;

  @NonNull
  public final AppCompatImageView iconRightArrowLongTerm;

  @NonNull
  public final MTextView itemHourlyText;

  @NonNull
  public final LinearLayout longTermDelayReminderLinearLayout;

  @NonNull
  public final MTextView longTermDelayReminderTextView;

  @NonNull
  public final MTextView pushNotificationsTextView;

  @NonNull
  public final MCheckBox pushReminderCheckBox;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View reminderDivider;

  @NonNull
  public final LinearLayout reminderRoot;

  @NonNull
  public final LinearLayout smsNotificationLayout;

  @NonNull
  public final MCheckBox smsReminderCheckBox;

  @NonNull
  public final MTextView timeFromLabel;

  /**
   * Wrapped in DefaultToolbarBinding the same way as floatingBottomButton and headerTextView.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MSwitch turnOnNotificationSwitch;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   * The argument order must match the call at the end of bind. Several parameters share a type
   * (eight MTextView, six LinearLayout, five MCheckBox), so two swapped arguments would still
   * compile.
   */
  private NotificationsSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull MCheckBox ackAfterPaymentsSMSCheckBox, @NonNull MCheckBox confirmationEmailCheckBox,
      @NonNull MTextView delayHeaderText, @NonNull MTextView emailNotificationsTextView,
      @NonNull MCheckBox emailReminderCheckBox,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull LinearLayout flowbirdSettingsContainer, @NonNull MTextView footerTextView,
      @NonNull HeaderBinding headerTextView, @NonNull LinearLayout hkSettingsContainer,
      @NonNull LinearLayout hourlyDelayReminderLinearLayout,
      @NonNull MTextView hourlyDelayReminderTextView,
      @NonNull AppCompatImageView iconRightArrowHourly,
      @NonNull AppCompatImageView iconRightArrowLongTerm, @NonNull MTextView itemHourlyText,
      @NonNull LinearLayout longTermDelayReminderLinearLayout,
      @NonNull MTextView longTermDelayReminderTextView,
      @NonNull MTextView pushNotificationsTextView, @NonNull MCheckBox pushReminderCheckBox,
      @NonNull View reminderDivider, @NonNull LinearLayout reminderRoot,
      @NonNull LinearLayout smsNotificationLayout, @NonNull MCheckBox smsReminderCheckBox,
      @NonNull MTextView timeFromLabel, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MSwitch turnOnNotificationSwitch) {
    this.rootView = rootView;
    this.ackAfterPaymentsSMSCheckBox = ackAfterPaymentsSMSCheckBox;
    this.confirmationEmailCheckBox = confirmationEmailCheckBox;
    this.delayHeaderText = delayHeaderText;
    this.emailNotificationsTextView = emailNotificationsTextView;
    this.emailReminderCheckBox = emailReminderCheckBox;
    this.floatingBottomButton = floatingBottomButton;
    this.flowbirdSettingsContainer = flowbirdSettingsContainer;
    this.footerTextView = footerTextView;
    this.headerTextView = headerTextView;
    this.hkSettingsContainer = hkSettingsContainer;
    this.hourlyDelayReminderLinearLayout = hourlyDelayReminderLinearLayout;
    this.hourlyDelayReminderTextView = hourlyDelayReminderTextView;
    this.iconRightArrowHourly = iconRightArrowHourly;
    this.iconRightArrowLongTerm = iconRightArrowLongTerm;
    this.itemHourlyText = itemHourlyText;
    this.longTermDelayReminderLinearLayout = longTermDelayReminderLinearLayout;
    this.longTermDelayReminderTextView = longTermDelayReminderTextView;
    this.pushNotificationsTextView = pushNotificationsTextView;
    this.pushReminderCheckBox = pushReminderCheckBox;
    this.reminderDivider = reminderDivider;
    this.reminderRoot = reminderRoot;
    this.smsNotificationLayout = smsNotificationLayout;
    this.smsReminderCheckBox = smsReminderCheckBox;
    this.timeFromLabel = timeFromLabel;
    this.toolbar = toolbar;
    this.turnOnNotificationSwitch = turnOnNotificationSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root stored by the constructor, typed as RelativeLayout through the covariant
    // return, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static NotificationsSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the XML root are not turned into LayoutParams,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // When parent is non-null it still supplies the LayoutParams type for that root.
    View root = inflater.inflate(R.layout.notifications_setup, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, keeps root pointing at the RelativeLayout that bind
      // needs. When attachToParent is true, parent must be non-null because it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. When a break leaves this labeled block, id still holds
    // the resource id of the view that was not found, and the code after the block uses it for the
    // error message. Lookups run in field order, so if several views are absent only the first is
    // reported.
    missingId: {
      id = R.id.ack_after_payments_SMS_check_box;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has this id. The result type is inferred from the variable, so a view with this
      // id but of another class fails with ClassCastException instead of returning null.
      MCheckBox ackAfterPaymentsSMSCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ackAfterPaymentsSMSCheckBox == null) {
        break missingId;
      }

      id = R.id.confirmation_email_check_box;
      MCheckBox confirmationEmailCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmailCheckBox == null) {
        break missingId;
      }

      id = R.id.delay_header_text;
      MTextView delayHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (delayHeaderText == null) {
        break missingId;
      }

      id = R.id.email_notifications_text_view;
      MTextView emailNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.email_reminder_check_box;
      MCheckBox emailReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (emailReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Runs only after the child was found, so the nested bind never receives null. It runs
      // before the remaining lookups, so any exception it throws comes out before later ids are
      // checked.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.flowbird_settings_container;
      LinearLayout flowbirdSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flowbirdSettingsContainer == null) {
        break missingId;
      }

      id = R.id.footer_text_view;
      MTextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // Same pattern: header_text_view is found as a plain View and then wrapped, which is why the
      // field type does not match the id's name.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.hk_settings_container;
      LinearLayout hkSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (hkSettingsContainer == null) {
        break missingId;
      }

      id = R.id.hourly_delay_reminder_linear_layout;
      LinearLayout hourlyDelayReminderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDelayReminderLinearLayout == null) {
        break missingId;
      }

      id = R.id.hourly_delay_reminder_text_view;
      MTextView hourlyDelayReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourlyDelayReminderTextView == null) {
        break missingId;
      }

      id = R.id.icon_right_arrow_hourly;
      AppCompatImageView iconRightArrowHourly = ViewBindings.findChildViewById(rootView, id);
      if (iconRightArrowHourly == null) {
        break missingId;
      }

      id = R.id.icon_right_arrow_long_term;
      AppCompatImageView iconRightArrowLongTerm = ViewBindings.findChildViewById(rootView, id);
      if (iconRightArrowLongTerm == null) {
        break missingId;
      }

      id = R.id.item_hourly_text;
      MTextView itemHourlyText = ViewBindings.findChildViewById(rootView, id);
      if (itemHourlyText == null) {
        break missingId;
      }

      id = R.id.long_term_delay_reminder_linear_layout;
      LinearLayout longTermDelayReminderLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (longTermDelayReminderLinearLayout == null) {
        break missingId;
      }

      id = R.id.long_term_delay_reminder_text_view;
      MTextView longTermDelayReminderTextView = ViewBindings.findChildViewById(rootView, id);
      if (longTermDelayReminderTextView == null) {
        break missingId;
      }

      id = R.id.push_notifications_text_view;
      MTextView pushNotificationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsTextView == null) {
        break missingId;
      }

      id = R.id.push_reminder_check_box;
      MCheckBox pushReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pushReminderCheckBox == null) {
        break missingId;
      }

      // Looked up as a plain View, so a view of any class with this id is accepted.
      id = R.id.reminder_divider;
      View reminderDivider = ViewBindings.findChildViewById(rootView, id);
      if (reminderDivider == null) {
        break missingId;
      }

      id = R.id.reminder_root;
      LinearLayout reminderRoot = ViewBindings.findChildViewById(rootView, id);
      if (reminderRoot == null) {
        break missingId;
      }

      id = R.id.sms_notification_layout;
      LinearLayout smsNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsNotificationLayout == null) {
        break missingId;
      }

      id = R.id.sms_reminder_check_box;
      MCheckBox smsReminderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smsReminderCheckBox == null) {
        break missingId;
      }

      id = R.id.time_from_label;
      MTextView timeFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeFromLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Third and last nested binding; all three wrapped children must exist before the
      // constructor is reached.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.turn_on_notification_switch;
      MSwitch turnOnNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationSwitch == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast throws ClassCastException if
      // bind was given a root that is not a RelativeLayout, for example a view from another
      // layout.
      return new NotificationsSetupBinding((RelativeLayout) rootView, ackAfterPaymentsSMSCheckBox,
          confirmationEmailCheckBox, delayHeaderText, emailNotificationsTextView,
          emailReminderCheckBox, binding_floatingBottomButton, flowbirdSettingsContainer,
          footerTextView, binding_headerTextView, hkSettingsContainer,
          hourlyDelayReminderLinearLayout, hourlyDelayReminderTextView, iconRightArrowHourly,
          iconRightArrowLongTerm, itemHourlyText, longTermDelayReminderLinearLayout,
          longTermDelayReminderTextView, pushNotificationsTextView, pushReminderCheckBox,
          reminderDivider, reminderRoot, smsNotificationLayout, smsReminderCheckBox, timeFromLabel,
          binding_toolbar, turnOnNotificationSwitch);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing toolbar,
    // for example, is reported with a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
