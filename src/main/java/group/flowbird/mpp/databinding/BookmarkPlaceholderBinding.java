/*
 * Holds the reference for the bookmark_placeholder layout, a FrameLayout root with one MButton,
 * newSession. The inflate overloads end in bind, which finds that single child or throws naming
 * its ID. BookmarkListFragmentBinding also calls bind on its included placeholder view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class BookmarkPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MButton newSession;

  /**
   * Private, so an instance always has a root and a button that bind has checked.
   */
  private BookmarkPlaceholderBinding(@NonNull FrameLayout rootView,
      @NonNull MButton newSession) {
    this.rootView = rootView;
    this.newSession = newSession;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. Attaching to it is done separately below.
    View root = inflater.inflate(R.layout.bookmark_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkPlaceholderBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      id = R.id.new_session;
      // This is the only required child, so the ID reported on failure is always new_session.
      MButton newSession = ViewBindings.findChildViewById(rootView, id);
      if (newSession == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing button is reported before a wrong root
      // type.
      return new BookmarkPlaceholderBinding((FrameLayout) rootView, newSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
