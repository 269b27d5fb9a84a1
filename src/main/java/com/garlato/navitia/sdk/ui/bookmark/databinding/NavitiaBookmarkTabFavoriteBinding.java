/*
 * Wraps the favorites tab layout and exposes its single TextView as a typed field on the
 * ConstraintLayout root. Both inflate overloads delegate to bind, which throws if that text view
 * is absent.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.bookmark.R;

public final class NavitiaBookmarkTabFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView textViewTabFavorite;

  private NavitiaBookmarkTabFavoriteBinding(@NonNull ConstraintLayout root,
      @NonNull TextView textViewTabFavorite) {
    this.root = root;
    this.textViewTabFavorite = textViewTabFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkTabFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkTabFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed the parent only for layout params and does not attach. Attaching
    // follows through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.navitia_bookmark_tab_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkTabFavoriteBinding bind(@NonNull View rootView) {
    // With one required view there is a single failure branch. A missing view produces a message
    // carrying the resource name of text_view_tab_favorite.
    int id = R.id.text_view_tab_favorite;
    TextView textViewTabFavorite = ViewBindings.findChildViewById(rootView, id);
    if (textViewTabFavorite == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if rootView is not a ConstraintLayout.
    return new NavitiaBookmarkTabFavoriteBinding((ConstraintLayout) rootView, textViewTabFavorite);
  }
}
