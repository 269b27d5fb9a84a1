/*
 * Holds typed references to the divider, icon and switch inside the switch_list_item layout, whose
 * root is a LinearLayout. Either inflate overload builds the view tree and forwards its root to
 * bind. bind resolves each child by id in a fixed order and throws a NullPointerException naming
 * the first id not found, so a returned binding always has every field set.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MSwitch;

public final class SwitchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerBaseItemBottom;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MSwitch switchView;

  private SwitchListItemBinding(@NonNull LinearLayout rootView, @NonNull View dividerBaseItemBottom,
      @NonNull AppCompatImageView icon, @NonNull MSwitch switchView) {
    this.rootView = rootView;
    this.dividerBaseItemBottom = dividerBaseItemBottom;
    this.icon = icon;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's layout params apply to the
    // root, while attachment waits for the addView below.
    View root = inflater.inflate(R.layout.switch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // dividerBaseItemBottom is held as a plain View, so any view type carrying this id satisfies
      // the lookup.
      id = R.id.divider_base_item_bottom;
      View dividerBaseItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBaseItemBottom == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.switch_view;
      MSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException after
      // all three lookups have passed.
      return new SwitchListItemBinding((LinearLayout) rootView, dividerBaseItemBottom, icon,
          switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
