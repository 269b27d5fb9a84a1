/*
 * Binds the horizontal_scroll_map_list_item layout, a LinearLayout holding an AppCompatImageView
 * icon and an MTextView titleDescription. inflate produces the tree and passes its root to bind.
 * bind looks up icon and then title_description, and builds the binding only when both exist;
 * otherwise it throws with the missing id's name.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class HorizontalScrollMapListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView titleDescription;

  private HorizontalScrollMapListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MTextView titleDescription) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleDescription = titleDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalScrollMapListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalScrollMapListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.horizontal_scroll_map_list_item, parent, false);
    // attachToParent true requires parent to be non-null. The view is added last, after it was
    // inflated with the parent's layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalScrollMapListItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, so when both children are missing the error names icon,
    // the first one checked.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_description;
      MTextView titleDescription = ViewBindings.findChildViewById(rootView, id);
      if (titleDescription == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new HorizontalScrollMapListItemBinding((LinearLayout) rootView, icon,
          titleDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message ends with the full
    // resource name, for example that of title_description.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
