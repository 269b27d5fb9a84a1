/*
 * Binds the favourite-place card layout to six typed child-view fields plus its MaterialCardView
 * root. inflate creates the view tree and delegates to bind. bind resolves each id in a fixed
 * order and builds an immutable instance only when all six are present. Otherwise it throws,
 * naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.bookmark.R;

@SuppressWarnings("ALL")
public final class NavitiaBookmarkHolderFavoritePlaceBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose override returns MaterialCardView rather than plain View.
   */
  @NonNull
  private final MaterialCardView rootCardView;

  @NonNull
  public final AppCompatImageButton imageButtonHolderFavoritePlaceMenu;

  @NonNull
  public final ImageView imageViewHolderFavoritePlace;

  @NonNull
  public final TextView textViewHolderFavoritePlaceAddress;

  @NonNull
  public final TextView textViewHolderFavoritePlaceCity;

  @NonNull
  public final TextView textViewHolderFavoritePlaceName;

  /**
   * Declared as plain View, so callers get no subclass-specific methods from this field.
   */
  @NonNull
  public final View viewHolderFavoritePlaceOverlay;

  /**
   * Reached only from bind once every lookup has succeeded.
   */
  private NavitiaBookmarkHolderFavoritePlaceBinding(@NonNull MaterialCardView rootCardView,
      @NonNull AppCompatImageButton imageButtonHolderFavoritePlaceMenu,
      @NonNull ImageView imageViewHolderFavoritePlace,
      @NonNull TextView textViewHolderFavoritePlaceAddress,
      @NonNull TextView textViewHolderFavoritePlaceCity,
      @NonNull TextView textViewHolderFavoritePlaceName,
      @NonNull View viewHolderFavoritePlaceOverlay) {
    this.rootCardView = rootCardView;
    this.imageButtonHolderFavoritePlaceMenu = imageButtonHolderFavoritePlaceMenu;
    this.imageViewHolderFavoritePlace = imageViewHolderFavoritePlace;
    this.textViewHolderFavoritePlaceAddress = textViewHolderFavoritePlaceAddress;
    this.textViewHolderFavoritePlaceCity = textViewHolderFavoritePlaceCity;
    this.textViewHolderFavoritePlaceName = textViewHolderFavoritePlaceName;
    this.viewHolderFavoritePlaceOverlay = viewHolderFavoritePlaceOverlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoritePlaceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoritePlaceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false to the inflater keeps the returned view as the card itself.
    // The optional manual addView then attaches it, and a null parent with attachToParent true
    // fails at that call.
    View root = inflater.inflate(R.layout.navitia_bookmark_holder_favorite_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoritePlaceBinding bind(@NonNull View rootView) {
    // rootView must be the card root inflated from this layout. A view of another type fails the
    // cast in the return, and a missing child fails one of the null checks.
    int id;
    // Each break skips the constructor call and reaches the throw below, where the last assigned
    // id identifies the missing view.
    missingId: {
      id = R.id.image_button_holder_favorite_place_menu;
      AppCompatImageButton imageButtonHolderFavoritePlaceMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderFavoritePlaceMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_favorite_place;
      ImageView imageViewHolderFavoritePlace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoritePlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_place_address;
      TextView textViewHolderFavoritePlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoritePlaceAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_place_city;
      TextView textViewHolderFavoritePlaceCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoritePlaceCity == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_place_name;
      TextView textViewHolderFavoritePlaceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoritePlaceName == null) {
        break missingId;
      }

      id = R.id.view_holder_favorite_place_overlay;
      View viewHolderFavoritePlaceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderFavoritePlaceOverlay == null) {
        break missingId;
      }

      // All six lookups passed, so none of the constructor arguments is null.
      return new NavitiaBookmarkHolderFavoritePlaceBinding((MaterialCardView) rootView, imageButtonHolderFavoritePlaceMenu, imageViewHolderFavoritePlace, textViewHolderFavoritePlaceAddress, textViewHolderFavoritePlaceCity, textViewHolderFavoritePlaceName, viewHolderFavoritePlaceOverlay);
    }
    // Converts the numeric id into its package-qualified entry name, for example one ending in
    // ":id/view_holder_favorite_place_overlay" when only the overlay is absent. If several views
    // are missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
