/*
 * Binds the custom_divider layout, a LinearLayout root that is also exposed as dividerLl, holding
 * one child View with id divider_view. Both inflate overloads end in bind, which casts the root,
 * looks up that single child and throws a NullPointerException naming divider_view when it is
 * absent.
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

public final class CustomDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root from getRoot, since bind assigns it from the cast root rather than
   * from a lookup.
   */
  @NonNull
  public final LinearLayout dividerLl;

  @NonNull
  public final View dividerView;

  private CustomDividerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dividerLl,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerLl = dividerLl;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's own root; attaching to parent is
    // done by hand when requested.
    View root = inflater.inflate(R.layout.custom_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDividerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself, so a root that is not a LinearLayout throws ClassCastException
      // before the lookup runs.
      LinearLayout dividerLl = (LinearLayout) rootView;

      // The child is typed as a plain View, so any view class in the layout satisfies it; its id
      // uses an underscore while the field is camelCase.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after the single lookup succeeds, so both fields are non-null here.
      return new CustomDividerBinding((LinearLayout) rootView, dividerLl, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
