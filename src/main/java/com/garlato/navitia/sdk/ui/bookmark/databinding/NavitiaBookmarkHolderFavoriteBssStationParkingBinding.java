/*
 * Binds the Bss station parking favourite item layout to typed fields. Its MaterialCardView root
 * holds a logo, a name text view, two badge slots each made of an image, an icon and a text view,
 * and an overlay. Both inflate overloads inflate the card detached and then call bind. bind
 * resolves nine children in declaration order and either builds the binding with all of them or
 * throws, naming the first id it could not find. Callers reach the card through getRoot and the
 * children through the public final fields.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.bookmark.BookmarkResources;

public final class NavitiaBookmarkHolderFavoriteBssStationParkingBinding implements ViewBinding {
  /**
   * Private and typed as MaterialCardView; getRoot exposes it with that narrower type.
   */
  @NonNull
  private final MaterialCardView root;

  /**
   * Badge 1 has three fields: this image, its Badge1Icon image and its Badge1 text view. Badge 2
   * mirrors them with the same three roles, so code filling one badge must touch all three of its
   * fields.
   */
  @NonNull
  public final ImageView imageViewHolderFavoriteBssStationParkingBadge1;

  @NonNull
  public final ImageView imageViewHolderFavoriteBssStationParkingBadge1Icon;

  @NonNull
  public final ImageView imageViewHolderFavoriteBssStationParkingBadge2;

  @NonNull
  public final ImageView imageViewHolderFavoriteBssStationParkingBadge2Icon;

  @NonNull
  public final ImageView imageViewHolderFavoriteBssStationParkingLogo;

  @NonNull
  public final TextView textViewHolderFavoriteBssStationParkingBadge1;

  @NonNull
  public final TextView textViewHolderFavoriteBssStationParkingBadge2;

  @NonNull
  public final TextView textViewHolderFavoriteBssStationParkingName;

  /**
   * Typed as a plain View, so any widget class carrying this id satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View viewHolderFavoriteBssStationParkingOverlay;

  /**
   * Parameter order matches the field declarations and the lookups in bind. The nine children
   * arrive already checked, so the constructor only stores them.
   */
  private NavitiaBookmarkHolderFavoriteBssStationParkingBinding(@NonNull MaterialCardView root,
      @NonNull ImageView imageViewHolderFavoriteBssStationParkingBadge1,
      @NonNull ImageView imageViewHolderFavoriteBssStationParkingBadge1Icon,
      @NonNull ImageView imageViewHolderFavoriteBssStationParkingBadge2,
      @NonNull ImageView imageViewHolderFavoriteBssStationParkingBadge2Icon,
      @NonNull ImageView imageViewHolderFavoriteBssStationParkingLogo,
      @NonNull TextView textViewHolderFavoriteBssStationParkingBadge1,
      @NonNull TextView textViewHolderFavoriteBssStationParkingBadge2,
      @NonNull TextView textViewHolderFavoriteBssStationParkingName,
      @NonNull View viewHolderFavoriteBssStationParkingOverlay) {
    this.root = root;
    this.imageViewHolderFavoriteBssStationParkingBadge1 = imageViewHolderFavoriteBssStationParkingBadge1;
    this.imageViewHolderFavoriteBssStationParkingBadge1Icon = imageViewHolderFavoriteBssStationParkingBadge1Icon;
    this.imageViewHolderFavoriteBssStationParkingBadge2 = imageViewHolderFavoriteBssStationParkingBadge2;
    this.imageViewHolderFavoriteBssStationParkingBadge2Icon = imageViewHolderFavoriteBssStationParkingBadge2Icon;
    this.imageViewHolderFavoriteBssStationParkingLogo = imageViewHolderFavoriteBssStationParkingLogo;
    this.textViewHolderFavoriteBssStationParkingBadge1 = textViewHolderFavoriteBssStationParkingBadge1;
    this.textViewHolderFavoriteBssStationParkingBadge2 = textViewHolderFavoriteBssStationParkingBadge2;
    this.textViewHolderFavoriteBssStationParkingName = textViewHolderFavoriteBssStationParkingName;
    this.viewHolderFavoriteBssStationParkingOverlay = viewHolderFavoriteBssStationParkingOverlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteBssStationParkingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteBssStationParkingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is never done by the inflater, so
    // the returned view is always the card root that bind casts.
    View root = inflater.inflate(BookmarkResources.layout.navitia_bookmark_holder_favorite_bss_station_parking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteBssStationParkingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // With nine sequential lookups, a layout missing several ids reports only the earliest. If
    // badge_2_icon and the name view are both absent, the fourth lookup breaks first and the
    // message names image_view_holder_favorite_bss_station_parking_badge_2_icon.
    missingId: {
      id = BookmarkResources.id.image_view_holder_favorite_bss_station_parking_badge_1;
      ImageView imageViewHolderFavoriteBssStationParkingBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteBssStationParkingBadge1 == null) {
        break missingId;
      }

      // The declared ImageView type drives the generic lookup's cast, so a view of another class
      // under this id throws ClassCastException at this assignment.
      id = BookmarkResources.id.image_view_holder_favorite_bss_station_parking_badge_1_icon;
      ImageView imageViewHolderFavoriteBssStationParkingBadge1Icon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteBssStationParkingBadge1Icon == null) {
        break missingId;
      }

      id = BookmarkResources.id.image_view_holder_favorite_bss_station_parking_badge_2;
      ImageView imageViewHolderFavoriteBssStationParkingBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteBssStationParkingBadge2 == null) {
        break missingId;
      }

      id = BookmarkResources.id.image_view_holder_favorite_bss_station_parking_badge_2_icon;
      ImageView imageViewHolderFavoriteBssStationParkingBadge2Icon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteBssStationParkingBadge2Icon == null) {
        break missingId;
      }

      id = BookmarkResources.id.image_view_holder_favorite_bss_station_parking_logo;
      ImageView imageViewHolderFavoriteBssStationParkingLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteBssStationParkingLogo == null) {
        break missingId;
      }

      // The text badge lookups come after all five image views, so an absent logo is reported
      // before any absent text view.
      id = BookmarkResources.id.text_view_holder_favorite_bss_station_parking_badge_1;
      TextView textViewHolderFavoriteBssStationParkingBadge1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteBssStationParkingBadge1 == null) {
        break missingId;
      }

      id = BookmarkResources.id.text_view_holder_favorite_bss_station_parking_badge_2;
      TextView textViewHolderFavoriteBssStationParkingBadge2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteBssStationParkingBadge2 == null) {
        break missingId;
      }

      id = BookmarkResources.id.text_view_holder_favorite_bss_station_parking_name;
      TextView textViewHolderFavoriteBssStationParkingName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteBssStationParkingName == null) {
        break missingId;
      }

      // The overlay is checked last; a layout missing only this view still fails after the eight
      // earlier lookups succeed.
      id = BookmarkResources.id.view_holder_favorite_bss_station_parking_overlay;
      View viewHolderFavoriteBssStationParkingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderFavoriteBssStationParkingOverlay == null) {
        break missingId;
      }

      // The cast assumes a MaterialCardView top element; any other root class throws
      // ClassCastException instead of the missing-view error.
      return new NavitiaBookmarkHolderFavoriteBssStationParkingBinding((MaterialCardView) rootView,
          imageViewHolderFavoriteBssStationParkingBadge1, imageViewHolderFavoriteBssStationParkingBadge1Icon,
          imageViewHolderFavoriteBssStationParkingBadge2, imageViewHolderFavoriteBssStationParkingBadge2Icon,
          imageViewHolderFavoriteBssStationParkingLogo, textViewHolderFavoriteBssStationParkingBadge1,
          textViewHolderFavoriteBssStationParkingBadge2, textViewHolderFavoriteBssStationParkingName,
          viewHolderFavoriteBssStationParkingOverlay);
    }
    // Reached only through a break; getResourceName turns the failing id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
