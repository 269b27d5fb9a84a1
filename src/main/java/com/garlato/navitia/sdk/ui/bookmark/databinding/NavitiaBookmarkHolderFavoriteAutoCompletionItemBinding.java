/*
 * Binds the auto-completion item layout to typed fields: a MaterialCardView holding a
 * ConstraintLayout, with an icon and two text views for address and city. Both inflate overloads
 * inflate the layout without letting the inflater attach it, then call bind. bind checks the four
 * children by id in a fixed order and throws for the first one missing, so a built binding never
 * holds a null field.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.bookmark.BookmarkResources;

public final class NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot returns the card without a cast by the caller.
   */
  @NonNull
  private final MaterialCardView root;

  /**
   * The inner ConstraintLayout is required as well as the card root, so a layout that drops this
   * wrapper fails in bind even if its text views remain.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutHolderFavoriteAutoCompletionItem;

  @NonNull
  public final ImageView imageViewHolderFavoriteAutoCompletionItemIcon;

  @NonNull
  public final TextView textViewHolderFavoriteAutoCompletionItemAddress;

  @NonNull
  public final TextView textViewHolderFavoriteAutoCompletionItemCity;

  /**
   * Stores the already-checked views; instances can only be created through bind.
   */
  private NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding(@NonNull MaterialCardView root,
      @NonNull ConstraintLayout constraintLayoutHolderFavoriteAutoCompletionItem,
      @NonNull ImageView imageViewHolderFavoriteAutoCompletionItemIcon,
      @NonNull TextView textViewHolderFavoriteAutoCompletionItemAddress,
      @NonNull TextView textViewHolderFavoriteAutoCompletionItemCity) {
    this.root = root;
    this.constraintLayoutHolderFavoriteAutoCompletionItem = constraintLayoutHolderFavoriteAutoCompletionItem;
    this.imageViewHolderFavoriteAutoCompletionItemIcon = imageViewHolderFavoriteAutoCompletionItemIcon;
    this.textViewHolderFavoriteAutoCompletionItemAddress = textViewHolderFavoriteAutoCompletionItemAddress;
    this.textViewHolderFavoriteAutoCompletionItemCity = textViewHolderFavoriteAutoCompletionItemCity;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the item comes back detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; passing false keeps the card as the
    // returned view so bind can cast it.
    View root = inflater.inflate(BookmarkResources.layout.navitia_bookmark_holder_favorite_auto_completion_item, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The checks run in declaration order. If only the city text view is missing, the first three
    // lookups pass and the message names text_view_holder_favorite_auto_completion_item_city.
    missingId: {
      id = BookmarkResources.id.constraint_layout_holder_favorite_auto_completion_item;
      ConstraintLayout constraintLayoutHolderFavoriteAutoCompletionItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderFavoriteAutoCompletionItem == null) {
        break missingId;
      }

      id = BookmarkResources.id.image_view_holder_favorite_auto_completion_item_icon;
      ImageView imageViewHolderFavoriteAutoCompletionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteAutoCompletionItemIcon == null) {
        break missingId;
      }

      id = BookmarkResources.id.text_view_holder_favorite_auto_completion_item_address;
      TextView textViewHolderFavoriteAutoCompletionItemAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteAutoCompletionItemAddress == null) {
        break missingId;
      }

      id = BookmarkResources.id.text_view_holder_favorite_auto_completion_item_city;
      TextView textViewHolderFavoriteAutoCompletionItemCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteAutoCompletionItemCity == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a MaterialCardView; that
      // failure is separate from the missing-view path.
      return new NavitiaBookmarkHolderFavoriteAutoCompletionItemBinding((MaterialCardView) rootView,
          constraintLayoutHolderFavoriteAutoCompletionItem, imageViewHolderFavoriteAutoCompletionItemIcon,
          textViewHolderFavoriteAutoCompletionItemAddress, textViewHolderFavoriteAutoCompletionItemCity);
    }
    // Reached only through a break; id holds the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
