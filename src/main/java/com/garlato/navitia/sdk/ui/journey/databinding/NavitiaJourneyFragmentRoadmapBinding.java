/*
 * Gives typed access to the journey roadmap screen, whose CoordinatorLayout root holds a map,
 * floating buttons, a buy area, a header, a bottom sheet list, an included short-journey block and
 * a group of bike journey text views. inflate inflates the layout detached, adds it to parent only
 * on request and calls bind. bind looks up every id beneath the root one after another, in the
 * same order as the constructor parameters, and returns an instance only when all lookups succeed.
 * The constructor is private, so bind is the only way to obtain an instance.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds navitia_journey_fragment_roadmap: its root and the 23 views with an id. bind throws if one
 * is missing.
 */
public final class NavitiaJourneyFragmentRoadmapBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout, so callers can use it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardViewRoadmapBikeJourney;

  @NonNull
  public final MaterialCardView cardViewRoadmapJourney;

  @NonNull
  public final FloatingActionButton floatingActionButtonRoadmapBack;

  @NonNull
  public final FloatingActionButton floatingActionButtonRoadmapFavorite;

  /**
   * Declared as ExtendedFloatingActionButton while the other three buttons are plain
   * FloatingActionButton; the layout must use the matching class under each id or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ExtendedFloatingActionButton floatingActionButtonRoadmapGo;

  @NonNull
  public final FloatingActionButton floatingActionButtonRoadmapRecenter;

  @NonNull
  public final FrameLayout frameLayoutRoadmapBuy;

  @NonNull
  public final FrameLayout frameLayoutRoadmapHeader;

  /**
   * Nested binding over the included short-journey layout, the same binding type the ridesharing
   * binding holds for its own include.
   */
  @NonNull
  public final NavitiaJourneyViewShortJourneyBinding includeRoadmapShortJourney;

  @NonNull
  public final LinearLayout linearLayoutRoadmapBikeJourneyPathFrieze;

  @NonNull
  public final LinearLayout linearLayoutRoadmapBottomSheet;

  /**
   * The binding only stores the MapView; nothing here forwards the lifecycle calls a MapView
   * needs, so whoever owns this binding has to make them.
   */
  @NonNull
  public final MapView mapViewRoadmap;

  @NonNull
  public final MaterialButton materialButtonRoadmapBuy;

  @NonNull
  public final RecyclerView recyclerViewRoadmapBottomSheet;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyCalorie;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyCarbon;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyInstruction;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyPath;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyPathDescription;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyTitle;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyTravelDuration;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyTravelEnd;

  @NonNull
  public final TextView textViewRoadmapBikeJourneyTravelStart;

  /**
   * Parameters follow the order of the lookups in bind; since many share a type, swapping two
   * arguments of the same type would still compile and wire the wrong views to the fields.
   */
  private NavitiaJourneyFragmentRoadmapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardViewRoadmapBikeJourney,
      @NonNull MaterialCardView cardViewRoadmapJourney,
      @NonNull FloatingActionButton floatingActionButtonRoadmapBack,
      @NonNull FloatingActionButton floatingActionButtonRoadmapFavorite,
      @NonNull ExtendedFloatingActionButton floatingActionButtonRoadmapGo,
      @NonNull FloatingActionButton floatingActionButtonRoadmapRecenter,
      @NonNull FrameLayout frameLayoutRoadmapBuy,
      @NonNull FrameLayout frameLayoutRoadmapHeader,
      @NonNull NavitiaJourneyViewShortJourneyBinding includeRoadmapShortJourney,
      @NonNull LinearLayout linearLayoutRoadmapBikeJourneyPathFrieze,
      @NonNull LinearLayout linearLayoutRoadmapBottomSheet,
      @NonNull MapView mapViewRoadmap,
      @NonNull MaterialButton materialButtonRoadmapBuy,
      @NonNull RecyclerView recyclerViewRoadmapBottomSheet,
      @NonNull TextView textViewRoadmapBikeJourneyCalorie,
      @NonNull TextView textViewRoadmapBikeJourneyCarbon,
      @NonNull TextView textViewRoadmapBikeJourneyInstruction,
      @NonNull TextView textViewRoadmapBikeJourneyPath,
      @NonNull TextView textViewRoadmapBikeJourneyPathDescription,
      @NonNull TextView textViewRoadmapBikeJourneyTitle,
      @NonNull TextView textViewRoadmapBikeJourneyTravelDuration,
      @NonNull TextView textViewRoadmapBikeJourneyTravelEnd,
      @NonNull TextView textViewRoadmapBikeJourneyTravelStart) {
    this.rootView = rootView;
    this.cardViewRoadmapBikeJourney = cardViewRoadmapBikeJourney;
    this.cardViewRoadmapJourney = cardViewRoadmapJourney;
    this.floatingActionButtonRoadmapBack = floatingActionButtonRoadmapBack;
    this.floatingActionButtonRoadmapFavorite = floatingActionButtonRoadmapFavorite;
    this.floatingActionButtonRoadmapGo = floatingActionButtonRoadmapGo;
    this.floatingActionButtonRoadmapRecenter = floatingActionButtonRoadmapRecenter;
    this.frameLayoutRoadmapBuy = frameLayoutRoadmapBuy;
    this.frameLayoutRoadmapHeader = frameLayoutRoadmapHeader;
    this.includeRoadmapShortJourney = includeRoadmapShortJourney;
    this.linearLayoutRoadmapBikeJourneyPathFrieze = linearLayoutRoadmapBikeJourneyPathFrieze;
    this.linearLayoutRoadmapBottomSheet = linearLayoutRoadmapBottomSheet;
    this.mapViewRoadmap = mapViewRoadmap;
    this.materialButtonRoadmapBuy = materialButtonRoadmapBuy;
    this.recyclerViewRoadmapBottomSheet = recyclerViewRoadmapBottomSheet;
    this.textViewRoadmapBikeJourneyCalorie = textViewRoadmapBikeJourneyCalorie;
    this.textViewRoadmapBikeJourneyCarbon = textViewRoadmapBikeJourneyCarbon;
    this.textViewRoadmapBikeJourneyInstruction = textViewRoadmapBikeJourneyInstruction;
    this.textViewRoadmapBikeJourneyPath = textViewRoadmapBikeJourneyPath;
    this.textViewRoadmapBikeJourneyPathDescription = textViewRoadmapBikeJourneyPathDescription;
    this.textViewRoadmapBikeJourneyTitle = textViewRoadmapBikeJourneyTitle;
    this.textViewRoadmapBikeJourneyTravelDuration = textViewRoadmapBikeJourneyTravelDuration;
    this.textViewRoadmapBikeJourneyTravelEnd = textViewRoadmapBikeJourneyTravelEnd;
    this.textViewRoadmapBikeJourneyTravelStart = textViewRoadmapBikeJourneyTravelStart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentRoadmapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentRoadmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; when attachToParent is true
    // the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_roadmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentRoadmapBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each failed lookup breaks to the code after this labeled block, skipping the return. For
    // example, if both card views and the back button are present but the favorite button is not,
    // id holds floating_action_button_roadmap_favorite at the break and the exception names that
    // id.
    missingId: {
      id = R.id.card_view_roadmap_bike_journey;
      // findChildViewById is generic and returns the found view typed by this declaration, so a
      // view of another class under this id throws ClassCastException here instead of the
      // missing-view exception.
      MaterialCardView cardViewRoadmapBikeJourney = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRoadmapBikeJourney == null) {
        break missingId;
      }

      id = R.id.card_view_roadmap_journey;
      MaterialCardView cardViewRoadmapJourney = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRoadmapJourney == null) {
        break missingId;
      }

      id = R.id.floating_action_button_roadmap_back;
      FloatingActionButton floatingActionButtonRoadmapBack = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonRoadmapBack == null) {
        break missingId;
      }

      id = R.id.floating_action_button_roadmap_favorite;
      FloatingActionButton floatingActionButtonRoadmapFavorite = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonRoadmapFavorite == null) {
        break missingId;
      }

      id = R.id.floating_action_button_roadmap_go;
      // A plain FloatingActionButton under this id would fail the cast on this assignment even
      // though the id is present.
      ExtendedFloatingActionButton floatingActionButtonRoadmapGo = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonRoadmapGo == null) {
        break missingId;
      }

      id = R.id.floating_action_button_roadmap_recenter;
      FloatingActionButton floatingActionButtonRoadmapRecenter = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonRoadmapRecenter == null) {
        break missingId;
      }

      id = R.id.frame_layout_roadmap_buy;
      FrameLayout frameLayoutRoadmapBuy = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRoadmapBuy == null) {
        break missingId;
      }

      id = R.id.frame_layout_roadmap_header;
      FrameLayout frameLayoutRoadmapHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutRoadmapHeader == null) {
        break missingId;
      }

      id = R.id.include_roadmap_short_journey;
      // Fetched as a View because the include id sits on the root of the included layout; that
      // view is what the nested bind expects as its root.
      View includeRoadmapShortJourney = ViewBindings.findChildViewById(rootView, id);
      if (includeRoadmapShortJourney == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a fault inside the included layout
      // surfaces even when later views of this layout are also missing; its exception propagates
      // unchanged.
      NavitiaJourneyViewShortJourneyBinding binding_includeRoadmapShortJourney =
          NavitiaJourneyViewShortJourneyBinding.bind(includeRoadmapShortJourney);

      id = R.id.linear_layout_roadmap_bike_journey_path_frieze;
      LinearLayout linearLayoutRoadmapBikeJourneyPathFrieze = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRoadmapBikeJourneyPathFrieze == null) {
        break missingId;
      }

      id = R.id.linear_layout_roadmap_bottom_sheet;
      LinearLayout linearLayoutRoadmapBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRoadmapBottomSheet == null) {
        break missingId;
      }

      id = R.id.map_view_roadmap;
      // A missing map ends binding like any other view; no lookup in this method is optional.
      MapView mapViewRoadmap = ViewBindings.findChildViewById(rootView, id);
      if (mapViewRoadmap == null) {
        break missingId;
      }

      id = R.id.material_button_roadmap_buy;
      MaterialButton materialButtonRoadmapBuy = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonRoadmapBuy == null) {
        break missingId;
      }

      id = R.id.recycler_view_roadmap_bottom_sheet;
      RecyclerView recyclerViewRoadmapBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRoadmapBottomSheet == null) {
        break missingId;
      }

      // The ids are checked in alphabetical order throughout, and the bike journey text views run
      // from here to the end, so when several of them are missing the earliest in that order is
      // the one reported.
      id = R.id.text_view_roadmap_bike_journey_calorie;
      TextView textViewRoadmapBikeJourneyCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyCalorie == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_carbon;
      TextView textViewRoadmapBikeJourneyCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyCarbon == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_instruction;
      TextView textViewRoadmapBikeJourneyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyInstruction == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_path;
      TextView textViewRoadmapBikeJourneyPath = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyPath == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_path_description;
      TextView textViewRoadmapBikeJourneyPathDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyPathDescription == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_title;
      TextView textViewRoadmapBikeJourneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyTitle == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_travel_duration;
      TextView textViewRoadmapBikeJourneyTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyTravelDuration == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_travel_end;
      TextView textViewRoadmapBikeJourneyTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyTravelEnd == null) {
        break missingId;
      }

      id = R.id.text_view_roadmap_bike_journey_travel_start;
      TextView textViewRoadmapBikeJourneyTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapBikeJourneyTravelStart == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new NavitiaJourneyFragmentRoadmapBinding((CoordinatorLayout) rootView, cardViewRoadmapBikeJourney,
          cardViewRoadmapJourney,
          floatingActionButtonRoadmapBack,
          floatingActionButtonRoadmapFavorite,
          floatingActionButtonRoadmapGo,
          floatingActionButtonRoadmapRecenter,
          frameLayoutRoadmapBuy,
          frameLayoutRoadmapHeader,
          binding_includeRoadmapShortJourney,
          linearLayoutRoadmapBikeJourneyPathFrieze,
          linearLayoutRoadmapBottomSheet,
          mapViewRoadmap,
          materialButtonRoadmapBuy,
          recyclerViewRoadmapBottomSheet,
          textViewRoadmapBikeJourneyCalorie,
          textViewRoadmapBikeJourneyCarbon,
          textViewRoadmapBikeJourneyInstruction,
          textViewRoadmapBikeJourneyPath,
          textViewRoadmapBikeJourneyPathDescription,
          textViewRoadmapBikeJourneyTitle,
          textViewRoadmapBikeJourneyTravelDuration,
          textViewRoadmapBikeJourneyTravelEnd,
          textViewRoadmapBikeJourneyTravelStart);
    }
    // getResourceName turns the int id into its qualified name of the form package:id/entry, which
    // the message appends after its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
