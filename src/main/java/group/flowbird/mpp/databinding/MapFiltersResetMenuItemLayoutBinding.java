/*
 * Binds a layout whose root is itself the only view, an MTextView, so there are no children to
 * look up. inflate builds it and passes the root to bind, which checks for null and casts.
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

public final class MapFiltersResetMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private MapFiltersResetMenuItemLayoutBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does that when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.map_filters_reset_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFiltersResetMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Makes a null root fail right away with a NullPointerException carrying the message
    // "rootView" instead of storing null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an MTextView.
    return new MapFiltersResetMenuItemLayoutBinding((MTextView) rootView);
  }
}
