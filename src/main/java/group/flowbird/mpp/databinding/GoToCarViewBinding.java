/*
 * Wraps the go_to_car_view layout, whose root is a single MTextView with no child views to look
 * up. Both inflate overloads end in bind, which only checks the root for null and casts it, so
 * getRoot returns that same view.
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

public final class GoToCarViewBinding implements ViewBinding {
  @NonNull
  private final MTextView root;

  private GoToCarViewBinding(@NonNull MTextView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return root;
  }

  @NonNull
  public static GoToCarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoToCarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent alone decides whether the view is
    // added.
    View root = inflater.inflate(R.layout.go_to_car_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoToCarViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GoToCarViewBinding((MTextView) rootView);
  }
}
