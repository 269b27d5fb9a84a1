/*
 * Gives typed access to the navitia_journey_holder_journeys_favorite_address layout: a
 * ConstraintLayout root, a menu button, an image and two text views. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks the four children up in turn, stops
 * at the first that is absent, and throws with that id's resource name. When all four are found,
 * it builds the binding through the private constructor, so every field is non-null for the
 * binding's lifetime.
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
 * Binds navitia_journey_holder_journeys_favorite_address: its root and the 4 views with an id.
 * bind throws if one is missing.
 */
public final class NavitiaJourneyHolderJourneysFavoriteAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is stored; listeners for the menu button are not set by this class.
   */
  @NonNull
  public final ImageButton imageButtonHolderJourneysFavoriteAddressMenu;

  @NonNull
  public final ImageView imageViewHolderJourneysFavoriteAddress;

  @NonNull
  public final TextView textViewHolderJourneysFavoriteAddressName;

  @NonNull
  public final TextView textViewHolderJourneysFavoriteAddressSubname;

  /**
   * Private constructor; bind is the only caller, so all arguments have already been checked for
   * null.
   */
  private NavitiaJourneyHolderJourneysFavoriteAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButtonHolderJourneysFavoriteAddressMenu,
      @NonNull ImageView imageViewHolderJourneysFavoriteAddress,
      @NonNull TextView textViewHolderJourneysFavoriteAddressName,
      @NonNull TextView textViewHolderJourneysFavoriteAddressSubname) {
    this.rootView = rootView;
    this.imageButtonHolderJourneysFavoriteAddressMenu = imageButtonHolderJourneysFavoriteAddressMenu;
    this.imageViewHolderJourneysFavoriteAddress = imageViewHolderJourneysFavoriteAddress;
    this.textViewHolderJourneysFavoriteAddressName = textViewHolderJourneysFavoriteAddressName;
    this.textViewHolderJourneysFavoriteAddressSubname = textViewHolderJourneysFavoriteAddressSubname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the layout root is created without a parent and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent. The parent is
    // passed only so the root's layout params match it.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_favorite_address, parent, false);
    // Adding to parent requires parent to be non-null; it is dereferenced here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysFavoriteAddressBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // id is reassigned before every lookup, so after a break it names the failed one. If the menu
    // button and the image are found but the name text is not, id is
    // R.id.text_view_holder_journeys_favorite_address_name.
    missingId: {
      id = R.id.image_button_holder_journeys_favorite_address_menu;
      ImageButton imageButtonHolderJourneysFavoriteAddressMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderJourneysFavoriteAddressMenu == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_favorite_address;
      ImageView imageViewHolderJourneysFavoriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysFavoriteAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_address_name;
      TextView textViewHolderJourneysFavoriteAddressName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoriteAddressName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_favorite_address_subname;
      TextView textViewHolderJourneysFavoriteAddressSubname = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysFavoriteAddressSubname == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last; a root of another type raises
      // ClassCastException only once all four children have been found.
      return new NavitiaJourneyHolderJourneysFavoriteAddressBinding((ConstraintLayout) rootView, imageButtonHolderJourneysFavoriteAddressMenu,
          imageViewHolderJourneysFavoriteAddress,
          textViewHolderJourneysFavoriteAddressName,
          textViewHolderJourneysFavoriteAddressSubname);
    }
    // The exception message carries the id's resource name, obtained from the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
