/*
 * Binds the favourite-station card, the largest of these layouts, to nine typed child views under
 * a MaterialCardView root. inflate builds the view tree from the layout resource and always hands
 * it to bind. bind performs nine lookups in sequence, and the first failure ends the sequence with
 * an exception. Every binding produced therefore holds nine non-null views, fixed for its
 * lifetime. The list of next departures is only exposed here; any adapter or layout manager must
 * be set by the caller.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garlato.navitia.sdk.ui.bookmark.R;

@SuppressWarnings("ALL")
public final class NavitiaBookmarkHolderFavoriteStationBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrowed MaterialCardView type, so card-specific methods are
   * available without a cast.
   */
  @NonNull
  private final MaterialCardView rootCardView;

  @NonNull
  public final FrameLayout frameLayoutHolderFavoriteStationLine;

  @NonNull
  public final AppCompatImageButton imageButtonHolderFavoriteStationArrow;

  @NonNull
  public final ImageView imageViewHolderFavoriteStationLine;

  @NonNull
  public final ImageView imageViewHolderFavoriteStationMode;

  /**
   * Exposed as found. This class sets no adapter, layout manager or item decoration on it.
   */
  @NonNull
  public final RecyclerView recyclerViewHolderFavoriteStationNextDepartures;

  @NonNull
  public final TextView textViewHolderFavoriteStationLine;

  @NonNull
  public final TextView textViewHolderFavoriteStationName;

  /**
   * Typed as AppCompatTextView, unlike the two TextView fields above, so the layout must declare a
   * view of that class (or a subclass) for this id.
   */
  @NonNull
  public final AppCompatTextView textViewHolderFavoriteStationNextDeparturesUnavailable;

  @NonNull
  public final View viewHolderFavoriteStationOverlay;

  /**
   * Private, so bind is the only path to an instance, and bind calls this only after all nine
   * lookups succeed.
   */
  private NavitiaBookmarkHolderFavoriteStationBinding(@NonNull MaterialCardView rootCardView,
      @NonNull FrameLayout frameLayoutHolderFavoriteStationLine,
      @NonNull AppCompatImageButton imageButtonHolderFavoriteStationArrow,
      @NonNull ImageView imageViewHolderFavoriteStationLine,
      @NonNull ImageView imageViewHolderFavoriteStationMode,
      @NonNull RecyclerView recyclerViewHolderFavoriteStationNextDepartures,
      @NonNull TextView textViewHolderFavoriteStationLine,
      @NonNull TextView textViewHolderFavoriteStationName,
      @NonNull AppCompatTextView textViewHolderFavoriteStationNextDeparturesUnavailable,
      @NonNull View viewHolderFavoriteStationOverlay) {
    this.rootCardView = rootCardView;
    this.frameLayoutHolderFavoriteStationLine = frameLayoutHolderFavoriteStationLine;
    this.imageButtonHolderFavoriteStationArrow = imageButtonHolderFavoriteStationArrow;
    this.imageViewHolderFavoriteStationLine = imageViewHolderFavoriteStationLine;
    this.imageViewHolderFavoriteStationMode = imageViewHolderFavoriteStationMode;
    this.recyclerViewHolderFavoriteStationNextDepartures = recyclerViewHolderFavoriteStationNextDepartures;
    this.textViewHolderFavoriteStationLine = textViewHolderFavoriteStationLine;
    this.textViewHolderFavoriteStationName = textViewHolderFavoriteStationName;
    this.textViewHolderFavoriteStationNextDeparturesUnavailable = textViewHolderFavoriteStationNextDeparturesUnavailable;
    this.viewHolderFavoriteStationOverlay = viewHolderFavoriteStationOverlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootCardView;
  }

  /**
   * Equivalent to calling the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static NavitiaBookmarkHolderFavoriteStationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than the parent,
    // which is the view bind expects. The parent still lends its layout params. When
    // attachToParent is true, addView is called directly, so a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.navitia_bookmark_holder_favorite_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports only the first missing id. For example, if both the arrow button and the overlay are
   * absent, the message names the arrow button, because it is checked second and the overlay last.
   */
  @NonNull
  public static NavitiaBookmarkHolderFavoriteStationBinding bind(@NonNull View rootView) {
    // Shared by all nine steps. After a break it still holds the id that failed, and the throw
    // below reads it.
    int id;
    // A labelled block used as a single exit: every null check breaks to the code after it, and
    // only full success returns from inside.
    missingId: {
      id = R.id.frame_layout_holder_favorite_station_line;
      FrameLayout frameLayoutHolderFavoriteStationLine = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHolderFavoriteStationLine == null) {
        break missingId;
      }

      id = R.id.image_button_holder_favorite_station_arrow;
      AppCompatImageButton imageButtonHolderFavoriteStationArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderFavoriteStationArrow == null) {
        break missingId;
      }

      id = R.id.image_view_holder_favorite_station_line;
      ImageView imageViewHolderFavoriteStationLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteStationLine == null) {
        break missingId;
      }

      id = R.id.image_view_holder_favorite_station_mode;
      ImageView imageViewHolderFavoriteStationMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteStationMode == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_favorite_station_next_departures;
      RecyclerView recyclerViewHolderFavoriteStationNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderFavoriteStationNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_station_line;
      TextView textViewHolderFavoriteStationLine = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteStationLine == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_station_name;
      TextView textViewHolderFavoriteStationName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteStationName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_station_next_departures_unavailable;
      AppCompatTextView textViewHolderFavoriteStationNextDeparturesUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteStationNextDeparturesUnavailable == null) {
        break missingId;
      }

      id = R.id.view_holder_favorite_station_overlay;
      View viewHolderFavoriteStationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderFavoriteStationOverlay == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new NavitiaBookmarkHolderFavoriteStationBinding((MaterialCardView) rootView, frameLayoutHolderFavoriteStationLine, imageButtonHolderFavoriteStationArrow, imageViewHolderFavoriteStationLine, imageViewHolderFavoriteStationMode, recyclerViewHolderFavoriteStationNextDepartures, textViewHolderFavoriteStationLine, textViewHolderFavoriteStationName, textViewHolderFavoriteStationNextDeparturesUnavailable, viewHolderFavoriteStationOverlay);
    }
    // getResourceName expands the numeric id to "package:id/name" form, which makes the exception
    // identify which view the layout lacks. This call itself throws if the id is unknown to the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
