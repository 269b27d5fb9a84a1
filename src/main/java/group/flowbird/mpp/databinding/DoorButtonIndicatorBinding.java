/*
 * Binds door_button_indicator, a layout made of one MTextView that serves as both the root and the
 * doorIndicator field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class DoorButtonIndicatorBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView doorIndicator;

  private DoorButtonIndicatorBinding(@NonNull MTextView rootView,
      @NonNull MTextView doorIndicator) {
    this.rootView = rootView;
    this.doorIndicator = doorIndicator;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always gets the MTextView itself. When
    // attachToParent is true, the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.door_button_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorButtonIndicatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails this cast with a ClassCastException; nothing else is checked.
    MTextView doorIndicator = (MTextView) rootView;

    // Passing the same view twice is what makes getRoot() and doorIndicator identical.
    return new DoorButtonIndicatorBinding((MTextView) rootView, doorIndicator);
  }
}
