/*
 * Binds the item_header layout, whose root is itself the header text view, so the root and
 * headerTextView are the same object. No child lookup happens: bind only checks for null and casts
 * the given view.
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

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView headerTextView;

  private ItemHeaderBinding(@NonNull MTextView rootView, @NonNull MTextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Explicit check, because the cast below would accept a null reference without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the header, so both constructor arguments are the same MTextView; a root of
    // any other type fails here with ClassCastException.
    MTextView headerTextView = (MTextView) rootView;

    return new ItemHeaderBinding((MTextView) rootView, headerTextView);
  }
}
