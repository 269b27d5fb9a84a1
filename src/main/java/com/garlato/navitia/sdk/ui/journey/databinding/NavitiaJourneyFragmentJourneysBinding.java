/*
 * Gives typed access to the identified views of the journeys screen layout. By class, these are
 * two ClearableEditText views, a progress bar, image buttons, image views, material buttons, two
 * cards, two lists, text views and plain views. Either inflate turns the layout resource into a
 * tree and forwards its root to bind, or a caller calls bind on an existing tree. bind checks each
 * id in a fixed order and throws NullPointerException naming the first one that is absent.
 * Otherwise it calls the private constructor once, after which every field is final and non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.component.ClearableEditText;
import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds navitia_journey_fragment_journeys: its root and the 44 views with an id. bind throws if
 * one is missing.
 */
public final class NavitiaJourneyFragmentJourneysBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout after all children are found; getRoot
   * returns this object, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only field typed CardView. bind checks it first, so a root with none of the ids reports
   * card_view_journeys_destination.
   */
  @NonNull
  public final CardView cardViewJourneysDestination;

  /**
   * ClearableEditText comes from com.garlato.navitia.sdk.engine.design.component. The view found
   * under this id must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ClearableEditText clearableEditTextJourneysDestination;

  /**
   * Checked right after the destination field, so when both are missing the destination id is the
   * one reported.
   */
  @NonNull
  public final ClearableEditText clearableEditTextJourneysOrigin;

  /**
   * The androidx ContentLoadingProgressBar applies a short delay and a minimum display time to its
   * show and hide calls instead of changing visibility at once; the binding calls neither.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBarJourneys;

  /**
   * First of eleven ImageButton fields; since they share one type, only the ids used in bind keep
   * them apart.
   */
  @NonNull
  public final ImageButton imageButtonJourneysBack;

  /**
   * Distinct from materialButtonJourneysEarlier: the two have different ids and bind requires
   * both, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final ImageButton imageButtonJourneysEarlier;

  @NonNull
  public final ImageButton imageButtonJourneysLater;

  @NonNull
  public final ImageButton imageButtonJourneysMoreQuickSettings;

  @NonNull
  public final ImageButton imageButtonJourneysRefresh;

  @NonNull
  public final ImageButton imageButtonJourneysResultInverter;

  /**
   * Five ImageButtons with ids ending transport_mode_1 through transport_mode_5, checked in that
   * numeric order. If only mode_3 is absent, then mode_1 and mode_2 were found, the message names
   * image_button_journeys_transport_mode_3, and mode_4 and mode_5 are not looked up.
   */
  @NonNull
  public final ImageButton imageButtonJourneysTransportMode1;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode2;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode3;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode4;

  @NonNull
  public final ImageButton imageButtonJourneysTransportMode5;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under this id passes, unlike the
   * AppCompatImageView fields that sit beside it.
   */
  @NonNull
  public final ImageView imageViewJourneysDestination;

  /**
   * Typed as AppCompatImageView, like the three walking fields and the wheelchair field; a plain
   * ImageView found under its id would make bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageViewJourneysLuggage;

  @NonNull
  public final ImageView imageViewJourneysOrigin;

  /**
   * The three walking images are looked up in the order fast, normal, slow, after origin and
   * before wheelchair.
   */
  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingFast;

  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingNormal;

  @NonNull
  public final AppCompatImageView imageViewJourneysWalkingSlow;

  @NonNull
  public final AppCompatImageView imageViewJourneysWheelchair;

  /**
   * First of eight MaterialButton fields; bind looks them up in the order declared, ending with
   * the five tab buttons.
   */
  @NonNull
  public final MaterialButton materialButtonJourneysDatetime;

  @NonNull
  public final MaterialButton materialButtonJourneysEarlier;

  @NonNull
  public final MaterialButton materialButtonJourneysLater;

  /**
   * The five tab buttons are checked in the order bike, car, ridesharing, transports, walk. If
   * only the car tab is missing, the bike tab was found and the message names
   * material_button_journeys_tab_car.
   */
  @NonNull
  public final MaterialButton materialButtonJourneysTabBike;

  @NonNull
  public final MaterialButton materialButtonJourneysTabCar;

  @NonNull
  public final MaterialButton materialButtonJourneysTabRidesharing;

  @NonNull
  public final MaterialButton materialButtonJourneysTabTransports;

  @NonNull
  public final MaterialButton materialButtonJourneysTabWalk;

  /**
   * Must be a MaterialCardView; a plain CardView with this id fails the assignment in bind,
   * although a MaterialCardView would still satisfy the CardView field above, since it extends
   * CardView.
   */
  @NonNull
  public final MaterialCardView materialCardViewJourneys;

  /**
   * A RecyclerView shows no items until a layout manager and an adapter are set; the binding sets
   * neither and leaves that to the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewJourneysMoreQuickSettings;

  /**
   * Same type as the quick settings list, so the constructor's argument order alone decides which
   * field gets which list.
   */
  @NonNull
  public final RecyclerView recyclerViewJourneysResult;

  @NonNull
  public final TextView textViewJourneysDestination;

  /**
   * One of four TextView fields. Because the field is typed TextView, any subclass such as a
   * Button under this id would also pass the lookup.
   */
  @NonNull
  public final TextView textViewJourneysEmptyState;

  @NonNull
  public final TextView textViewJourneysOrigin;

  @NonNull
  public final TextView textViewJourneysTitle;

  /**
   * First of seven fields typed as plain View; any widget under these ids passes the lookup, so
   * bind checks only that each one exists.
   */
  @NonNull
  public final View viewHolderJourneysMoreQuickSettingsMoreGradient;

  @NonNull
  public final View viewJourneysProfileBackground;

  @NonNull
  public final View viewJourneysProfileSelected;

  @NonNull
  public final View viewJourneysTabsBackground;

  @NonNull
  public final View viewJourneysTabsUnderline;

  @NonNull
  public final View viewJourneysWalkingSpeedBackground;

  /**
   * Last id that bind checks; if it alone is missing, the other 43 lookups have already run.
   */
  @NonNull
  public final View viewJourneysWalkingSpeedSelected;

  /**
   * Parameter order must match the call at the end of bind. Many parameters share a type: eleven
   * ImageButtons, eight MaterialButtons, seven Views, five AppCompatImageViews, four TextViews,
   * and a pair each of ClearableEditTexts, ImageViews and RecyclerViews. Swapping two arguments of
   * the same type therefore compiles but binds the wrong views.
   */
  private NavitiaJourneyFragmentJourneysBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewJourneysDestination,
      @NonNull ClearableEditText clearableEditTextJourneysDestination,
      @NonNull ClearableEditText clearableEditTextJourneysOrigin,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBarJourneys,
      @NonNull ImageButton imageButtonJourneysBack,
      @NonNull ImageButton imageButtonJourneysEarlier,
      @NonNull ImageButton imageButtonJourneysLater,
      @NonNull ImageButton imageButtonJourneysMoreQuickSettings,
      @NonNull ImageButton imageButtonJourneysRefresh,
      @NonNull ImageButton imageButtonJourneysResultInverter,
      @NonNull ImageButton imageButtonJourneysTransportMode1,
      @NonNull ImageButton imageButtonJourneysTransportMode2,
      @NonNull ImageButton imageButtonJourneysTransportMode3,
      @NonNull ImageButton imageButtonJourneysTransportMode4,
      @NonNull ImageButton imageButtonJourneysTransportMode5,
      @NonNull ImageView imageViewJourneysDestination,
      @NonNull AppCompatImageView imageViewJourneysLuggage,
      @NonNull ImageView imageViewJourneysOrigin,
      @NonNull AppCompatImageView imageViewJourneysWalkingFast,
      @NonNull AppCompatImageView imageViewJourneysWalkingNormal,
      @NonNull AppCompatImageView imageViewJourneysWalkingSlow,
      @NonNull AppCompatImageView imageViewJourneysWheelchair,
      @NonNull MaterialButton materialButtonJourneysDatetime,
      @NonNull MaterialButton materialButtonJourneysEarlier,
      @NonNull MaterialButton materialButtonJourneysLater,
      @NonNull MaterialButton materialButtonJourneysTabBike,
      @NonNull MaterialButton materialButtonJourneysTabCar,
      @NonNull MaterialButton materialButtonJourneysTabRidesharing,
      @NonNull MaterialButton materialButtonJourneysTabTransports,
      @NonNull MaterialButton materialButtonJourneysTabWalk,
      @NonNull MaterialCardView materialCardViewJourneys,
      @NonNull RecyclerView recyclerViewJourneysMoreQuickSettings,
      @NonNull RecyclerView recyclerViewJourneysResult,
      @NonNull TextView textViewJourneysDestination,
      @NonNull TextView textViewJourneysEmptyState,
      @NonNull TextView textViewJourneysOrigin,
      @NonNull TextView textViewJourneysTitle,
      @NonNull View viewHolderJourneysMoreQuickSettingsMoreGradient,
      @NonNull View viewJourneysProfileBackground,
      @NonNull View viewJourneysProfileSelected,
      @NonNull View viewJourneysTabsBackground,
      @NonNull View viewJourneysTabsUnderline,
      @NonNull View viewJourneysWalkingSpeedBackground,
      @NonNull View viewJourneysWalkingSpeedSelected) {
    // Does no checks of its own; non-null holds because bind returns before this call whenever a
    // lookup gives null.
    this.rootView = rootView;
    this.cardViewJourneysDestination = cardViewJourneysDestination;
    this.clearableEditTextJourneysDestination = clearableEditTextJourneysDestination;
    this.clearableEditTextJourneysOrigin = clearableEditTextJourneysOrigin;
    this.contentLoadingProgressBarJourneys = contentLoadingProgressBarJourneys;
    this.imageButtonJourneysBack = imageButtonJourneysBack;
    this.imageButtonJourneysEarlier = imageButtonJourneysEarlier;
    this.imageButtonJourneysLater = imageButtonJourneysLater;
    this.imageButtonJourneysMoreQuickSettings = imageButtonJourneysMoreQuickSettings;
    this.imageButtonJourneysRefresh = imageButtonJourneysRefresh;
    this.imageButtonJourneysResultInverter = imageButtonJourneysResultInverter;
    this.imageButtonJourneysTransportMode1 = imageButtonJourneysTransportMode1;
    this.imageButtonJourneysTransportMode2 = imageButtonJourneysTransportMode2;
    this.imageButtonJourneysTransportMode3 = imageButtonJourneysTransportMode3;
    this.imageButtonJourneysTransportMode4 = imageButtonJourneysTransportMode4;
    this.imageButtonJourneysTransportMode5 = imageButtonJourneysTransportMode5;
    this.imageViewJourneysDestination = imageViewJourneysDestination;
    this.imageViewJourneysLuggage = imageViewJourneysLuggage;
    this.imageViewJourneysOrigin = imageViewJourneysOrigin;
    this.imageViewJourneysWalkingFast = imageViewJourneysWalkingFast;
    this.imageViewJourneysWalkingNormal = imageViewJourneysWalkingNormal;
    this.imageViewJourneysWalkingSlow = imageViewJourneysWalkingSlow;
    this.imageViewJourneysWheelchair = imageViewJourneysWheelchair;
    this.materialButtonJourneysDatetime = materialButtonJourneysDatetime;
    this.materialButtonJourneysEarlier = materialButtonJourneysEarlier;
    this.materialButtonJourneysLater = materialButtonJourneysLater;
    this.materialButtonJourneysTabBike = materialButtonJourneysTabBike;
    this.materialButtonJourneysTabCar = materialButtonJourneysTabCar;
    this.materialButtonJourneysTabRidesharing = materialButtonJourneysTabRidesharing;
    this.materialButtonJourneysTabTransports = materialButtonJourneysTabTransports;
    this.materialButtonJourneysTabWalk = materialButtonJourneysTabWalk;
    this.materialCardViewJourneys = materialCardViewJourneys;
    this.recyclerViewJourneysMoreQuickSettings = recyclerViewJourneysMoreQuickSettings;
    this.recyclerViewJourneysResult = recyclerViewJourneysResult;
    this.textViewJourneysDestination = textViewJourneysDestination;
    this.textViewJourneysEmptyState = textViewJourneysEmptyState;
    this.textViewJourneysOrigin = textViewJourneysOrigin;
    this.textViewJourneysTitle = textViewJourneysTitle;
    this.viewHolderJourneysMoreQuickSettingsMoreGradient = viewHolderJourneysMoreQuickSettingsMoreGradient;
    this.viewJourneysProfileBackground = viewJourneysProfileBackground;
    this.viewJourneysProfileSelected = viewJourneysProfileSelected;
    this.viewJourneysTabsBackground = viewJourneysTabsBackground;
    this.viewJourneysTabsUnderline = viewJourneysTabsUnderline;
    this.viewJourneysWalkingSpeedBackground = viewJourneysWalkingSpeedBackground;
    this.viewJourneysWalkingSpeedSelected = viewJourneysWalkingSpeedSelected;
  }

  /**
   * Returns the root cast in bind, typed ConstraintLayout so callers need no cast of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's root instead of parent, and that root
    // is what bind must receive. parent only lends layout params. Since addView is called on it
    // below, attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_journeys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentJourneysBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // The block exits by break on the first absent view, leaving id set to that view's resource.
    // The block ends with a return, so the code after it runs only for a missing view. For
    // example, if recycler_view_journeys_result is missing, the 32 lookups before it succeeded and
    // the 11 after it never run.
    missingId: {
      id = R.id.card_view_journeys_destination;
      // findChildViewById searches the children of rootView and their descendants. It returns null
      // if rootView is not a ViewGroup or if no descendant carries the id, and with duplicate ids
      // it gives the first match in child order.
      CardView cardViewJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      if (cardViewJourneysDestination == null) {
        break missingId;
      }

      id = R.id.clearable_edit_text_journeys_destination;
      ClearableEditText clearableEditTextJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      if (clearableEditTextJourneysDestination == null) {
        break missingId;
      }

      id = R.id.clearable_edit_text_journeys_origin;
      ClearableEditText clearableEditTextJourneysOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clearableEditTextJourneysOrigin == null) {
        break missingId;
      }

      id = R.id.content_loading_progress_bar_journeys;
      ContentLoadingProgressBar contentLoadingProgressBarJourneys = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBarJourneys == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_back;
      ImageButton imageButtonJourneysBack = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysBack == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_earlier;
      ImageButton imageButtonJourneysEarlier = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysEarlier == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_later;
      ImageButton imageButtonJourneysLater = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysLater == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_more_quick_settings;
      ImageButton imageButtonJourneysMoreQuickSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysMoreQuickSettings == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_refresh;
      ImageButton imageButtonJourneysRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysRefresh == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_result_inverter;
      ImageButton imageButtonJourneysResultInverter = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysResultInverter == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_1;
      ImageButton imageButtonJourneysTransportMode1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode1 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_2;
      ImageButton imageButtonJourneysTransportMode2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode2 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_3;
      ImageButton imageButtonJourneysTransportMode3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode3 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_4;
      ImageButton imageButtonJourneysTransportMode4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode4 == null) {
        break missingId;
      }

      id = R.id.image_button_journeys_transport_mode_5;
      ImageButton imageButtonJourneysTransportMode5 = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonJourneysTransportMode5 == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_destination;
      ImageView imageViewJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysDestination == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_luggage;
      AppCompatImageView imageViewJourneysLuggage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysLuggage == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_origin;
      ImageView imageViewJourneysOrigin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysOrigin == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_walking_fast;
      AppCompatImageView imageViewJourneysWalkingFast = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWalkingFast == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_walking_normal;
      AppCompatImageView imageViewJourneysWalkingNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWalkingNormal == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_walking_slow;
      AppCompatImageView imageViewJourneysWalkingSlow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWalkingSlow == null) {
        break missingId;
      }

      id = R.id.image_view_journeys_wheelchair;
      AppCompatImageView imageViewJourneysWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJourneysWheelchair == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_datetime;
      MaterialButton materialButtonJourneysDatetime = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysDatetime == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_earlier;
      MaterialButton materialButtonJourneysEarlier = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysEarlier == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_later;
      MaterialButton materialButtonJourneysLater = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysLater == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_bike;
      MaterialButton materialButtonJourneysTabBike = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabBike == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_car;
      MaterialButton materialButtonJourneysTabCar = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabCar == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_ridesharing;
      MaterialButton materialButtonJourneysTabRidesharing = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabRidesharing == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_transports;
      MaterialButton materialButtonJourneysTabTransports = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabTransports == null) {
        break missingId;
      }

      id = R.id.material_button_journeys_tab_walk;
      MaterialButton materialButtonJourneysTabWalk = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJourneysTabWalk == null) {
        break missingId;
      }

      id = R.id.material_card_view_journeys;
      MaterialCardView materialCardViewJourneys = ViewBindings.findChildViewById(rootView, id);
      if (materialCardViewJourneys == null) {
        break missingId;
      }

      id = R.id.recycler_view_journeys_more_quick_settings;
      RecyclerView recyclerViewJourneysMoreQuickSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJourneysMoreQuickSettings == null) {
        break missingId;
      }

      id = R.id.recycler_view_journeys_result;
      RecyclerView recyclerViewJourneysResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJourneysResult == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_destination;
      TextView textViewJourneysDestination = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysDestination == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_empty_state;
      TextView textViewJourneysEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysEmptyState == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_origin;
      TextView textViewJourneysOrigin = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysOrigin == null) {
        break missingId;
      }

      id = R.id.text_view_journeys_title;
      TextView textViewJourneysTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewJourneysTitle == null) {
        break missingId;
      }

      id = R.id.view_holder_journeys_more_quick_settings_more_gradient;
      View viewHolderJourneysMoreQuickSettingsMoreGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewHolderJourneysMoreQuickSettingsMoreGradient == null) {
        break missingId;
      }

      id = R.id.view_journeys_profile_background;
      View viewJourneysProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysProfileBackground == null) {
        break missingId;
      }

      id = R.id.view_journeys_profile_selected;
      View viewJourneysProfileSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysProfileSelected == null) {
        break missingId;
      }

      id = R.id.view_journeys_tabs_background;
      View viewJourneysTabsBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysTabsBackground == null) {
        break missingId;
      }

      id = R.id.view_journeys_tabs_underline;
      View viewJourneysTabsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysTabsUnderline == null) {
        break missingId;
      }

      id = R.id.view_journeys_walking_speed_background;
      View viewJourneysWalkingSpeedBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysWalkingSpeedBackground == null) {
        break missingId;
      }

      id = R.id.view_journeys_walking_speed_selected;
      View viewJourneysWalkingSpeedSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneysWalkingSpeedSelected == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only here, after all 44 lookups; a root of another class
      // throws ClassCastException rather than the missing-view exception.
      return new NavitiaJourneyFragmentJourneysBinding((ConstraintLayout) rootView, cardViewJourneysDestination,
          clearableEditTextJourneysDestination,
          clearableEditTextJourneysOrigin,
          contentLoadingProgressBarJourneys,
          imageButtonJourneysBack,
          imageButtonJourneysEarlier,
          imageButtonJourneysLater,
          imageButtonJourneysMoreQuickSettings,
          imageButtonJourneysRefresh,
          imageButtonJourneysResultInverter,
          imageButtonJourneysTransportMode1,
          imageButtonJourneysTransportMode2,
          imageButtonJourneysTransportMode3,
          imageButtonJourneysTransportMode4,
          imageButtonJourneysTransportMode5,
          imageViewJourneysDestination,
          imageViewJourneysLuggage,
          imageViewJourneysOrigin,
          imageViewJourneysWalkingFast,
          imageViewJourneysWalkingNormal,
          imageViewJourneysWalkingSlow,
          imageViewJourneysWheelchair,
          materialButtonJourneysDatetime,
          materialButtonJourneysEarlier,
          materialButtonJourneysLater,
          materialButtonJourneysTabBike,
          materialButtonJourneysTabCar,
          materialButtonJourneysTabRidesharing,
          materialButtonJourneysTabTransports,
          materialButtonJourneysTabWalk,
          materialCardViewJourneys,
          recyclerViewJourneysMoreQuickSettings,
          recyclerViewJourneysResult,
          textViewJourneysDestination,
          textViewJourneysEmptyState,
          textViewJourneysOrigin,
          textViewJourneysTitle,
          viewHolderJourneysMoreQuickSettingsMoreGradient,
          viewJourneysProfileBackground,
          viewJourneysProfileSelected,
          viewJourneysTabsBackground,
          viewJourneysTabsUnderline,
          viewJourneysWalkingSpeedBackground,
          viewJourneysWalkingSpeedSelected);
    }
    // getResourceName gives the package:type/entry form, so the text names the id as declared in
    // the layout; it is computed only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
