/*
 * Binds the loader layout, a FrameLayout root holding a ProgressBar. bind requires the ProgressBar
 * to be present and reuses the root as progressRoot, so progressRoot and getRoot() are one view.
 * The inflate overloads inflate the layout and pass its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class LoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loaderProgressBar;

  @NonNull
  public final FrameLayout progressRoot;

  /**
   * Takes progressRoot before loaderProgressBar, the reverse of the field order; bind passes its
   * arguments in this parameter order.
   */
  private LoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout progressRoot,
      @NonNull ProgressBar loaderProgressBar) {
    this.rootView = rootView;
    this.loaderProgressBar = loaderProgressBar;
    this.progressRoot = progressRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the inflated root, not parent, because attachToParent is handled by the addView call
    // below.
    View root = inflater.inflate(R.layout.loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.loaderProgressBar;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      FrameLayout progressRoot = (FrameLayout) rootView;

      return new LoaderBinding((FrameLayout) rootView, progressRoot, loaderProgressBar);
    }
    // With only one child looked up, the only name this can report is the ProgressBar's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
