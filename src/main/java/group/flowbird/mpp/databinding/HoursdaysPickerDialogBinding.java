/*
 * Binds the hoursdays_picker_dialog layout, a LinearLayout with two WheelView views, one for days
 * and one for hours, to the fields mainWvDays and mainWvHours. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing root to bind. Both paths end in the
 * same id lookups.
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

public final class HoursdaysPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView mainWvDays;

  @NonNull
  public final WheelView mainWvHours;

  private HoursdaysPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView mainWvDays, @NonNull WheelView mainWvHours) {
    this.rootView = rootView;
    this.mainWvDays = mainWvDays;
    this.mainWvHours = mainWvHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursdaysPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursdaysPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hoursdays_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursdaysPickerDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Days is looked up before hours. The first null breaks out of the block and skips the
    // constructor, so a partly filled binding is never returned.
    missingId: {
      id = R.id.main_wv_days;
      WheelView mainWvDays = ViewBindings.findChildViewById(rootView, id);
      if (mainWvDays == null) {
        break missingId;
      }

      id = R.id.main_wv_hours;
      WheelView mainWvHours = ViewBindings.findChildViewById(rootView, id);
      if (mainWvHours == null) {
        break missingId;
      }

      return new HoursdaysPickerDialogBinding((LinearLayout) rootView, mainWvDays, mainWvHours);
    }
    // getResourceName turns id, still set to the failed lookup, into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
