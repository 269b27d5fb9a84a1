/*
 * Wraps a time_picker_layout tree whose root is itself a TimePicker, so the binding has no child
 * fields and getRoot is its only view accessor. inflate builds the tree and passes it to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  private TimePickerLayoutBinding(@NonNull TimePicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerLayoutBinding bind(@NonNull View rootView) {
    // No children are looked up, so this check is the only validation. A root that is not a
    // TimePicker fails instead at the cast below, with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimePickerLayoutBinding((TimePicker) rootView);
  }
}
