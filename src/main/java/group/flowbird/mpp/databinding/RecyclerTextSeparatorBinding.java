/*
 * Wraps the recycler_text_separator layout, whose whole tree is a single MTextView, so the binding
 * holds only that root and bind performs no child lookups.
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

public final class RecyclerTextSeparatorBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  private RecyclerTextSeparatorBinding(@NonNull MTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTextSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_text_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextSeparatorBinding bind(@NonNull View rootView) {
    // A null root is rejected here with its own message instead of surfacing later through
    // getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an MTextView; another view type makes this cast throw ClassCastException.
    return new RecyclerTextSeparatorBinding((MTextView) rootView);
  }
}
