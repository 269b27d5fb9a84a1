/*
 * Binds the history_list_header layout, whose root is itself the single MTextView. The root and
 * the historyHeader field are therefore one object, and no child lookup is done.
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

public final class HistoryListHeaderBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView historyHeader;

  private HistoryListHeaderBinding(@NonNull MTextView rootView,
      @NonNull MTextView historyHeader) {
    this.rootView = rootView;
    this.historyHeader = historyHeader;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters, and adding to the parent happens
    // separately. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.history_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListHeaderBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MTextView historyHeader = (MTextView) rootView;

    return new HistoryListHeaderBinding((MTextView) rootView, historyHeader);
  }
}
