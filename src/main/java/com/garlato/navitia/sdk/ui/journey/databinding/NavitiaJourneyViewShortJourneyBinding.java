/*
 * Binds the short journey summary layout: a ConstraintLayout root holding a FlexboxLayout, an
 * arrow image and six text views, three of them AppCompat types. Callers inflate the layout, which
 * routes through bind, and receive an object whose eight public fields and getRoot all point into
 * the same tree. bind validates every child before building the object, throwing with the name of
 * the first absent id. No field is ever null, and each layout element must be of its field's
 * declared class or a subclass.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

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

import com.google.android.flexbox.FlexboxLayout;
import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyViewShortJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FlexboxLayout comes from the Google flexbox library; bind requires it like any other child, so
   * that library must be on the classpath for this class to load.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutViewShortJourneyFrieze;

  @NonNull
  public final AppCompatImageView imageViewViewShortJourneyTravelArrow;

  /**
   * This field and the carbon and price fields use AppCompatTextView, while the travel duration,
   * end and start fields use plain TextView; the declared types fix which class each layout
   * element must be.
   */
  @NonNull
  public final AppCompatTextView textViewViewShortJourneyCalorie;

  @NonNull
  public final AppCompatTextView textViewViewShortJourneyCarbon;

  @NonNull
  public final AppCompatTextView textViewViewShortJourneyPrice;

  @NonNull
  public final TextView textViewViewShortJourneyTravelDuration;

  @NonNull
  public final TextView textViewViewShortJourneyTravelEnd;

  @NonNull
  public final TextView textViewViewShortJourneyTravelStart;

  private NavitiaJourneyViewShortJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutViewShortJourneyFrieze,
      @NonNull AppCompatImageView imageViewViewShortJourneyTravelArrow,
      @NonNull AppCompatTextView textViewViewShortJourneyCalorie,
      @NonNull AppCompatTextView textViewViewShortJourneyCarbon,
      @NonNull AppCompatTextView textViewViewShortJourneyPrice,
      @NonNull TextView textViewViewShortJourneyTravelDuration,
      @NonNull TextView textViewViewShortJourneyTravelEnd,
      @NonNull TextView textViewViewShortJourneyTravelStart) {
    this.rootView = rootView;
    this.flexboxLayoutViewShortJourneyFrieze = flexboxLayoutViewShortJourneyFrieze;
    this.imageViewViewShortJourneyTravelArrow = imageViewViewShortJourneyTravelArrow;
    this.textViewViewShortJourneyCalorie = textViewViewShortJourneyCalorie;
    this.textViewViewShortJourneyCarbon = textViewViewShortJourneyCarbon;
    this.textViewViewShortJourneyPrice = textViewViewShortJourneyPrice;
    this.textViewViewShortJourneyTravelDuration = textViewViewShortJourneyTravelDuration;
    this.textViewViewShortJourneyTravelEnd = textViewViewShortJourneyTravelEnd;
    this.textViewViewShortJourneyTravelStart = textViewViewShortJourneyTravelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyViewShortJourneyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Eight lookups run in field order, and the first null ends the block; for example, if only
    // the price and travel end views are absent, the flexbox, arrow, calorie and carbon lookups
    // succeed and the error names text_view_view_short_journey_price.
    missingId: {
      id = JourneyResourceIds.id.flexbox_layout_view_short_journey_frieze;
      FlexboxLayout flexboxLayoutViewShortJourneyFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutViewShortJourneyFrieze == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_view_short_journey_travel_arrow;
      // The generic lookup is cast to the declared type on assignment, so a view found under this
      // id but of another class throws ClassCastException instead of reaching the null check.
      AppCompatImageView imageViewViewShortJourneyTravelArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewShortJourneyTravelArrow == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_short_journey_calorie;
      AppCompatTextView textViewViewShortJourneyCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyCalorie == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_short_journey_carbon;
      AppCompatTextView textViewViewShortJourneyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyCarbon == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_short_journey_price;
      AppCompatTextView textViewViewShortJourneyPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyPrice == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_short_journey_travel_duration;
      TextView textViewViewShortJourneyTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyTravelDuration == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_short_journey_travel_end;
      TextView textViewViewShortJourneyTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyTravelEnd == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_short_journey_travel_start;
      TextView textViewViewShortJourneyTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewShortJourneyTravelStart == null) {
        break missingId;
      }

      // Only reached when all eight children were found; the constructor arguments follow the same
      // order as the lookups and the parameter list.
      return new NavitiaJourneyViewShortJourneyBinding((ConstraintLayout) rootView,
          flexboxLayoutViewShortJourneyFrieze, imageViewViewShortJourneyTravelArrow,
          textViewViewShortJourneyCalorie, textViewViewShortJourneyCarbon,
          textViewViewShortJourneyPrice, textViewViewShortJourneyTravelDuration,
          textViewViewShortJourneyTravelEnd, textViewViewShortJourneyTravelStart);
    }
    // Converts the integer id kept from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NavitiaJourneyViewShortJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewShortJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so inflate returns it rather than the parent; the optional
    // addView then attaches it, and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_view_short_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
