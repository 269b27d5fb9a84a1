/*
 * Binds door_selection_item, whose whole content is one MMaterialButtonToggle acting as both the
 * root and mbDoor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.MMaterialButtonToggle;

public final class DoorSelectionItemBinding implements ViewBinding {
  @NonNull
  private final MMaterialButtonToggle rootView;

  @NonNull
  public final MMaterialButtonToggle mbDoor;

  private DoorSelectionItemBinding(@NonNull MMaterialButtonToggle rootView,
      @NonNull MMaterialButtonToggle mbDoor) {
    this.rootView = rootView;
    this.mbDoor = mbDoor;
  }

  @Override
  @NonNull
  public MMaterialButtonToggle getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.door_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorSelectionItemBinding bind(@NonNull View rootView) {
    // Null is rejected by hand because the @NonNull annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A wrong root type fails here with a ClassCastException. Because there are no child ids, the
    // missing-view message used by other bindings never applies.
    MMaterialButtonToggle mbDoor = (MMaterialButtonToggle) rootView;

    return new DoorSelectionItemBinding((MMaterialButtonToggle) rootView, mbDoor);
  }
}
