/*
 * Binds the base_reminder_fragment layout, a LinearLayout root whose children include a toolbar, a
 * header, a ScrollView, InfoCheckBox and DetailField widgets, a LinearLayout container and several
 * MTextView labels. inflate produces the root, and bind checks fourteen children by id in the same
 * order as the fields are declared. It turns the toolbar and header into nested bindings and keeps
 * the rest as typed views. The constructor receives only views that were all found, so each public
 * field is non-null for the life of the instance. If a child is missing, bind throws a
 * NullPointerException that names the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.DetailField;
import group.flowbird.mpp.views.viewFields.InfoCheckBox;

public final class BaseReminderFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InfoCheckBox cbRecurrentReminder;

  @NonNull
  public final InfoCheckBox cbReminderBeforeExpiry;

  @NonNull
  public final InfoCheckBox cbSummaryOfParking;

  /**
   * Nested binding over the view found under header_text_view; only the result of
   * HeaderBinding.bind is stored, not the raw view.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Typed as LinearLayout, so the view under parking_action_container must be of that class or the
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout parkingActionContainer;

  @NonNull
  public final DetailField recurrentHourlyField;

  /**
   * Typed as ScrollView; the lookup searches the whole subtree below the root's children, so a
   * view can be found whether or not it sits inside this container.
   */
  @NonNull
  public final ScrollView reminderContainer;

  @NonNull
  public final DetailField reminderHourlyField;

  @NonNull
  public final DetailField reminderLongTermField;

  /**
   * Nested binding for the included toolbar, built the same way as the header binding.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvAdditionalFee;

  @NonNull
  public final MTextView tvNoAccessGranted;

  @NonNull
  public final MTextView tvParkingActionConfirmation;

  @NonNull
  public final MTextView tvParkingActionReminder;

  /**
   * Argument order must match the call in bind. Several parameters share a type (three
   * InfoCheckBox, three DetailField, four MTextView), so a swap would still compile but would put
   * views in the wrong fields.
   */
  private BaseReminderFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull InfoCheckBox cbRecurrentReminder, @NonNull InfoCheckBox cbReminderBeforeExpiry,
      @NonNull InfoCheckBox cbSummaryOfParking, @NonNull HeaderBinding headerTextView,
      @NonNull LinearLayout parkingActionContainer, @NonNull DetailField recurrentHourlyField,
      @NonNull ScrollView reminderContainer, @NonNull DetailField reminderHourlyField,
      @NonNull DetailField reminderLongTermField, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvAdditionalFee, @NonNull MTextView tvNoAccessGranted,
      @NonNull MTextView tvParkingActionConfirmation, @NonNull MTextView tvParkingActionReminder) {
    this.rootView = rootView;
    this.cbRecurrentReminder = cbRecurrentReminder;
    this.cbReminderBeforeExpiry = cbReminderBeforeExpiry;
    this.cbSummaryOfParking = cbSummaryOfParking;
    this.headerTextView = headerTextView;
    this.parkingActionContainer = parkingActionContainer;
    this.recurrentHourlyField = recurrentHourlyField;
    this.reminderContainer = reminderContainer;
    this.reminderHourlyField = reminderHourlyField;
    this.reminderLongTermField = reminderLongTermField;
    this.toolbar = toolbar;
    this.tvAdditionalFee = tvAdditionalFee;
    this.tvNoAccessGranted = tvNoAccessGranted;
    this.tvParkingActionConfirmation = tvParkingActionConfirmation;
    this.tvParkingActionReminder = tvParkingActionReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseReminderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseReminderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params, and attaching is done by hand below. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.base_reminder_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseReminderFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All fourteen checks share this one labeled exit. The first null result breaks out, and the
    // remaining lookups are never attempted.
    missingId: {
      id = R.id.cb_recurrent_reminder;
      // findChildViewById looks below rootView's children and returns null when the id is not
      // there. A view of a different class under the id throws ClassCastException at this
      // assignment instead.
      InfoCheckBox cbRecurrentReminder = ViewBindings.findChildViewById(rootView, id);
      if (cbRecurrentReminder == null) {
        break missingId;
      }

      id = R.id.cb_reminder_before_expiry;
      InfoCheckBox cbReminderBeforeExpiry = ViewBindings.findChildViewById(rootView, id);
      if (cbReminderBeforeExpiry == null) {
        break missingId;
      }

      id = R.id.cb_summary_of_parking;
      InfoCheckBox cbSummaryOfParking = ViewBindings.findChildViewById(rootView, id);
      if (cbSummaryOfParking == null) {
        break missingId;
      }

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so a missing child later on discards this
      // nested binding along with the views found before it.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.parking_action_container;
      LinearLayout parkingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkingActionContainer == null) {
        break missingId;
      }

      id = R.id.recurrent_hourly_field;
      DetailField recurrentHourlyField = ViewBindings.findChildViewById(rootView, id);
      if (recurrentHourlyField == null) {
        break missingId;
      }

      id = R.id.reminder_container;
      ScrollView reminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderContainer == null) {
        break missingId;
      }

      id = R.id.reminder_hourly_field;
      DetailField reminderHourlyField = ViewBindings.findChildViewById(rootView, id);
      if (reminderHourlyField == null) {
        break missingId;
      }

      id = R.id.reminder_long_term_field;
      DetailField reminderLongTermField = ViewBindings.findChildViewById(rootView, id);
      if (reminderLongTermField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the included toolbar and header go through a second bind call; every other child is
      // stored exactly as found.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tv_additional_fee;
      MTextView tvAdditionalFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalFee == null) {
        break missingId;
      }

      id = R.id.tv_no_access_granted;
      MTextView tvNoAccessGranted = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccessGranted == null) {
        break missingId;
      }

      id = R.id.tv_parking_action_confirmation;
      MTextView tvParkingActionConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingActionConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_parking_action_reminder;
      MTextView tvParkingActionReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvParkingActionReminder == null) {
        break missingId;
      }

      // The cast requires the inflated layout root to be a LinearLayout, matching getRoot()'s
      // return type.
      return new BaseReminderFragmentBinding((LinearLayout) rootView, cbRecurrentReminder,
          cbReminderBeforeExpiry, cbSummaryOfParking, binding_headerTextView,
          parkingActionContainer, recurrentHourlyField, reminderContainer, reminderHourlyField,
          reminderLongTermField, binding_toolbar, tvAdditionalFee, tvNoAccessGranted,
          tvParkingActionConfirmation, tvParkingActionReminder);
    }
    // Example: if only tv_parking_action_reminder is absent, thirteen lookups succeed, id ends as
    // R.id.tv_parking_action_reminder, and the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
