/*
 * Binds the custom_bottom_sheet layout, a ConstraintLayout holding a FrameLayout with id
 * bottomContainer and an included scroll layout exposed as a nested
 * BottomSheetScrollLayoutBinding. Both inflate overloads end in bind, which finds bottomContainer,
 * then the scroll layout view, then binds that view's children through the nested binding. A
 * missing view at this level raises a NullPointerException naming its resource id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class CustomBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Nested binding for the included scroll layout; views inside it are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final BottomSheetScrollLayoutBinding scrollLayout;

  private CustomBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull BottomSheetScrollLayoutBinding scrollLayout) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // ConstraintLayout; parent only supplies layout params.
    View root = inflater.inflate(R.layout.custom_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // bottomContainer is checked before scrollLayout, so when both are absent the message names
      // bottomContainer.
      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      // Kept as a plain View because its children are resolved by the nested bind call below.
      View scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }
      // Anything BottomSheetScrollLayoutBinding.bind throws is not caught here and propagates to
      // the caller.
      BottomSheetScrollLayoutBinding binding_scrollLayout = BottomSheetScrollLayoutBinding.bind(scrollLayout);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CustomBottomSheetBinding((ConstraintLayout) rootView, bottomContainer,
          binding_scrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
