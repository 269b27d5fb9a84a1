/*
 * Wraps one inflated saved-journey holder layout, giving typed, non-null access to its
 * ConstraintLayout root and five descendant views. inflate inflates the layout resource,
 * optionally adds it to a parent, then delegates to bind; bind can also wrap a view tree that
 * already exists. bind looks up each id in a fixed order and stops at the first one it cannot
 * find, so an instance exists only when every view was found.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds navitia_journey_holder_journeys_saved_journey: its root and the 5 views with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyHolderJourneysSavedJourneyBinding implements ViewBinding {
  /**
   * Root view passed to bind and cast to ConstraintLayout there; getRoot hands back this same
   * object as the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayoutHolderSavedJourneyFrieze;

  @NonNull
  public final FrameLayout frameLayoutHolderSavedJourney;

  @NonNull
  public final ImageButton imageButtonHolderSavedJourneyMenu;

  @NonNull
  public final TextView textViewHolderSavedJourneyDestination;

  @NonNull
  public final TextView textViewHolderSavedJourneyOrigin;

  private NavitiaJourneyHolderJourneysSavedJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutHolderSavedJourneyFrieze,
      @NonNull FrameLayout frameLayoutHolderSavedJourney,
      @NonNull ImageButton imageButtonHolderSavedJourneyMenu,
      @NonNull TextView textViewHolderSavedJourneyDestination,
      @NonNull TextView textViewHolderSavedJourneyOrigin) {
    this.rootView = rootView;
    this.flexboxLayoutHolderSavedJourneyFrieze = flexboxLayoutHolderSavedJourneyFrieze;
    this.frameLayoutHolderSavedJourney = frameLayoutHolderSavedJourney;
    this.imageButtonHolderSavedJourneyMenu = imageButtonHolderSavedJourneyMenu;
    this.textViewHolderSavedJourneyDestination = textViewHolderSavedJourneyDestination;
    this.textViewHolderSavedJourneyOrigin = textViewHolderSavedJourneyOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysSavedJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysSavedJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root;
    // attaching is done separately below, so the inflater itself never attaches.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_saved_journey, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null and a NullPointerException results.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysSavedJourneyBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each failed lookup leaves this labelled block with break and skips the return, so falling
    // out of the block always means a view was missing, with id still holding the one that failed.
    missingId: {
      id = R.id.flexbox_layout_holder_saved_journey_frieze;
      // The lookup searches the views under rootView, and its result is cast to the declared type
      // on assignment, so a view with this id but of another class throws ClassCastException
      // instead of breaking.
      FlexboxLayout flexboxLayoutHolderSavedJourneyFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderSavedJourneyFrieze == null) {
        break missingId;
      }

      id = R.id.frame_layout_holder_saved_journey;
      FrameLayout frameLayoutHolderSavedJourney = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutHolderSavedJourney == null) {
        break missingId;
      }

      // Lookups run in this order, so if both the menu button and the origin text are missing, the
      // menu button's id is the one reported.
      id = R.id.image_button_holder_saved_journey_menu;
      ImageButton imageButtonHolderSavedJourneyMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonHolderSavedJourneyMenu == null) {
        break missingId;
      }

      id = R.id.text_view_holder_saved_journey_destination;
      TextView textViewHolderSavedJourneyDestination = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderSavedJourneyDestination == null) {
        break missingId;
      }

      id = R.id.text_view_holder_saved_journey_origin;
      TextView textViewHolderSavedJourneyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderSavedJourneyOrigin == null) {
        break missingId;
      }

      return new NavitiaJourneyHolderJourneysSavedJourneyBinding((ConstraintLayout) rootView, flexboxLayoutHolderSavedJourneyFrieze,
          frameLayoutHolderSavedJourney,
          imageButtonHolderSavedJourneyMenu,
          textViewHolderSavedJourneyDestination,
          textViewHolderSavedJourneyOrigin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
