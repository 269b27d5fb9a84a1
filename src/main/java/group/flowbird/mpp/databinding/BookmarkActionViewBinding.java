/*
 * Holds references for the bookmark_action_view layout, a FrameLayout root with an
 * AppCompatImageView icon and an MTextView text. The inflate overloads and direct callers all go
 * through bind. bind exposes the root a second time as backgroundColor, and then looks up the two
 * children by ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BookmarkActionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundColor;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MTextView text;

  private BookmarkActionViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundColor, @NonNull AppCompatImageView icon,
      @NonNull MTextView text) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkActionViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // backgroundColor is the root itself, cast before any lookup. A root that is not a
      // FrameLayout therefore throws a ClassCastException before a missing child could be
      // reported.
      FrameLayout backgroundColor = (FrameLayout) rootView;

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      MTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and backgroundColor are the same object, so changes made through either one
      // affect the other.
      return new BookmarkActionViewBinding((FrameLayout) rootView, backgroundColor, icon, text);
    }
    // The id variable still holds the ID of the lookup that failed, either icon or text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
