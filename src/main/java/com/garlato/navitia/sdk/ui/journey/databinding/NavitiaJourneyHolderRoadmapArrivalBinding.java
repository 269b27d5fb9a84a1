/*
 * Wraps the roadmap arrival holder layout, whose root is a FrameLayout holding a ConstraintLayout
 * and ten further descendant views, among them two TextAdapterTextView instances. inflate inflates
 * the resource and delegates to bind. bind looks the eleven ids up in declaration order, breaks
 * out on the first absent one and throws with its resource name, and otherwise passes all of them
 * to the private constructor. Every public field is therefore non-null on any returned instance.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.garlato.navitia.sdk.ui.journey.presentation.component.TextAdapterTextView;

/**
 * Binds navitia_journey_holder_roadmap_arrival: its root and the 11 views with an id. bind throws
 * if one is missing.
 */
public final class NavitiaJourneyHolderRoadmapArrivalBinding implements ViewBinding {
  /**
   * Unlike the other fields this is not an id lookup: it is the view given to bind, cast to
   * FrameLayout, and the one getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id beneath the FrameLayout root, so it is a different object from getRoot() and is
   * bound separately.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutHolderRoadmapArrival;

  @NonNull
  public final ImageView imageViewHolderRoadmapArrivalLeaf;

  @NonNull
  public final ImageView imageViewHolderRoadmapArrivalPin;

  /**
   * TextAdapterTextView fields are assigned from findChildViewById like the TextView ones, so the
   * view under this id must be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalCarCarbonDots;

  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalCarCarbon;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalCarCarbonTitle;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalJourneyCarbon;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalJourneyCarbonTitle;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalPlace;

  @NonNull
  public final TextView textViewHolderRoadmapArrivalTime;

  /**
   * Only bind calls this, once all eleven references are non-null; it stores them and performs no
   * checks.
   */
  private NavitiaJourneyHolderRoadmapArrivalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHolderRoadmapArrival,
      @NonNull ImageView imageViewHolderRoadmapArrivalLeaf,
      @NonNull ImageView imageViewHolderRoadmapArrivalPin,
      @NonNull TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalCarCarbonDots,
      @NonNull TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots,
      @NonNull TextView textViewHolderRoadmapArrivalCarCarbon,
      @NonNull TextView textViewHolderRoadmapArrivalCarCarbonTitle,
      @NonNull TextView textViewHolderRoadmapArrivalJourneyCarbon,
      @NonNull TextView textViewHolderRoadmapArrivalJourneyCarbonTitle,
      @NonNull TextView textViewHolderRoadmapArrivalPlace,
      @NonNull TextView textViewHolderRoadmapArrivalTime) {
    this.rootView = rootView;
    this.constraintLayoutHolderRoadmapArrival = constraintLayoutHolderRoadmapArrival;
    this.imageViewHolderRoadmapArrivalLeaf = imageViewHolderRoadmapArrivalLeaf;
    this.imageViewHolderRoadmapArrivalPin = imageViewHolderRoadmapArrivalPin;
    this.textAdapterTextViewHolderRoadmapArrivalCarCarbonDots = textAdapterTextViewHolderRoadmapArrivalCarCarbonDots;
    this.textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots = textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots;
    this.textViewHolderRoadmapArrivalCarCarbon = textViewHolderRoadmapArrivalCarCarbon;
    this.textViewHolderRoadmapArrivalCarCarbonTitle = textViewHolderRoadmapArrivalCarCarbonTitle;
    this.textViewHolderRoadmapArrivalJourneyCarbon = textViewHolderRoadmapArrivalJourneyCarbon;
    this.textViewHolderRoadmapArrivalJourneyCarbonTitle = textViewHolderRoadmapArrivalJourneyCarbonTitle;
    this.textViewHolderRoadmapArrivalPlace = textViewHolderRoadmapArrivalPlace;
    this.textViewHolderRoadmapArrivalTime = textViewHolderRoadmapArrivalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout stored by bind.
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new FrameLayout itself rather
    // than the parent, which is what bind must receive; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.navitia_journey_holder_roadmap_arrival, parent, false);
    // parent is required to be non-null on this branch; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so when a lookup fails the view is already in parent before
    // the exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapArrivalBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each break leaves the block with id set to the id just tried, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.constraint_layout_holder_roadmap_arrival;
      // Looks only beneath rootView; the result is cast to ConstraintLayout on assignment.
      ConstraintLayout constraintLayoutHolderRoadmapArrival = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderRoadmapArrival == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_arrival_leaf;
      ImageView imageViewHolderRoadmapArrivalLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapArrivalLeaf == null) {
        break missingId;
      }

      id = R.id.image_view_holder_roadmap_arrival_pin;
      ImageView imageViewHolderRoadmapArrivalPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderRoadmapArrivalPin == null) {
        break missingId;
      }

      // Example: if both dots views are missing, this check fails first and the message ends with
      // text_adapter_text_view_holder_roadmap_arrival_car_carbon_dots; the journey dots id is
      // never reached.
      id = R.id.text_adapter_text_view_holder_roadmap_arrival_car_carbon_dots;
      TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalCarCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderRoadmapArrivalCarCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_adapter_text_view_holder_roadmap_arrival_journey_carbon_dots;
      TextAdapterTextView textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_car_carbon;
      TextView textViewHolderRoadmapArrivalCarCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalCarCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_car_carbon_title;
      TextView textViewHolderRoadmapArrivalCarCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalCarCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_journey_carbon;
      TextView textViewHolderRoadmapArrivalJourneyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalJourneyCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_journey_carbon_title;
      TextView textViewHolderRoadmapArrivalJourneyCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalJourneyCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_place;
      TextView textViewHolderRoadmapArrivalPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalPlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_roadmap_arrival_time;
      TextView textViewHolderRoadmapArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderRoadmapArrivalTime == null) {
        break missingId;
      }

      // Unchecked cast of the root: a root of another class throws ClassCastException only after
      // all eleven children were found.
      return new NavitiaJourneyHolderRoadmapArrivalBinding((FrameLayout) rootView, constraintLayoutHolderRoadmapArrival,
          imageViewHolderRoadmapArrivalLeaf,
          imageViewHolderRoadmapArrivalPin,
          textAdapterTextViewHolderRoadmapArrivalCarCarbonDots,
          textAdapterTextViewHolderRoadmapArrivalJourneyCarbonDots,
          textViewHolderRoadmapArrivalCarCarbon,
          textViewHolderRoadmapArrivalCarCarbonTitle,
          textViewHolderRoadmapArrivalJourneyCarbon,
          textViewHolderRoadmapArrivalJourneyCarbonTitle,
          textViewHolderRoadmapArrivalPlace,
          textViewHolderRoadmapArrivalTime);
    }
    // getResourceName converts the integer id kept from the failed step into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
