/*
 * Wraps the favorites pager layout so callers reach its views through typed final fields instead
 * of repeated lookups. The root is a ConstraintLayout holding a circular progress indicator, an
 * empty-state LinearLayout, an empty-state image and a RecyclerView. Both inflate overloads end in
 * bind. bind looks up every required child by ID, then either builds the binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.garlato.navitia.sdk.ui.bookmark.R;

public final class NavitiaBookmarkPagerFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicatorPagerFavorite;

  @NonNull
  public final AppCompatImageView imageViewPagerFavoriteEmptyState;

  @NonNull
  public final LinearLayout linearLayoutPagerFavoriteEmptyState;

  @NonNull
  public final RecyclerView recyclerViewPagerFavorite;

  /**
   * Private, so an instance exists only after bind has found all four children; callers can then
   * treat every field as non-null.
   */
  private NavitiaBookmarkPagerFavoriteBinding(@NonNull ConstraintLayout root,
      @NonNull CircularProgressIndicator circularProgressIndicatorPagerFavorite,
      @NonNull AppCompatImageView imageViewPagerFavoriteEmptyState,
      @NonNull LinearLayout linearLayoutPagerFavoriteEmptyState,
      @NonNull RecyclerView recyclerViewPagerFavorite) {
    this.root = root;
    this.circularProgressIndicatorPagerFavorite = circularProgressIndicatorPagerFavorite;
    this.imageViewPagerFavoriteEmptyState = imageViewPagerFavoriteEmptyState;
    this.linearLayoutPagerFavoriteEmptyState = linearLayoutPagerFavoriteEmptyState;
    this.recyclerViewPagerFavorite = recyclerViewPagerFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkPagerFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkPagerFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed the parent only to derive layout params, with attach false. Attaching
    // is done separately by addView, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.navitia_bookmark_pager_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkPagerFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all lookups one shared failure path. A break leaves id holding the
    // ID that was not found. For example, if only the empty-state image is absent, the progress
    // indicator lookup succeeds and the break happens with id equal to
    // R.id.image_view_pager_favorite_empty_state.
    missingId: {
      id = R.id.circular_progress_indicator_pager_favorite;
      CircularProgressIndicator circularProgressIndicatorPagerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicatorPagerFavorite == null) {
        break missingId;
      }

      id = R.id.image_view_pager_favorite_empty_state;
      AppCompatImageView imageViewPagerFavoriteEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPagerFavoriteEmptyState == null) {
        break missingId;
      }

      id = R.id.linear_layout_pager_favorite_empty_state;
      LinearLayout linearLayoutPagerFavoriteEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPagerFavoriteEmptyState == null) {
        break missingId;
      }

      id = R.id.recycler_view_pager_favorite;
      RecyclerView recyclerViewPagerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPagerFavorite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // four children were found.
      return new NavitiaBookmarkPagerFavoriteBinding((ConstraintLayout) rootView,
          circularProgressIndicatorPagerFavorite, imageViewPagerFavoriteEmptyState,
          linearLayoutPagerFavoriteEmptyState, recyclerViewPagerFavorite);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // says which layout view to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
