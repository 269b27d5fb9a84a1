/*
 * Wraps the transit_in_progress_empty_space layout with no children looked up, exposing only its
 * root as a plain View. Inflating and binding follow the same path as the other bindings, but with
 * no cast, so any root type is accepted.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TransitInProgressEmptySpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private TransitInProgressEmptySpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitInProgressEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitInProgressEmptySpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_in_progress_empty_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitInProgressEmptySpaceBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull is only an annotation. Without it a null root would
    // be stored and getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TransitInProgressEmptySpaceBinding(rootView);
  }
}
