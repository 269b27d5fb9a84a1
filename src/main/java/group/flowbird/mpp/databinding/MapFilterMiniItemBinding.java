/*
 * Gives typed access to a small filter row holding a checkbox and an icon under a LinearLayout
 * root. inflate creates the layout and passes its root to bind, which looks up both children and
 * throws with the missing id's resource name if either is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class MapFilterMiniItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox busesCheckbox;

  @NonNull
  public final AppCompatImageView busesIcon;

  private MapFilterMiniItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox busesCheckbox, @NonNull AppCompatImageView busesIcon) {
    this.rootView = rootView;
    this.busesCheckbox = busesCheckbox;
    this.busesIcon = busesIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFilterMiniItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFilterMiniItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; when attachToParent is true the root is added explicitly, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.map_filter_mini_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFilterMiniItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checkbox is looked up first, so when both children are missing the error names
      // busesCheckbox.
      id = R.id.busesCheckbox;
      CheckBox busesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (busesCheckbox == null) {
        break missingId;
      }

      id = R.id.busesIcon;
      AppCompatImageView busesIcon = ViewBindings.findChildViewById(rootView, id);
      if (busesIcon == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; the cast requires the root to be a LinearLayout.
      return new MapFilterMiniItemBinding((LinearLayout) rootView, busesCheckbox, busesIcon);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
