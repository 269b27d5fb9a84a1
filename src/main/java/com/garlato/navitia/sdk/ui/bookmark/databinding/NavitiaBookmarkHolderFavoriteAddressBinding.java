/*
 * Binds the address favourite item layout, rooted at a MaterialCardView, to typed references for
 * its barrier, menu button, icon, name and subname text views, and an overlay view. Both inflate
 * overloads end in bind. bind looks up the six children by id in declaration order and stops at
 * the first one that is absent; if all are present, it passes them with the cast root to the
 * private constructor.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.bookmark.BookmarkResources;

public final class NavitiaBookmarkHolderFavoriteAddressBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView so getRoot hands back the card itself without a cast.
   */
  @NonNull
  private final MaterialCardView root;

  /**
   * A Barrier is a View in the hierarchy, so bind requires it like any other child even though it
   * only guides constraints.
   */
  @NonNull
  public final Barrier barrierFavoriteAddress;

  @NonNull
  public final AppCompatImageButton imageButtonHolderFavoriteAddressMenu;

  @NonNull
  public final ImageView imageViewHolderFavoriteAddress;

  @NonNull
  public final TextView textViewHolderFavoriteAddressName;

  @NonNull
  public final TextView textViewHolderFavoriteAddressSubname;

  @NonNull
  public final View viewHolderFavoriteAddressOverlay;

  /**
   * Only stores references and does no checks of its own; it relies on bind to reject nulls first.
   */
  private NavitiaBookmarkHolderFavoriteAddressBinding(@NonNull MaterialCardView root,
      @NonNull Barrier barrierFavoriteAddress,
      @NonNull AppCompatImageButton imageButtonHolderFavoriteAddressMenu,
      @NonNull ImageView imageViewHolderFavoriteAddress,
      @NonNull TextView textViewHolderFavoriteAddressName,
      @NonNull TextView textViewHolderFavoriteAddressSubname,
      @NonNull View viewHolderFavoriteAddressOverlay) {
    this.root = root;
    this.barrierFavoriteAddress = barrierFavoriteAddress;
    this.imageButtonHolderFavoriteAddressMenu = imageButtonHolderFavoriteAddressMenu;
    this.imageViewHolderFavoriteAddress = imageViewHolderFavoriteAddress;
    this.textViewHolderFavoriteAddressName = textViewHolderFavoriteAddressName;
    this.textViewHolderFavoriteAddressSubname = textViewHolderFavoriteAddressSubname;
    this.viewHolderFavoriteAddressOverlay = viewHolderFavoriteAddressOverlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteAddressBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which leaves the card detached for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteAddressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card layout params that match that
    // parent, while the returned view stays the card itself, which is what bind must receive.
    View root = inflater.inflate(BookmarkResources.layout.navitia_bookmark_holder_favorite_address, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The order of the checks fixes which id the error names. If both the barrier and the overlay
    // are absent, the barrier is tried first and the message reports barrier_favorite_address.
    missingId: {
      id = BookmarkResources.id.barrier_favorite_address;
      Barrier barrierFavoriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (barrierFavoriteAddress == null) {
        break missingId;
      }

      id = BookmarkResources.id.image_button_holder_favorite_address_menu;
      // The lookup is generic, so the declared type here drives an unchecked cast; a view with
      // this id but another class throws ClassCastException at this assignment, not at the null
      // check.
      AppCompatImageButton imageButtonHolderFavoriteAddressMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderFavoriteAddressMenu == null) {
        break missingId;
      }

      id = BookmarkResources.id.image_view_holder_favorite_address;
      ImageView imageViewHolderFavoriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteAddress == null) {
        break missingId;
      }

      id = BookmarkResources.id.text_view_holder_favorite_address_name;
      TextView textViewHolderFavoriteAddressName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteAddressName == null) {
        break missingId;
      }

      id = BookmarkResources.id.text_view_holder_favorite_address_subname;
      TextView textViewHolderFavoriteAddressSubname = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteAddressSubname == null) {
        break missingId;
      }

      id = BookmarkResources.id.view_holder_favorite_address_overlay;
      View viewHolderFavoriteAddressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderFavoriteAddressOverlay == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a MaterialCardView.
      return new NavitiaBookmarkHolderFavoriteAddressBinding((MaterialCardView) rootView,
          barrierFavoriteAddress, imageButtonHolderFavoriteAddressMenu, imageViewHolderFavoriteAddress,
          textViewHolderFavoriteAddressName, textViewHolderFavoriteAddressSubname,
          viewHolderFavoriteAddressOverlay);
    }
    // Reached only via a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
