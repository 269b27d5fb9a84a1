/*
 * Wraps the ridesharing content layout, giving typed, non-null references to its ConstraintLayout
 * root and fourteen descendant views: three images, one CustomRatingBar and ten texts. An instance
 * comes from inflate, which inflates the resource and then binds, or from bind on an existing
 * tree. NavitiaJourneyHolderRidesharingBinding also calls bind on the view it finds for its
 * include, so the same checks apply to that included copy. bind checks the ids one at a time in
 * the order the fields are declared and throws on the first that is absent, so a returned instance
 * always has every field set.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.garlato.navitia.sdk.ui.journey.presentation.component.CustomRatingBar;

/**
 * Binds navitia_journey_holder_ridesharing_content: its root and the 14 views with an id. bind
 * throws if one is missing.
 */
public final class NavitiaJourneyHolderRidesharingContentBinding implements ViewBinding {
  /**
   * Root given to bind and cast to ConstraintLayout; getRoot returns this same object, so it is
   * the view to add to a parent when inflate was called without attaching.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of the fourteen public views; each is final, set once in the constructor and never
   * reassigned, so a binding always refers to the tree it was built from.
   */
  @NonNull
  public final ImageView imageViewHolderRidesharingContentAvailableSeats;

  @NonNull
  public final ImageView imageViewHolderRidesharingContentLogo;

  @NonNull
  public final ImageView imageViewHolderRidesharingContentPicture;

  /**
   * Declared as CustomRatingBar, so the view under this id must be that class or a subclass; a
   * view of another class there makes bind throw ClassCastException rather than report a missing
   * id.
   */
  @NonNull
  public final CustomRatingBar ratingBarHolderRidesharingContentRating;

  @NonNull
  public final TextView textViewHolderRidesharingContentAvailableSeats;

  @NonNull
  public final TextView textViewHolderRidesharingContentDestinationAddress;

  @NonNull
  public final TextView textViewHolderRidesharingContentGender;

  @NonNull
  public final TextView textViewHolderRidesharingContentName;

  @NonNull
  public final TextView textViewHolderRidesharingContentNetworkName;

  @NonNull
  public final TextView textViewHolderRidesharingContentOriginAddress;

  @NonNull
  public final TextView textViewHolderRidesharingContentPrice;

  @NonNull
  public final TextView textViewHolderRidesharingContentRatingTotal;

  @NonNull
  public final TextView textViewHolderRidesharingContentTravelEnd;

  @NonNull
  public final TextView textViewHolderRidesharingContentTravelStart;

  /**
   * Private and reached only from bind, after all fourteen lookups succeeded; it only stores the
   * references and does no checks of its own.
   */
  private NavitiaJourneyHolderRidesharingContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderRidesharingContentAvailableSeats,
      @NonNull ImageView imageViewHolderRidesharingContentLogo,
      @NonNull ImageView imageViewHolderRidesharingContentPicture,
      @NonNull CustomRatingBar ratingBarHolderRidesharingContentRating,
      @NonNull TextView textViewHolderRidesharingContentAvailableSeats,
      @NonNull TextView textViewHolderRidesharingContentDestinationAddress,
      @NonNull TextView textViewHolderRidesharingContentGender,
      @NonNull TextView textViewHolderRidesharingContentName,
      @NonNull TextView textViewHolderRidesharingContentNetworkName,
      @NonNull TextView textViewHolderRidesharingContentOriginAddress,
      @NonNull TextView textViewHolderRidesharingContentPrice,
      @NonNull TextView textViewHolderRidesharingContentRatingTotal,
      @NonNull TextView textViewHolderRidesharingContentTravelEnd,
      @NonNull TextView textViewHolderRidesharingContentTravelStart) {
    this.rootView = rootView;
    this.imageViewHolderRidesharingContentAvailableSeats = imageViewHolderRidesharingContentAvailableSeats;
    this.imageViewHolderRidesharingContentLogo = imageViewHolderRidesharingContentLogo;
    this.imageViewHolderRidesharingContentPicture = imageViewHolderRidesharingContentPicture;
    this.ratingBarHolderRidesharingContentRating = ratingBarHolderRidesharingContentRating;
    this.textViewHolderRidesharingContentAvailableSeats = textViewHolderRidesharingContentAvailableSeats;
    this.textViewHolderRidesharingContentDestinationAddress = textViewHolderRidesharingContentDestinationAddress;
    this.textViewHolderRidesharingContentGender = textViewHolderRidesharingContentGender;
    this.textViewHolderRidesharingContentName = textViewHolderRidesharingContentName;
    this.textViewHolderRidesharingContentNetworkName = textViewHolderRidesharingContentNetworkName;
    this.textViewHolderRidesharingContentOriginAddress = textViewHolderRidesharingContentOriginAddress;
    this.textViewHolderRidesharingContentPrice = textViewHolderRidesharingContentPrice;
    this.textViewHolderRidesharingContentRatingTotal = textViewHolderRidesharingContentRatingTotal;
    this.textViewHolderRidesharingContentTravelEnd = textViewHolderRidesharingContentTravelEnd;
    this.textViewHolderRidesharingContentTravelStart = textViewHolderRidesharingContentTravelStart;
  }

  /**
   * Returns the stored root, the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRidesharingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): with no parent the root's layout params from
    // the resource are not applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRidesharingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToRoot is false so that
    // the inflater returns the new root rather than the parent, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.navitia_journey_holder_ridesharing_content, parent, false);
    // Needs a non-null parent when attachToParent is true; addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRidesharingContentBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // A break from this labelled block skips the constructor call and falls to the throw below,
    // with id left at the failed lookup.
    missingId: {
      id = R.id.image_view_holder_ridesharing_content_available_seats;
      // findChildViewById looks only under rootView, so a view with the same id elsewhere in the
      // window is never picked up.
      ImageView imageViewHolderRidesharingContentAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentAvailableSeats == null) {
        break missingId;
      }

      id = R.id.image_view_holder_ridesharing_content_logo;
      ImageView imageViewHolderRidesharingContentLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentLogo == null) {
        break missingId;
      }

      id = R.id.image_view_holder_ridesharing_content_picture;
      ImageView imageViewHolderRidesharingContentPicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRidesharingContentPicture == null) {
        break missingId;
      }

      id = R.id.rating_bar_holder_ridesharing_content_rating;
      CustomRatingBar ratingBarHolderRidesharingContentRating = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarHolderRidesharingContentRating == null) {
        break missingId;
      }

      // Example: with a layout that lacks both the available-seats text and the price text, this
      // check breaks first and the exception names the available-seats text id; the price id is
      // never tried.
      id = R.id.text_view_holder_ridesharing_content_available_seats;
      TextView textViewHolderRidesharingContentAvailableSeats = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentAvailableSeats == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_destination_address;
      TextView textViewHolderRidesharingContentDestinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentDestinationAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_gender;
      TextView textViewHolderRidesharingContentGender = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentGender == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_name;
      TextView textViewHolderRidesharingContentName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_network_name;
      TextView textViewHolderRidesharingContentNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentNetworkName == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_origin_address;
      TextView textViewHolderRidesharingContentOriginAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentOriginAddress == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_price;
      TextView textViewHolderRidesharingContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentPrice == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_rating_total;
      TextView textViewHolderRidesharingContentRatingTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentRatingTotal == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_travel_end;
      TextView textViewHolderRidesharingContentTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentTravelEnd == null) {
        break missingId;
      }

      id = R.id.text_view_holder_ridesharing_content_travel_start;
      TextView textViewHolderRidesharingContentTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRidesharingContentTravelStart == null) {
        break missingId;
      }

      // The root is cast without a check; in a tree whose root is not a ConstraintLayout every
      // lookup can pass and the cast then throws ClassCastException.
      return new NavitiaJourneyHolderRidesharingContentBinding((ConstraintLayout) rootView, imageViewHolderRidesharingContentAvailableSeats,
          imageViewHolderRidesharingContentLogo,
          imageViewHolderRidesharingContentPicture,
          ratingBarHolderRidesharingContentRating,
          textViewHolderRidesharingContentAvailableSeats,
          textViewHolderRidesharingContentDestinationAddress,
          textViewHolderRidesharingContentGender,
          textViewHolderRidesharingContentName,
          textViewHolderRidesharingContentNetworkName,
          textViewHolderRidesharingContentOriginAddress,
          textViewHolderRidesharingContentPrice,
          textViewHolderRidesharingContentRatingTotal,
          textViewHolderRidesharingContentTravelEnd,
          textViewHolderRidesharingContentTravelStart);
    }
    // id still holds the value from the failed step, and getResourceName maps it to its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it passes out of inflate and out of any
    // enclosing bind that called this one without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
