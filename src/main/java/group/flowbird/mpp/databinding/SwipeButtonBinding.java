/*
 * Binds the three views of the swipe_button layout to typed fields when the layout's children are
 * inflated straight into a caller-supplied parent. inflate adds the layout's views to that parent
 * and then hands the parent to bind. bind looks up each child by id and builds the holder, so
 * getRoot returns that parent rather than a separately inflated root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class SwipeButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView button;

  @NonNull
  public final ImageFilterView buttonBackground;

  @NonNull
  public final MTextView description;

  private SwipeButtonBinding(@NonNull View rootView, @NonNull ImageFilterView button,
      @NonNull ImageFilterView buttonBackground, @NonNull MTextView description) {
    this.rootView = rootView;
    this.button = button;
    this.buttonBackground = buttonBackground;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks button, then buttonBackground, then description, and id holds whichever id is being
   * looked up. If one view is absent, the exception names it; a layout lacking only description
   * gives a message ending in description's resource name.
   */
  @NonNull
  public static SwipeButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      ImageFilterView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonBackground;
      ImageFilterView buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new SwipeButtonBinding((View) rootView, button, buttonBackground, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are placed directly inside it and it
    // becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.swipe_button, parent);
    return bind(parent);
  }
}
