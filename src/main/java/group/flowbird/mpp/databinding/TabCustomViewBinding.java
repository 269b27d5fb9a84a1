/*
 * Wraps the tab_custom_view layout, whose root is itself an MTextView, in a binding that exposes
 * only that view through getRoot. inflate builds the view and bind casts it, with no child
 * lookups.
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

public final class TabCustomViewBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private TabCustomViewBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected explicitly
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new TabCustomViewBinding((MTextView) rootView);
  }
}
