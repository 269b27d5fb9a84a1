/*
 * Gives typed access to the navitia_journey_holder_journeys_result layout: a ConstraintLayout root
 * and sixteen children, among them a nested ConstraintLayout, a FlexboxLayout, a LinearLayout, an
 * image and twelve text views. Both inflate overloads end in bind. bind resolves the sixteen ids
 * one after another and breaks out at the first that is absent, so at most one missing id is ever
 * reported. Only when all are present does it call the private constructor. After that, each
 * public field is final and non-null.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Binds navitia_journey_holder_journeys_result: its root and the 16 views with an id. bind throws
 * if one is missing.
 */
public final class NavitiaJourneyHolderJourneysResultBinding implements ViewBinding {
  /**
   * The outer root, separate from the nested ConstraintLayout field below; getRoot returns this
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found under the root by its own id. It is not the root and is a
   * separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutHolderJourneysResultNextDepartures;

  /**
   * Typed from the Flexbox library, which must be on the classpath for this layout to inflate. The
   * binding adds no children to it.
   */
  @NonNull
  public final FlexboxLayout flexboxLayoutHolderJourneysResultFrieze;

  @NonNull
  public final ImageView imageViewHolderJourneysResultNextDepartures;

  /**
   * A LinearLayout looked up by its own id; it is stored separately from the two bike path text
   * views that bind finds next.
   */
  @NonNull
  public final LinearLayout linearLayoutHolderJourneysResultBikePath;

  @NonNull
  public final TextView textViewHolderJourneysResultBikePath;

  @NonNull
  public final TextView textViewHolderJourneysResultBikePathDescription;

  @NonNull
  public final TextView textViewHolderJourneysResultBikeTitle;

  @NonNull
  public final TextView textViewHolderJourneysResultCalorie;

  @NonNull
  public final TextView textViewHolderJourneysResultCarbon;

  @NonNull
  public final TextView textViewHolderJourneysResultDistance;

  @NonNull
  public final TextView textViewHolderJourneysResultNextDepartures;

  @NonNull
  public final TextView textViewHolderJourneysResultPrice;

  @NonNull
  public final TextView textViewHolderJourneysResultRealTimeStation;

  @NonNull
  public final TextView textViewHolderJourneysResultTravelDuration;

  @NonNull
  public final TextView textViewHolderJourneysResultTravelEnd;

  @NonNull
  public final TextView textViewHolderJourneysResultTravelStart;

  /**
   * Takes the root first and then the sixteen children in the same order bind finds them. The
   * arguments are positional and many share the TextView type, so reordering parameters here or in
   * the call below would silently swap fields.
   */
  private NavitiaJourneyHolderJourneysResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHolderJourneysResultNextDepartures,
      @NonNull FlexboxLayout flexboxLayoutHolderJourneysResultFrieze,
      @NonNull ImageView imageViewHolderJourneysResultNextDepartures,
      @NonNull LinearLayout linearLayoutHolderJourneysResultBikePath,
      @NonNull TextView textViewHolderJourneysResultBikePath,
      @NonNull TextView textViewHolderJourneysResultBikePathDescription,
      @NonNull TextView textViewHolderJourneysResultBikeTitle,
      @NonNull TextView textViewHolderJourneysResultCalorie,
      @NonNull TextView textViewHolderJourneysResultCarbon,
      @NonNull TextView textViewHolderJourneysResultDistance,
      @NonNull TextView textViewHolderJourneysResultNextDepartures,
      @NonNull TextView textViewHolderJourneysResultPrice,
      @NonNull TextView textViewHolderJourneysResultRealTimeStation,
      @NonNull TextView textViewHolderJourneysResultTravelDuration,
      @NonNull TextView textViewHolderJourneysResultTravelEnd,
      @NonNull TextView textViewHolderJourneysResultTravelStart) {
    this.rootView = rootView;
    this.constraintLayoutHolderJourneysResultNextDepartures = constraintLayoutHolderJourneysResultNextDepartures;
    this.flexboxLayoutHolderJourneysResultFrieze = flexboxLayoutHolderJourneysResultFrieze;
    this.imageViewHolderJourneysResultNextDepartures = imageViewHolderJourneysResultNextDepartures;
    this.linearLayoutHolderJourneysResultBikePath = linearLayoutHolderJourneysResultBikePath;
    this.textViewHolderJourneysResultBikePath = textViewHolderJourneysResultBikePath;
    this.textViewHolderJourneysResultBikePathDescription = textViewHolderJourneysResultBikePathDescription;
    this.textViewHolderJourneysResultBikeTitle = textViewHolderJourneysResultBikeTitle;
    this.textViewHolderJourneysResultCalorie = textViewHolderJourneysResultCalorie;
    this.textViewHolderJourneysResultCarbon = textViewHolderJourneysResultCarbon;
    this.textViewHolderJourneysResultDistance = textViewHolderJourneysResultDistance;
    this.textViewHolderJourneysResultNextDepartures = textViewHolderJourneysResultNextDepartures;
    this.textViewHolderJourneysResultPrice = textViewHolderJourneysResultPrice;
    this.textViewHolderJourneysResultRealTimeStation = textViewHolderJourneysResultRealTimeStation;
    this.textViewHolderJourneysResultTravelDuration = textViewHolderJourneysResultTravelDuration;
    this.textViewHolderJourneysResultTravelEnd = textViewHolderJourneysResultTravelEnd;
    this.textViewHolderJourneysResultTravelStart = textViewHolderJourneysResultTravelStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes yield no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root instead of parent. Attaching,
    // when asked for, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_result, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysResultBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // id tracks the lookup in progress, so the exception names the first failure in this order.
    // For example, if the first four views are found but the bike path text is missing, id is
    // R.id.text_view_holder_journeys_result_bike_path, and any views missing later in the list are
    // not reported.
    missingId: {
      id = R.id.constraint_layout_holder_journeys_result_next_departures;
      // Returns null when no view under rootView has this id. A view with the id but of another
      // class fails the assignment with ClassCastException rather than producing the missing-view
      // message.
      ConstraintLayout constraintLayoutHolderJourneysResultNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHolderJourneysResultNextDepartures == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_holder_journeys_result_frieze;
      FlexboxLayout flexboxLayoutHolderJourneysResultFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutHolderJourneysResultFrieze == null) {
        break missingId;
      }

      id = R.id.image_view_holder_journeys_result_next_departures;
      ImageView imageViewHolderJourneysResultNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderJourneysResultNextDepartures == null) {
        break missingId;
      }

      // If the bike path container is absent, this is the fourth lookup to run and the text views
      // after it are not searched.
      id = R.id.linear_layout_holder_journeys_result_bike_path;
      LinearLayout linearLayoutHolderJourneysResultBikePath = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolderJourneysResultBikePath == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_bike_path;
      TextView textViewHolderJourneysResultBikePath = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultBikePath == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_bike_path_description;
      TextView textViewHolderJourneysResultBikePathDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultBikePathDescription == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_bike_title;
      TextView textViewHolderJourneysResultBikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultBikeTitle == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_calorie;
      TextView textViewHolderJourneysResultCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultCalorie == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_carbon;
      TextView textViewHolderJourneysResultCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_distance;
      TextView textViewHolderJourneysResultDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultDistance == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_next_departures;
      TextView textViewHolderJourneysResultNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_price;
      TextView textViewHolderJourneysResultPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultPrice == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_real_time_station;
      TextView textViewHolderJourneysResultRealTimeStation = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultRealTimeStation == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_travel_duration;
      TextView textViewHolderJourneysResultTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultTravelDuration == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_travel_end;
      TextView textViewHolderJourneysResultTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultTravelEnd == null) {
        break missingId;
      }

      id = R.id.text_view_holder_journeys_result_travel_start;
      TextView textViewHolderJourneysResultTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderJourneysResultTravelStart == null) {
        break missingId;
      }

      // The sixteen views are passed in declaration order to match the constructor's parameters.
      // The root is cast to ConstraintLayout only after every lookup has succeeded.
      return new NavitiaJourneyHolderJourneysResultBinding((ConstraintLayout) rootView, constraintLayoutHolderJourneysResultNextDepartures,
          flexboxLayoutHolderJourneysResultFrieze,
          imageViewHolderJourneysResultNextDepartures,
          linearLayoutHolderJourneysResultBikePath,
          textViewHolderJourneysResultBikePath,
          textViewHolderJourneysResultBikePathDescription,
          textViewHolderJourneysResultBikeTitle,
          textViewHolderJourneysResultCalorie,
          textViewHolderJourneysResultCarbon,
          textViewHolderJourneysResultDistance,
          textViewHolderJourneysResultNextDepartures,
          textViewHolderJourneysResultPrice,
          textViewHolderJourneysResultRealTimeStation,
          textViewHolderJourneysResultTravelDuration,
          textViewHolderJourneysResultTravelEnd,
          textViewHolderJourneysResultTravelStart);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
