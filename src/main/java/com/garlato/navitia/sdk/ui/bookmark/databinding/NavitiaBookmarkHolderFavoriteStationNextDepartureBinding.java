/*
 * Binds one next-departure row, a ConstraintLayout holding an image and two text views, to typed
 * fields. inflate creates the row from its layout and passes it to bind. bind looks up the three
 * ids in order and throws on the first one it cannot find, so every instance has all three views.
 */
package com.garlato.navitia.sdk.ui.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.bookmark.R;

@SuppressWarnings("ALL")
public final class NavitiaBookmarkHolderFavoriteStationNextDepartureBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows the type to ConstraintLayout so callers can use it without
   * a cast.
   */
  @NonNull
  private final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final AppCompatImageView imageViewHolderFavoriteStationNextDeparture;

  @NonNull
  public final AppCompatTextView textViewHolderFavoriteStationNextDeparture;

  @NonNull
  public final TextView textViewHolderFavoriteStationNextDepartureDirection;

  /**
   * Only bind constructs this, after confirming all three children exist.
   */
  private NavitiaBookmarkHolderFavoriteStationNextDepartureBinding(
      @NonNull ConstraintLayout rootConstraintLayout,
      @NonNull AppCompatImageView imageViewHolderFavoriteStationNextDeparture,
      @NonNull AppCompatTextView textViewHolderFavoriteStationNextDeparture,
      @NonNull TextView textViewHolderFavoriteStationNextDepartureDirection) {
    this.rootConstraintLayout = rootConstraintLayout;
    this.imageViewHolderFavoriteStationNextDeparture = imageViewHolderFavoriteStationNextDeparture;
    this.textViewHolderFavoriteStationNextDeparture = textViewHolderFavoriteStationNextDeparture;
    this.textViewHolderFavoriteStationNextDepartureDirection = textViewHolderFavoriteStationNextDepartureDirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootConstraintLayout;
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteStationNextDepartureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaBookmarkHolderFavoriteStationNextDepartureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated ConstraintLayout itself comes back for bind.
    // Attaching, if requested, is a separate addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.navitia_bookmark_holder_favorite_station_next_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout. Otherwise the cast in the
   * return throws ClassCastException even when all three ids are found.
   */
  @NonNull
  public static NavitiaBookmarkHolderFavoriteStationNextDepartureBinding bind(
      @NonNull View rootView) {
    // Tracks the id being looked up, so the failure path can name the missing view.
    int id;
    // A break from any check jumps past the return to the throw.
    missingId: {
      id = R.id.image_view_holder_favorite_station_next_departure;
      AppCompatImageView imageViewHolderFavoriteStationNextDeparture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderFavoriteStationNextDeparture == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_station_next_departure;
      AppCompatTextView textViewHolderFavoriteStationNextDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteStationNextDeparture == null) {
        break missingId;
      }

      id = R.id.text_view_holder_favorite_station_next_departure_direction;
      TextView textViewHolderFavoriteStationNextDepartureDirection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderFavoriteStationNextDepartureDirection == null) {
        break missingId;
      }

      return new NavitiaBookmarkHolderFavoriteStationNextDepartureBinding((ConstraintLayout) rootView, imageViewHolderFavoriteStationNextDeparture, textViewHolderFavoriteStationNextDeparture, textViewHolderFavoriteStationNextDepartureDirection);
    }
    // If, for example, only the direction text is missing, the message ends with
    // ":id/text_view_holder_favorite_station_next_departure_direction", since getResourceName
    // gives the package-qualified entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
