/*
 * Exposes the navitia_journey_holder_journeys_favorite_place layout through final fields: a
 * ConstraintLayout root, a menu button, an image and three text views. Both inflate overloads pass
 * the inflated root to bind. bind resolves the five children in a fixed order and either calls the
 * private constructor or, at the first absent id, throws with that id's resource name. Because
 * instances come only from bind, a caller holding a binding can use every field without null
 * checks.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_journeys_favorite_place: its root and the 5 views with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyHolderJourneysFavoritePlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored as found; this class sets no listener on the button.
   */
  @NonNull
  public final ImageButton imageButtonHolderJourneysFavoritePlaceMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysFavoritePlace;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceAddress;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceCity;

  @NonNull
  public final TextView textViewHolderJourneysFavoritePlaceName;

  /**
   * Private; reachable only from bind, after all five children have been located.
   */
  private NavitiaJourneyHolderJourneysFavoritePlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonHolderJourneysFavoritePlaceMenu,
      @NonNull ImageView imageViewHolderJourneysFavoritePlace,
      @NonNull TextView textViewHolderJourneysFavoritePlaceAddress,
      @NonNull TextView textViewHolderJourneysFavoritePlaceCity,
      @NonNull TextView textViewHolderJourneysFavoritePlaceName) {
    this.rootView = rootView;
    this.imageButtonHolderJourneysFavoritePlaceMenu = imageButtonHolderJourneysFavoritePlaceMenu;
    this.imageViewHolderJourneysFavoritePlace = imageViewHolderJourneysFavoritePlace;
    this.textViewHolderJourneysFavoritePlaceAddress = textViewHolderJourneysFavoritePlaceAddress;
    this.textViewHolderJourneysFavoritePlaceCity = textViewHolderJourneysFavoritePlaceCity;
    this.textViewHolderJourneysFavoritePlaceName = textViewHolderJourneysFavoritePlaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params
    // and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the layout root itself. With true it would return
    // parent, which bind could not use as the layout root.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_favorite_place, parent, false);
    // When attaching, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoritePlaceBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // The lookup order fixes which id is reported when several are missing. If both the address
    // and the city texts are absent, only R.id.text_view_holder_journeys_favorite_place_address is
    // named, because its lookup comes first and breaks out of the block.
    missingId: {
      id = R.id.image_button_holder_journeys_favorite_place_menu;
      // Returns null when no view under rootView has this id; a view with the id but of another
      // class fails the assignment with ClassCastException instead.
      ImageButton imageButtonHolderJourneysFavoritePlaceMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysFavoritePlaceMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_favorite_place;
      ImageView imageViewHolderJourneysFavoritePlace = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysFavoritePlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_address;
      TextView textViewHolderJourneysFavoritePlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_city;
      TextView textViewHolderJourneysFavoritePlaceCity = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceCity == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_place_name;
      TextView textViewHolderJourneysFavoritePlaceName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoritePlaceName == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout is detected last.
      return new NavitiaJourneyHolderJourneysFavoritePlaceBinding((ConstraintLayout) rootView, imageButtonHolderJourneysFavoritePlaceMenu,
          imageViewHolderJourneysFavoritePlace,
          textViewHolderJourneysFavoritePlaceAddress,
          textViewHolderJourneysFavoritePlaceCity,
          textViewHolderJourneysFavoritePlaceName);
    }
    // Resolves the failing numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
