/*
 * Wraps the snackbar_container_layout layout, whose root CoordinatorLayout is the only view it
 * exposes. No children are looked up: bind casts the given view and stores it both as the root and
 * as snackbarContainer.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class SnackbarContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private SnackbarContainerLayoutBinding(@NonNull CoordinatorLayout root,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.root = root;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static SnackbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added to parent only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.snackbar_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarContainerLayoutBinding bind(@NonNull View rootView) {
    // No id lookup touches rootView here, so without this check a null view would pass the cast
    // and give a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CoordinatorLayout snackbarContainer = (CoordinatorLayout) rootView;

    // The same object fills both fields, so getRoot() and snackbarContainer refer to one view.
    return new SnackbarContainerLayoutBinding(snackbarContainer, snackbarContainer);
  }
}
