/*
 * Binds the hoursminutes_picker_dialog layout: a LinearLayout root with two LinearLayout
 * containers and two WheelView pickers, one for hours and one for minutes. bind resolves the four
 * children by id in the order hours container, hours wheel, minutes wheel, minutes container. It
 * exposes the root twice, through getRoot and as hoursMinutesPickerDialog. A missing child stops
 * binding with a NullPointerException naming it, while a root that is not a LinearLayout fails
 * with ClassCastException instead.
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
import group.flowbird.mpp.views.WheelView;

public final class HoursminutesPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hoursContainer;

  /**
   * Same object as rootView: bind assigns it from the root itself rather than from a lookup.
   */
  @NonNull
  public final LinearLayout hoursMinutesPickerDialog;

  @NonNull
  public final WheelView mainWvHours;

  @NonNull
  public final WheelView mainWvMinutes;

  @NonNull
  public final LinearLayout minutesContainer;

  private HoursminutesPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hoursContainer, @NonNull LinearLayout hoursMinutesPickerDialog,
      @NonNull WheelView mainWvHours, @NonNull WheelView mainWvMinutes,
      @NonNull LinearLayout minutesContainer) {
    this.rootView = rootView;
    this.hoursContainer = hoursContainer;
    this.hoursMinutesPickerDialog = hoursMinutesPickerDialog;
    this.mainWvHours = mainWvHours;
    this.mainWvMinutes = mainWvMinutes;
    this.minutesContainer = minutesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursminutesPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursminutesPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the layout root comes back rather than parent. Attaching is
    // done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.hoursminutes_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursminutesPickerDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hours_container;
      LinearLayout hoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursContainer == null) {
        break missingId;
      }

      // The root is used directly for this field, so no lookup is done. id is left unchanged,
      // since nothing in this step can break out.
      LinearLayout hoursMinutesPickerDialog = (LinearLayout) rootView;

      id = R.id.main_wv_hours;
      WheelView mainWvHours = ViewBindings.findChildViewById(rootView, id);
      if (mainWvHours == null) {
        break missingId;
      }

      id = R.id.main_wv_minutes;
      WheelView mainWvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (mainWvMinutes == null) {
        break missingId;
      }

      // Checked last, so a missing minutes container is reported only after both wheels were
      // found.
      id = R.id.minutes_container;
      LinearLayout minutesContainer = ViewBindings.findChildViewById(rootView, id);
      if (minutesContainer == null) {
        break missingId;
      }

      return new HoursminutesPickerDialogBinding((LinearLayout) rootView, hoursContainer,
          hoursMinutesPickerDialog, mainWvHours, mainWvMinutes, minutesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
