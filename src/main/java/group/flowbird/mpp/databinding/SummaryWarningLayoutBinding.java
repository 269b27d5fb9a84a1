/*
 * Wraps the summary_warning_layout layout, which is a single MTextView. It exposes no field other
 * than the root reached through getRoot(), and bind only checks for null and casts.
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

public final class SummaryWarningLayoutBinding implements ViewBinding {
  @NonNull
  private final MTextView root;

  private SummaryWarningLayoutBinding(@NonNull MTextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return root;
  }

  @NonNull
  public static SummaryWarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryWarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand below only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.summary_warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryWarningLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast and give a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an MTextView or the cast throws ClassCastException.
    return new SummaryWarningLayoutBinding((MTextView) rootView);
  }
}
