/*
 * Holds typed references to the roadmap result layout's views: a CardView root with a
 * FlexboxLayout, an arrow image and six text views. A caller gets an instance from inflate, which
 * inflates the layout resource and hands its root to bind, or from bind alone on a view inflated
 * elsewhere. bind resolves every child by id before building the object, so a finished instance
 * never holds a null field. The first missing child stops construction with a NullPointerException
 * that names that id's resource.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyHolderRoadmapResultBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is typed as CardView because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout flexboxLayoutRoadmapFrieze;

  @NonNull
  public final AppCompatImageView imageViewRoadmapTravelArrow;

  @NonNull
  public final AppCompatTextView textViewRoadmapCalorie;

  @NonNull
  public final AppCompatTextView textViewRoadmapCarbon;

  @NonNull
  public final AppCompatTextView textViewRoadmapPrice;

  @NonNull
  public final TextView textViewRoadmapTravelDuration;

  @NonNull
  public final TextView textViewRoadmapTravelEnd;

  @NonNull
  public final TextView textViewRoadmapTravelStart;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private NavitiaJourneyHolderRoadmapResultBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout flexboxLayoutRoadmapFrieze,
      @NonNull AppCompatImageView imageViewRoadmapTravelArrow,
      @NonNull AppCompatTextView textViewRoadmapCalorie,
      @NonNull AppCompatTextView textViewRoadmapCarbon,
      @NonNull AppCompatTextView textViewRoadmapPrice,
      @NonNull TextView textViewRoadmapTravelDuration, @NonNull TextView textViewRoadmapTravelEnd,
      @NonNull TextView textViewRoadmapTravelStart) {
    this.rootView = rootView;
    this.flexboxLayoutRoadmapFrieze = flexboxLayoutRoadmapFrieze;
    this.imageViewRoadmapTravelArrow = imageViewRoadmapTravelArrow;
    this.textViewRoadmapCalorie = textViewRoadmapCalorie;
    this.textViewRoadmapCarbon = textViewRoadmapCarbon;
    this.textViewRoadmapPrice = textViewRoadmapPrice;
    this.textViewRoadmapTravelDuration = textViewRoadmapTravelDuration;
    this.textViewRoadmapTravelEnd = textViewRoadmapTravelEnd;
    this.textViewRoadmapTravelStart = textViewRoadmapTravelStart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes have no container to become LayoutParams, and
   * nothing is attached; the caller adds the view itself.
   */
  @NonNull
  public static NavitiaJourneyHolderRoadmapResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build LayoutParams of parent's type
    // for the root, leaving addView below as the only attach step; parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_holder_roadmap_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderRoadmapResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was not found.
    int id;
    // A null lookup breaks out of this block, skipping the return so control falls to the throw
    // after it; for example, if only the calorie text view is absent, id still holds
    // text_view_roadmap_calorie at the break and the message names that resource.
    missingId: {
      // Lookups follow the constructor's argument order, and only the first missing id is reported
      // even when later ones are missing too.
      id = JourneyResourceIds.id.flexbox_layout_roadmap_frieze;
      FlexboxLayout flexboxLayoutRoadmapFrieze = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutRoadmapFrieze == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_roadmap_travel_arrow;
      AppCompatImageView imageViewRoadmapTravelArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoadmapTravelArrow == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_roadmap_calorie;
      AppCompatTextView textViewRoadmapCalorie = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapCalorie == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_roadmap_carbon;
      AppCompatTextView textViewRoadmapCarbon = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapCarbon == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_roadmap_price;
      AppCompatTextView textViewRoadmapPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapPrice == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_roadmap_travel_duration;
      TextView textViewRoadmapTravelDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapTravelDuration == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_roadmap_travel_end;
      TextView textViewRoadmapTravelEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapTravelEnd == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_roadmap_travel_start;
      TextView textViewRoadmapTravelStart = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoadmapTravelStart == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException here,
      // after all children were found.
      return new NavitiaJourneyHolderRoadmapResultBinding((CardView) rootView,
          flexboxLayoutRoadmapFrieze, imageViewRoadmapTravelArrow, textViewRoadmapCalorie,
          textViewRoadmapCarbon, textViewRoadmapPrice, textViewRoadmapTravelDuration,
          textViewRoadmapTravelEnd, textViewRoadmapTravelStart);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
