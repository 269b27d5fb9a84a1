/*
 * Gives typed access to the ridesharing offers screen: a card, a back button, a recycler, a title
 * text and an included short-journey block. inflate inflates the layout without attaching it, adds
 * it to parent only on request, then calls bind. bind looks up each id beneath the root in a fixed
 * order and builds the instance through the private constructor only when every lookup succeeds.
 * The included block is exposed as its own NavitiaJourneyViewShortJourneyBinding, built by that
 * class's bind from the view found under the include id.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_fragment_ridesharing: its root and the 5 views with an id. bind throws if
 * one is missing.
 */
public final class NavitiaJourneyFragmentRidesharingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewRidesharingShortJourney;

  @NonNull
  public final ImageButton imageButtonRidesharingOffersBack;

  /**
   * Unlike the other fields this is a nested binding, not a view; its own fields give access to
   * the views inside the included layout.
   */
  @NonNull
  public final NavitiaJourneyViewShortJourneyBinding includeRidesharingShortJourney;

  @NonNull
  public final RecyclerView recyclerViewRidesharing;

  @NonNull
  public final TextView textViewRidesharingOffersTitle;

  private NavitiaJourneyFragmentRidesharingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewRidesharingShortJourney,
      @NonNull ImageButton imageButtonRidesharingOffersBack,
      @NonNull NavitiaJourneyViewShortJourneyBinding includeRidesharingShortJourney,
      @NonNull RecyclerView recyclerViewRidesharing,
      @NonNull TextView textViewRidesharingOffersTitle) {
    this.rootView = rootView;
    this.cardViewRidesharingShortJourney = cardViewRidesharingShortJourney;
    this.imageButtonRidesharingOffersBack = imageButtonRidesharingOffersBack;
    this.includeRidesharingShortJourney = includeRidesharingShortJourney;
    this.recyclerViewRidesharing = recyclerViewRidesharing;
    this.textViewRidesharingOffersTitle = textViewRidesharingOffersTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentRidesharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentRidesharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attachToRoot false keeps the
    // returned view the layout root so bind receives it; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_ridesharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentRidesharingBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // A break jumps past the return to the throw below, with id still holding the id just tried.
    // For example, if the card is found but the back button is not, id is left at
    // image_button_ridesharing_offers_back and that resource name ends up in the message.
    missingId: {
      id = R.id.card_view_ridesharing_short_journey;
      CardView cardViewRidesharingShortJourney = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRidesharingShortJourney == null) {
        break missingId;
      }

      id = R.id.image_button_ridesharing_offers_back;
      ImageButton imageButtonRidesharingOffersBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonRidesharingOffersBack == null) {
        break missingId;
      }

      id = R.id.include_ridesharing_short_journey;
      // Looked up as a plain View because the include id names the root of the included layout;
      // renaming or dropping that id on the include tag makes this lookup fail.
      View includeRidesharingShortJourney = ViewBindings.findChildViewById(rootView, id);
      if (includeRidesharingShortJourney == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind, such as one for a view missing inside the
      // included layout, propagates from here unchanged.
      NavitiaJourneyViewShortJourneyBinding binding_includeRidesharingShortJourney =
          NavitiaJourneyViewShortJourneyBinding.bind(includeRidesharingShortJourney);

      id = R.id.recycler_view_ridesharing;
      RecyclerView recyclerViewRidesharing = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRidesharing == null) {
        break missingId;
      }

      id = R.id.text_view_ridesharing_offers_title;
      TextView textViewRidesharingOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRidesharingOffersTitle == null) {
        break missingId;
      }

      // The order of the checks above only decides which id is reported when several views are
      // missing at once.
      return new NavitiaJourneyFragmentRidesharingBinding((ConstraintLayout) rootView, cardViewRidesharingShortJourney,
          imageButtonRidesharingOffersBack,
          binding_includeRidesharingShortJourney,
          recyclerViewRidesharing,
          textViewRidesharingOffersTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
