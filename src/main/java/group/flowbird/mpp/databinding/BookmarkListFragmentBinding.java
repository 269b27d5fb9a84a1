/*
 * Holds references for the bookmark_list_fragment layout, a LinearLayout root with a placeholder,
 * a header, a RecyclerView of bookmarks and a toolbar. Three of these children are included
 * layouts. bind wraps each of them in its own binding class right after finding it, so the
 * placeholder's button and the toolbar's views are checked in the same call. Callers reach those
 * inner views through the nested binding fields.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class BookmarkListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookmarkPlaceholderBinding bookmarksPlaceholder;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private BookmarkListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BookmarkPlaceholderBinding bookmarksPlaceholder,
      @NonNull HeaderBinding headerTextView, @NonNull RecyclerView rvBookmarks,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bookmarksPlaceholder = bookmarksPlaceholder;
    this.headerTextView = headerTextView;
    this.rvBookmarks = rvBookmarks;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attaching are split, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bookmark_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bookmarks_placeholder;
      View bookmarksPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bookmarksPlaceholder == null) {
        break missingId;
      }
      // BookmarkPlaceholderBinding.bind requires its new_session child. If that child is missing,
      // it throws before the header, list and toolbar are looked up.
      BookmarkPlaceholderBinding binding_bookmarksPlaceholder = BookmarkPlaceholderBinding.bind(bookmarksPlaceholder);

      id = R.id.header_text_view;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      // The RecyclerView is returned as found, with no adapter or layout manager set here, so the
      // caller must set them up.
      id = R.id.rv_bookmarks;
      RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // All four children have been found and bound before the root is cast to LinearLayout. A
      // wrong root type is therefore the last failure this method can raise.
      return new BookmarkListFragmentBinding((LinearLayout) rootView,
          binding_bookmarksPlaceholder, binding_headerTextView, rvBookmarks, binding_toolbar);
    }
    // The message holds the full resource name of the first direct child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
