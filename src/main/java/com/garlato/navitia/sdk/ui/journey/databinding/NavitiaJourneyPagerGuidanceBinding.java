/*
 * Binds the guidance pager layout: a CoordinatorLayout root holding a CircleIndicator, a
 * FrameLayout, a LinearLayout and a NestedScrollView. inflate creates the views and calls bind.
 * bind resolves the four children by id and builds the object only if all are present, so each
 * public field is non-null. The class only stores references, so any setup of these views is left
 * to the code holding the binding.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.engine.design.component.CircleIndicator;
import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyPagerGuidanceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * CircleIndicator is the SDK's own component class; the view under this id must be that class or
   * a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleIndicator circleIndicatorPagerGuidance;

  @NonNull
  public final FrameLayout frameLayoutPagerGuidance;

  @NonNull
  public final LinearLayout linearLayoutPagerGuidanceBottomSheet;

  @NonNull
  public final NestedScrollView scrollViewPagerGuidance;

  private NavitiaJourneyPagerGuidanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleIndicator circleIndicatorPagerGuidance,
      @NonNull FrameLayout frameLayoutPagerGuidance,
      @NonNull LinearLayout linearLayoutPagerGuidanceBottomSheet,
      @NonNull NestedScrollView scrollViewPagerGuidance) {
    this.rootView = rootView;
    this.circleIndicatorPagerGuidance = circleIndicatorPagerGuidance;
    this.frameLayoutPagerGuidance = frameLayoutPagerGuidance;
    this.linearLayoutPagerGuidanceBottomSheet = linearLayoutPagerGuidanceBottomSheet;
    this.scrollViewPagerGuidance = scrollViewPagerGuidance;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyPagerGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyPagerGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams of parent's type;
    // addView then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_pager_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyPagerGuidanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was not found.
    int id;
    // Four lookups in field order; for example, if only the scroll view is absent, the first three
    // succeed and id ends as scroll_view_pager_guidance when the block is left.
    missingId: {
      id = JourneyResourceIds.id.circle_indicator_pager_guidance;
      CircleIndicator circleIndicatorPagerGuidance = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicatorPagerGuidance == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.frame_layout_pager_guidance;
      FrameLayout frameLayoutPagerGuidance = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutPagerGuidance == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.linear_layout_pager_guidance_bottom_sheet;
      LinearLayout linearLayoutPagerGuidanceBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPagerGuidanceBottomSheet == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.scroll_view_pager_guidance;
      NestedScrollView scrollViewPagerGuidance = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewPagerGuidance == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new NavitiaJourneyPagerGuidanceBinding((CoordinatorLayout) rootView,
          circleIndicatorPagerGuidance, frameLayoutPagerGuidance, linearLayoutPagerGuidanceBottomSheet,
          scrollViewPagerGuidance);
    }
    // The exception carries the resource name of the first missing id, as in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
