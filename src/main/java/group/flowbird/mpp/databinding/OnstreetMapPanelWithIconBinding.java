/*
 * Binds the on-street map panel layout that has a cost label to typed references to its views. The
 * inflate methods inflate the layout resource, add the root to a parent only when asked, and hand
 * the root to bind. bind looks up the background image, the cost text, the icon and the shadow
 * under that root. If any one of them is absent, bind throws with the resource name of the first
 * missing view. Otherwise it wraps them with the root, which it casts to ConstraintLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetMapPanelWithIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final MTextView cost;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView shadow;

  /**
   * Parameters come in the order background, icon, shadow, rootView, cost, which is not the field
   * order. Three of them are AppCompatImageView, so a call that swaps those three still compiles,
   * and the call in bind must keep exactly this order.
   */
  private OnstreetMapPanelWithIconBinding(@NonNull AppCompatImageView background,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView shadow,
      @NonNull ConstraintLayout rootView, @NonNull MTextView cost) {
    this.rootView = rootView;
    this.background = background;
    this.cost = cost;
    this.icon = icon;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapPanelWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapPanelWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params, while the parent itself is
    // changed only by addView below. That call needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.onstreet_map_panel_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapPanelWithIconBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Lookups run in the order background, cost, icon, shadow. The first null stops the search,
    // and id then holds the id that the exception reports.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cost;
      // The found view is returned as MTextView with no explicit check, so a view with this id of
      // another type fails with a cast error rather than the missing-view exception.
      MTextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a wrong root type is.
      return new OnstreetMapPanelWithIconBinding(background, icon, shadow,
          (ConstraintLayout) rootView, cost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
