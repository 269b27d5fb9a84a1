/*
 * Binds the favourites header layout, whose root is a single TextView with no child views, so the
 * binding holds only that root. inflate reaches bind as usual, and bind does no id lookups at all.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.ui.bookmark.BookmarkResources;

public final class NavitiaBookmarkHolderFavoriteHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private NavitiaBookmarkHolderFavoriteHeaderBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the TextView as the returned view; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(BookmarkResources.layout.navitia_bookmark_holder_favorite_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteHeaderBinding bind(@NonNull View rootView) {
    // Guards explicitly because the @NonNull annotation is not enforced at run time, so a null
    // argument fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The only check is this cast: a root of any other view type throws ClassCastException.
    return new NavitiaBookmarkHolderFavoriteHeaderBinding((TextView) rootView);
  }
}
