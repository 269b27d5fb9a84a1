/*
 * Wraps the history_element layout, whose root is a CardView with no bound children. bind
 * null-checks and casts that root. The inflate overloads create the layout, optionally attach it
 * and then bind it.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class HistoryElementBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView historyRoot;

  private HistoryElementBinding(@NonNull CardView rootView, @NonNull CardView historyRoot) {
    this.root = rootView;
    this.historyRoot = historyRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static HistoryElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryElementBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at runtime, so this check makes a null root fail with a
    // NullPointerException that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // historyRoot is the root view itself, so it and getRoot return the same CardView. A root of
    // another type throws ClassCastException here.
    CardView historyRoot = (CardView) rootView;

    return new HistoryElementBinding((CardView) rootView, historyRoot);
  }
}
