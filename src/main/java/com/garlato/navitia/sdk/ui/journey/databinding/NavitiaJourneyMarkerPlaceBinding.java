/*
 * Binds the place marker layout, whose LinearLayout root holds two pin images and a title text
 * view. inflate creates the views and calls bind. bind resolves each child by id in order and
 * either builds the object with all three references or throws a NullPointerException naming the
 * first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.JourneyResourceIds;

public final class NavitiaJourneyMarkerPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewMarkerPlacePin;

  /**
   * A second pin image held alongside the first; this class sets neither one's visibility, so
   * callers decide which one shows.
   */
  @NonNull
  public final ImageView imageViewMarkerPlaceRidesharingPin;

  @NonNull
  public final TextView textViewMarkerPlaceTitle;

  private NavitiaJourneyMarkerPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewMarkerPlacePin,
      @NonNull ImageView imageViewMarkerPlaceRidesharingPin,
      @NonNull TextView textViewMarkerPlaceTitle) {
    this.rootView = rootView;
    this.imageViewMarkerPlacePin = imageViewMarkerPlacePin;
    this.imageViewMarkerPlaceRidesharingPin = imageViewMarkerPlaceRidesharingPin;
    this.textViewMarkerPlaceTitle = textViewMarkerPlaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyMarkerPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached, with no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyMarkerPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here; attaching happens through addView, which
    // requires parent non-null when attachToParent is true.
    View root = inflater.inflate(JourneyResourceIds.layout.navitia_journey_marker_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyMarkerPlaceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was not found.
    int id;
    // Three lookups in order; for example, if both pins exist but the title does not, the third
    // lookup breaks out with id set to text_view_marker_place_title.
    missingId: {
      id = JourneyResourceIds.id.image_view_marker_place_pin;
      ImageView imageViewMarkerPlacePin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerPlacePin == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.image_view_marker_place_ridesharing_pin;
      ImageView imageViewMarkerPlaceRidesharingPin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMarkerPlaceRidesharingPin == null) {
        break missingId;
      }

      id = JourneyResourceIds.id.text_view_marker_place_title;
      TextView textViewMarkerPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewMarkerPlaceTitle == null) {
        break missingId;
      }

      // LinearLayout cast on the root, reached only when all three children were found.
      return new NavitiaJourneyMarkerPlaceBinding((LinearLayout) rootView,
          imageViewMarkerPlacePin, imageViewMarkerPlaceRidesharingPin, textViewMarkerPlaceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
