/*
 * Wraps the spinner_custom_item layout, which is a single MTextView with no children. bind casts
 * the given view and stores it both as the root and as text1, so no id lookup can fail.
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

public final class SpinnerCustomItemBinding implements ViewBinding {
  @NonNull
  private final MTextView root;

  @NonNull
  public final MTextView text1;

  private SpinnerCustomItemBinding(@NonNull MTextView root, @NonNull MTextView text1) {
    this.root = root;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return root;
  }

  @NonNull
  public static SpinnerCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.spinner_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCustomItemBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and produce a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MTextView text1 = (MTextView) rootView;

    // The same view is both root and text1.
    return new SpinnerCustomItemBinding(text1, text1);
  }
}
