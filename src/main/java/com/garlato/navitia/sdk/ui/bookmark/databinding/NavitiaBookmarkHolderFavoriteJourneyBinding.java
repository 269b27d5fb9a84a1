/*
 * Wraps one favourite-journey card so callers reach its six child views through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up each required
 * id under the root, casts the root to MaterialCardView and passes everything to the private
 * constructor. A missing child makes bind throw, so every instance that exists holds all six
 * views. Use inflate for a fresh view, or bind for a view already inflated from this layout
 * elsewhere.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.bookmark.R;

@SuppressWarnings("ALL")
public final class NavitiaBookmarkHolderFavoriteJourneyBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot, which narrows ViewBinding's View return type to
   * MaterialCardView so callers need no cast.
   */
  @NonNull
  private final MaterialCardView rootCardView;

  @NonNull
  public final FlexboxLayout flexboxLayoutHolderFavoriteJourneyFrieze;

  @NonNull
  public final AppCompatImageButton imageButtonHolderFavoriteJourneyMenu;

  @NonNull
  public final ImageView imageViewHolderFavoriteJourneyDestination;

  @NonNull
  public final ImageView imageViewHolderFavoriteJourneyOrigin;

  @NonNull
  public final AppCompatTextView textViewHolderFavoriteJourneyDestination;

  @NonNull
  public final AppCompatTextView textViewHolderFavoriteJourneyOrigin;

  /**
   * Only bind calls this, and only after every view was found, which is why each field can be
   * non-null.
   */
  private NavitiaBookmarkHolderFavoriteJourneyBinding(@NonNull MaterialCardView rootCardView,
      @NonNull FlexboxLayout flexboxLayoutHolderFavoriteJourneyFrieze,
      @NonNull AppCompatImageButton imageButtonHolderFavoriteJourneyMenu,
      @NonNull ImageView imageViewHolderFavoriteJourneyDestination,
      @NonNull ImageView imageViewHolderFavoriteJourneyOrigin,
      @NonNull AppCompatTextView textViewHolderFavoriteJourneyDestination,
      @NonNull AppCompatTextView textViewHolderFavoriteJourneyOrigin) {
    this.rootCardView = rootCardView;
    this.flexboxLayoutHolderFavoriteJourneyFrieze = flexboxLayoutHolderFavoriteJourneyFrieze;
    this.imageButtonHolderFavoriteJourneyMenu = imageButtonHolderFavoriteJourneyMenu;
    this.imageViewHolderFavoriteJourneyDestination = imageViewHolderFavoriteJourneyDestination;
    this.imageViewHolderFavoriteJourneyOrigin = imageViewHolderFavoriteJourneyOrigin;
    this.textViewHolderFavoriteJourneyDestination = textViewHolderFavoriteJourneyDestination;
    this.textViewHolderFavoriteJourneyOrigin = textViewHolderFavoriteJourneyOrigin;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCardView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static NavitiaBookmarkHolderFavoriteJourneyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteJourneyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only to supply layout
    // params, and attaching is done by hand below so that bind receives the layout's own root
    // rather than the parent. The parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.navitia_bookmark_holder_favorite_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the fixed order below and stops at the first one that is absent. rootView
   * must be this layout's MaterialCardView root, or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static NavitiaBookmarkHolderFavoriteJourneyBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it names the view that was not found.
    int id;
    // Any break leaves this labelled block and falls through to the throw. Reaching the end of the
    // block means all six views exist.
    missingId: {
      id = R.id.flexbox_layout_holder_favorite_journey_frieze;
      FlexboxLayout flexboxLayoutHolderFavoriteJourneyFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderFavoriteJourneyFrieze == null) {
        break missingId;
      }

      id = R.id.image_button_holder_favorite_journey_menu;
      AppCompatImageButton imageButtonHolderFavoriteJourneyMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderFavoriteJourneyMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_favorite_journey_destination;
      ImageView imageViewHolderFavoriteJourneyDestination = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteJourneyDestination == null) {
        break missingId;
      }

      id = R.id.image_view_holder_favorite_journey_origin;
      ImageView imageViewHolderFavoriteJourneyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteJourneyOrigin == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_journey_destination;
      AppCompatTextView textViewHolderFavoriteJourneyDestination = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteJourneyDestination == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_journey_origin;
      AppCompatTextView textViewHolderFavoriteJourneyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteJourneyOrigin == null) {
        break missingId;
      }

      return new NavitiaBookmarkHolderFavoriteJourneyBinding((MaterialCardView) rootView, flexboxLayoutHolderFavoriteJourneyFrieze, imageButtonHolderFavoriteJourneyMenu, imageViewHolderFavoriteJourneyDestination, imageViewHolderFavoriteJourneyOrigin, textViewHolderFavoriteJourneyDestination, textViewHolderFavoriteJourneyOrigin);
    }
    // getResourceName returns the package:type/entry form. For example, a missing menu button
    // gives a message ending in ":id/image_button_holder_favorite_journey_menu". Only the first
    // missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
