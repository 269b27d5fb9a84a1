/*
 * Wraps the header layout, whose root is an MTextView. bind checks the root for null and casts it.
 * Both inflate overloads create the view, optionally add it to the parent, then call bind.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final MTextView root;

  @NonNull
  public final MTextView headerTextView;

  private HeaderBinding(@NonNull MTextView rootView, @NonNull MTextView headerTextView) {
    this.root = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return root;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The header text view is the root itself, so headerTextView and getRoot refer to the same
    // object. Text or visibility set through either one shows on both.
    MTextView headerTextView = (MTextView) rootView;

    return new HeaderBinding((MTextView) rootView, headerTextView);
  }
}
