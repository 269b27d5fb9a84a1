/*
 * Gives typed access to the guidance arrival layout, whose FrameLayout root wraps a
 * ConstraintLayout with two images, place and time texts, and matching sets of views for the car
 * and the journey. Either inflate overload inflates the layout detached, adds it to parent only on
 * request and calls bind. bind looks up the ids beneath the root in alphabetical order and passes
 * the found views to the private constructor only when all are present. No view here is optional
 * and none comes from an included layout.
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
 * Binds navitia_journey_holder_guidance_arrival: its root and the 11 views with an id. bind throws
 * if one is missing.
 */
public final class NavitiaJourneyHolderGuidanceArrivalBinding implements ViewBinding {
  /**
   * FrameLayout is the layout root; the ConstraintLayout field is a separate view found by id
   * beneath it, not the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutHolderGuidanceArrival;

  @NonNull
  public final ImageView imageViewHolderGuidanceArrivalLeaf;

  @NonNull
  public final ImageView imageViewHolderGuidanceArrivalPin;

  /**
   * TextAdapterTextView is a project view class; the lookup assigns it by that type, so the layout
   * must use that class under this id or bind fails with ClassCastException.
   */
  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalCarCarbonDots;

  @NonNull
  public final TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots;

  /**
   * The car and journey views come in matching sets of value, title and dots views, each bound
   * under its own id.
   */
  @NonNull
  public final TextView textViewHolderGuidanceArrivalCarCarbon;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalCarCarbonTitle;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalJourneyCarbon;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalJourneyCarbonTitle;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalPlace;

  @NonNull
  public final TextView textViewHolderGuidanceArrivalTime;

  /**
   * Parameters follow the lookup order in bind; six share the TextView type, two share ImageView
   * and two share TextAdapterTextView, so swapped arguments would still compile.
   */
  private NavitiaJourneyHolderGuidanceArrivalBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHolderGuidanceArrival,
      @NonNull ImageView imageViewHolderGuidanceArrivalLeaf,
      @NonNull ImageView imageViewHolderGuidanceArrivalPin,
      @NonNull TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalCarCarbonDots,
      @NonNull TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots,
      @NonNull TextView textViewHolderGuidanceArrivalCarCarbon,
      @NonNull TextView textViewHolderGuidanceArrivalCarCarbonTitle,
      @NonNull TextView textViewHolderGuidanceArrivalJourneyCarbon,
      @NonNull TextView textViewHolderGuidanceArrivalJourneyCarbonTitle,
      @NonNull TextView textViewHolderGuidanceArrivalPlace,
      @NonNull TextView textViewHolderGuidanceArrivalTime) {
    this.rootView = rootView;
    this.constraintLayoutHolderGuidanceArrival = constraintLayoutHolderGuidanceArrival;
    this.imageViewHolderGuidanceArrivalLeaf = imageViewHolderGuidanceArrivalLeaf;
    this.imageViewHolderGuidanceArrivalPin = imageViewHolderGuidanceArrivalPin;
    this.textAdapterTextViewHolderGuidanceArrivalCarCarbonDots = textAdapterTextViewHolderGuidanceArrivalCarCarbonDots;
    this.textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots = textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots;
    this.textViewHolderGuidanceArrivalCarCarbon = textViewHolderGuidanceArrivalCarCarbon;
    this.textViewHolderGuidanceArrivalCarCarbonTitle = textViewHolderGuidanceArrivalCarCarbonTitle;
    this.textViewHolderGuidanceArrivalJourneyCarbon = textViewHolderGuidanceArrivalJourneyCarbon;
    this.textViewHolderGuidanceArrivalJourneyCarbonTitle = textViewHolderGuidanceArrivalJourneyCarbonTitle;
    this.textViewHolderGuidanceArrivalPlace = textViewHolderGuidanceArrivalPlace;
    this.textViewHolderGuidanceArrivalTime = textViewHolderGuidanceArrivalTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceArrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params come from the layout alone, as no container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceArrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_arrival, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceArrivalBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // A break lands on the code after this block with id still set to the id just tried; for
    // example, if the constraint layout and the leaf image are found but the pin image is missing,
    // the message names image_view_holder_guidance_arrival_pin.
    missingId: {
      id = R.id.constraint_layout_holder_guidance_arrival;
      // The lookup searches the views beneath rootView, so the root FrameLayout itself cannot
      // satisfy this id.
      ConstraintLayout constraintLayoutHolderGuidanceArrival = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderGuidanceArrival == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_arrival_leaf;
      ImageView imageViewHolderGuidanceArrivalLeaf = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceArrivalLeaf == null) {
        break missingId;
      }

      id = R.id.image_view_holder_guidance_arrival_pin;
      ImageView imageViewHolderGuidanceArrivalPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceArrivalPin == null) {
        break missingId;
      }

      id = R.id.text_adapter_text_view_holder_guidance_arrival_car_carbon_dots;
      // The declared TextAdapterTextView type drives an unchecked cast of the generic result here;
      // a different view class under this id throws ClassCastException rather than the
      // missing-view exception.
      TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalCarCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderGuidanceArrivalCarCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_adapter_text_view_holder_guidance_arrival_journey_carbon_dots;
      TextAdapterTextView textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots = ViewBindings.findChildViewById(rootView, id);
      if (textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_car_carbon;
      TextView textViewHolderGuidanceArrivalCarCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalCarCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_car_carbon_title;
      TextView textViewHolderGuidanceArrivalCarCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalCarCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_journey_carbon;
      TextView textViewHolderGuidanceArrivalJourneyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalJourneyCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_journey_carbon_title;
      TextView textViewHolderGuidanceArrivalJourneyCarbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalJourneyCarbonTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_place;
      TextView textViewHolderGuidanceArrivalPlace = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalPlace == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_arrival_time;
      TextView textViewHolderGuidanceArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceArrivalTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; casting the root throws ClassCastException if it is
      // not a FrameLayout.
      return new NavitiaJourneyHolderGuidanceArrivalBinding((FrameLayout) rootView, constraintLayoutHolderGuidanceArrival,
          imageViewHolderGuidanceArrivalLeaf,
          imageViewHolderGuidanceArrivalPin,
          textAdapterTextViewHolderGuidanceArrivalCarCarbonDots,
          textAdapterTextViewHolderGuidanceArrivalJourneyCarbonDots,
          textViewHolderGuidanceArrivalCarCarbon,
          textViewHolderGuidanceArrivalCarCarbonTitle,
          textViewHolderGuidanceArrivalJourneyCarbon,
          textViewHolderGuidanceArrivalJourneyCarbonTitle,
          textViewHolderGuidanceArrivalPlace,
          textViewHolderGuidanceArrivalTime);
    }
    // getResourceName gives the qualified name of the form package:id/entry, which the message
    // appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
