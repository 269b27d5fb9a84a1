/*
 * Gives typed access to the guidance screen layout. Under a ConstraintLayout root it finds a map
 * view, a pager, a card, an image, two text views and three floating action buttons. inflate
 * builds the tree and forwards its root to bind. bind resolves the nine children by id and creates
 * the binding only when none is missing, so the fields never hold null.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garlato.navitia.sdk.ui.journey.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds navitia_journey_fragment_guidance: its root and the 9 views with an id. bind throws if one
 * is missing.
 */
public final class NavitiaJourneyFragmentGuidanceBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout. The cast runs after the nine lookups,
   * so a missing child is reported before a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewGuidanceTime;

  /**
   * The three floating action buttons share a type; bind checks close, then my_position, then
   * recenter, and reports the first one that is missing.
   */
  @NonNull
  public final FloatingActionButton floatingActionButtonGuidanceClose;

  @NonNull
  public final FloatingActionButton floatingActionButtonGuidanceMyPosition;

  @NonNull
  public final FloatingActionButton floatingActionButtonGuidanceRecenter;

  @NonNull
  public final ImageView imageViewGuidanceRealTime;

  /**
   * A Google Maps MapView shows no map until its owner forwards lifecycle calls such as onCreate
   * and onResume to it; the binding only finds the view and makes none of those calls.
   */
  @NonNull
  public final MapView mapViewGuidance;

  @NonNull
  public final TextView textViewGuidanceEstimatedArrivalTime;

  @NonNull
  public final TextView textViewGuidanceRemainingTime;

  /**
   * A ViewPager2 displays pages only once an adapter is set, and bind does not set one.
   */
  @NonNull
  public final ViewPager2 viewPagerGuidance;

  /**
   * Arguments must keep the order that bind uses: the three FloatingActionButtons share a type, as
   * do the two TextViews, so a swap would compile yet point fields at the wrong views.
   */
  private NavitiaJourneyFragmentGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewGuidanceTime,
      @NonNull FloatingActionButton floatingActionButtonGuidanceClose,
      @NonNull FloatingActionButton floatingActionButtonGuidanceMyPosition,
      @NonNull FloatingActionButton floatingActionButtonGuidanceRecenter,
      @NonNull ImageView imageViewGuidanceRealTime,
      @NonNull MapView mapViewGuidance,
      @NonNull TextView textViewGuidanceEstimatedArrivalTime,
      @NonNull TextView textViewGuidanceRemainingTime,
      @NonNull ViewPager2 viewPagerGuidance) {
    this.rootView = rootView;
    this.cardViewGuidanceTime = cardViewGuidanceTime;
    this.floatingActionButtonGuidanceClose = floatingActionButtonGuidanceClose;
    this.floatingActionButtonGuidanceMyPosition = floatingActionButtonGuidanceMyPosition;
    this.floatingActionButtonGuidanceRecenter = floatingActionButtonGuidanceRecenter;
    this.imageViewGuidanceRealTime = imageViewGuidanceRealTime;
    this.mapViewGuidance = mapViewGuidance;
    this.textViewGuidanceEstimatedArrivalTime = textViewGuidanceEstimatedArrivalTime;
    this.textViewGuidanceRemainingTime = textViewGuidanceRemainingTime;
    this.viewPagerGuidance = viewPagerGuidance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyFragmentGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached and the root's layout_ attributes
    // have no container to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyFragmentGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind requires.
    // parent, if non-null, only supplies layout params, and the addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.navitia_journey_fragment_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyFragmentGuidanceBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Each id is assigned before its lookup, so the id left in the variable after a break is the
    // one not found. For example, if the map view is missing, the card, the three buttons and the
    // image were found, the message names map_view_guidance, and the two text views and the pager
    // are never checked.
    missingId: {
      id = R.id.card_view_guidance_time;
      CardView cardViewGuidanceTime = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGuidanceTime == null) {
        break missingId;
      }

      id = R.id.floating_action_button_guidance_close;
      FloatingActionButton floatingActionButtonGuidanceClose = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGuidanceClose == null) {
        break missingId;
      }

      id = R.id.floating_action_button_guidance_my_position;
      FloatingActionButton floatingActionButtonGuidanceMyPosition = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGuidanceMyPosition == null) {
        break missingId;
      }

      id = R.id.floating_action_button_guidance_recenter;
      FloatingActionButton floatingActionButtonGuidanceRecenter = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButtonGuidanceRecenter == null) {
        break missingId;
      }

      id = R.id.image_view_guidance_real_time;
      ImageView imageViewGuidanceRealTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuidanceRealTime == null) {
        break missingId;
      }

      id = R.id.map_view_guidance;
      MapView mapViewGuidance = ViewBindings.findChildViewById(rootView, id);
      if (mapViewGuidance == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_estimated_arrival_time;
      TextView textViewGuidanceEstimatedArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidanceEstimatedArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_guidance_remaining_time;
      TextView textViewGuidanceRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuidanceRemainingTime == null) {
        break missingId;
      }

      id = R.id.view_pager_guidance;
      ViewPager2 viewPagerGuidance = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGuidance == null) {
        break missingId;
      }

      return new NavitiaJourneyFragmentGuidanceBinding((ConstraintLayout) rootView, cardViewGuidanceTime,
          floatingActionButtonGuidanceClose,
          floatingActionButtonGuidanceMyPosition,
          floatingActionButtonGuidanceRecenter,
          imageViewGuidanceRealTime,
          mapViewGuidance,
          textViewGuidanceEstimatedArrivalTime,
          textViewGuidanceRemainingTime,
          viewPagerGuidance);
    }
    // Turns the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
