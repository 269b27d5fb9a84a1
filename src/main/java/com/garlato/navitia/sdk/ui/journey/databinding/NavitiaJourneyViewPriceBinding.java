/*
 * Binds the price layout: a ConstraintLayout root with two ticket images, a loading progress bar
 * and two price text views, exposed as public final fields. Creation goes from inflate to bind to
 * the private constructor. bind probes the five children in the order the fields are declared and
 * aborts on the first absent one, so callers can use every field without null checks. getRoot
 * hands back the same root for adding to a hierarchy.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyViewPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewViewPriceCrossedTicket;

  @NonNull
  public final ImageView imageViewViewPriceDoubleTicket;

  /**
   * Typed as ContentLoadingProgressBar, so the layout element with this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ContentLoadingProgressBar progressBarViewPriceLoading;

  @NonNull
  public final TextView textViewViewPrice;

  @NonNull
  public final TextView textViewViewPriceMerged;

  private NavitiaJourneyViewPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewViewPriceCrossedTicket,
      @NonNull ImageView imageViewViewPriceDoubleTicket,
      @NonNull ContentLoadingProgressBar progressBarViewPriceLoading,
      @NonNull TextView textViewViewPrice, @NonNull TextView textViewViewPriceMerged) {
    this.rootView = rootView;
    this.imageViewViewPriceCrossedTicket = imageViewViewPriceCrossedTicket;
    this.imageViewViewPriceDoubleTicket = imageViewViewPriceDoubleTicket;
    this.progressBarViewPriceLoading = progressBarViewPriceLoading;
    this.textViewViewPrice = textViewViewPrice;
    this.textViewViewPriceMerged = textViewViewPriceMerged;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyViewPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Each step overwrites id before its lookup, so on break id names the child that failed; e.g.
    // if the progress bar is absent, the two images were found, id equals
    // progress_bar_view_price_loading, and the two text views are never searched.
    missingId: {
      id = JourneyResourceIds.id.image_view_view_price_crossed_ticket;
      ImageView imageViewViewPriceCrossedTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewPriceCrossedTicket == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_view_price_double_ticket;
      ImageView imageViewViewPriceDoubleTicket = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewPriceDoubleTicket == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.progress_bar_view_price_loading;
      ContentLoadingProgressBar progressBarViewPriceLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarViewPriceLoading == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_price;
      TextView textViewViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewPrice == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_view_price_merged;
      TextView textViewViewPriceMerged = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewPriceMerged == null) {
        break missingId;
      }

      return new NavitiaJourneyViewPriceBinding((ConstraintLayout) rootView,
          imageViewViewPriceCrossedTicket, imageViewViewPriceDoubleTicket,
          progressBarViewPriceLoading, textViewViewPrice, textViewViewPriceMerged);
    }
    // Reached only through a break; the message ends up as the fixed prefix followed by the
    // resource name of the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Convenience form with no parent and no attachment: without a parent, the layout attributes on
   * the root element get no layout params from a container, so the caller supplies params when
   * adding the root somewhere.
   */
  @NonNull
  public static NavitiaJourneyViewPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyViewPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_view_price, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, so that
    // combination needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
