/*
 * Wraps a layout whose root is a single MTextView, so there are no child lookups: both inflate
 * overloads end in bind, which casts the root and keeps it for getRoot.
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

public final class EpurseTopUpStepLayoutBinding implements ViewBinding {
  @NonNull private final MTextView rootView;

  private EpurseTopUpStepLayoutBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can take layout params from it
    // without adding the view, which the next step does when asked.
    View root = inflater.inflate(R.layout.epurse_top_up_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpurseTopUpStepLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an MTextView fails here with ClassCastException.
    return new EpurseTopUpStepLayoutBinding((MTextView) rootView);
  }
}
