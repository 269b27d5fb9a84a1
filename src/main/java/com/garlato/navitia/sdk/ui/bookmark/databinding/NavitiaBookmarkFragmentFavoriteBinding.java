/*
 * Binds the favourites screen layout to typed fields: a ConstraintLayout root holding two image
 * buttons, a card, a tab strip, a title and a ViewPager2. Callers can use either inflate overload,
 * and both funnel into bind, or they can call bind on a view that is already inflated. bind
 * resolves each child by id in a fixed order and builds the object only when all six are found, so
 * every public field is non-null once construction succeeds.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.garlato.navitia.sdk.ui.bookmark.BookmarkResources;

public final class NavitiaBookmarkFragmentFavoriteBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton imageButtonFavoriteAdd;

  @NonNull
  public final ImageButton imageButtonFavoriteBack;

  @NonNull
  public final MaterialCardView materialCardViewFavorite;

  @NonNull
  public final TabLayout tabLayoutFavorite;

  @NonNull
  public final TextView textViewFavoriteTitle;

  @NonNull
  public final ViewPager2 viewPager2Favorite;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private NavitiaBookmarkFragmentFavoriteBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton imageButtonFavoriteAdd, @NonNull ImageButton imageButtonFavoriteBack,
      @NonNull MaterialCardView materialCardViewFavorite, @NonNull TabLayout tabLayoutFavorite,
      @NonNull TextView textViewFavoriteTitle, @NonNull ViewPager2 viewPager2Favorite) {
    this.root = root;
    this.imageButtonFavoriteAdd = imageButtonFavoriteAdd;
    this.imageButtonFavoriteBack = imageButtonFavoriteBack;
    this.materialCardViewFavorite = materialCardViewFavorite;
    this.tabLayoutFavorite = tabLayoutFavorite;
    this.textViewFavoriteTitle = textViewFavoriteTitle;
    this.viewPager2Favorite = viewPager2Favorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the root without layout params from any parent and
    // detached; the caller adds it to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkFragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // is left to the explicit addView below, so bind receives the layout's own root and not the
    // parent.
    View root = inflater.inflate(BookmarkResources.layout.navitia_bookmark_fragment_favorite, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException here, so attaching requires a
      // real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkFragmentFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed. For
    // example, if both tab_layout_favorite and text_view_favorite_title are absent, the tab layout
    // is checked first and only its name reaches the message.
    missingId: {
      id = BookmarkResources.id.image_button_favorite_add;
      ImageButton imageButtonFavoriteAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFavoriteAdd == null) {
        break missingId;
      }

      id = BookmarkResources.id.image_button_favorite_back;
      ImageButton imageButtonFavoriteBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonFavoriteBack == null) {
        break missingId;
      }

      id = BookmarkResources.id.material_card_view_favorite;
      MaterialCardView materialCardViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewFavorite == null) {
        break missingId;
      }

      id = BookmarkResources.id.tab_layout_favorite;
      TabLayout tabLayoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutFavorite == null) {
        break missingId;
      }

      id = BookmarkResources.id.text_view_favorite_title;
      TextView textViewFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteTitle == null) {
        break missingId;
      }

      id = BookmarkResources.id.view_pager_2_favorite;
      ViewPager2 viewPager2Favorite = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2Favorite == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new NavitiaBookmarkFragmentFavoriteBinding((ConstraintLayout) rootView,
          imageButtonFavoriteAdd, imageButtonFavoriteBack, materialCardViewFavorite,
          tabLayoutFavorite, textViewFavoriteTitle, viewPager2Favorite);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
