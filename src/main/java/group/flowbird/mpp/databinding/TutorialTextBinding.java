/*
 * Wraps a layout whose root is itself a single MTextView. bind looks up no children, and the
 * binding just holds that view; inflate creates the view from R.layout.tutorial_text and binds it.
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

@SuppressWarnings("all")
public final class TutorialTextBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private TutorialTextBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTextBinding bind(@NonNull View rootView) {
    // With no children to resolve, this null check is the only validation, and no missing-id
    // message can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the inflated root is not an MTextView.
    return new TutorialTextBinding((MTextView) rootView);
  }

  @NonNull
  public static TutorialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
