/*
 * Binds the action_include layout, a lone MTextView with no child views. Whether reached through
 * inflate or called directly, bind casts the root and uses it for both the root and tvAction, so
 * the two always point to the same text view.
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

public final class ActionIncludeBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView tvAction;

  private ActionIncludeBinding(@NonNull MTextView rootView, @NonNull MTextView tvAction) {
    this.rootView = rootView;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionIncludeBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here because the later casts would let null through unchanged
    // and break the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MTextView tvAction = (MTextView) rootView;

    return new ActionIncludeBinding((MTextView) rootView, tvAction);
  }
}
