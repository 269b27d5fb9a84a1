/*
 * Binds a divider layout that is just a single root view, so bind only checks for null and keeps
 * the view as it is. inflate builds the layout and hands its root to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class MarginLeft16dpDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MarginLeft16dpDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginLeft16dpDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarginLeft16dpDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.margin_left_16dp_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginLeft16dpDividerBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; any view type is accepted, since no cast
    // is made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MarginLeft16dpDividerBinding(rootView);
  }
}
