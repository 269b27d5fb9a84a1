/*
 * Wraps the transport-mode holder layout, whose single ImageButton is the root, so binding only
 * checks and casts that root and looks up no child views.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_journeys_transport_mode, whose root is its only view.
 */
public final class NavitiaJourneyHolderJourneysTransportModeBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  private NavitiaJourneyHolderJourneysTransportModeBinding(@NonNull ImageButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysTransportModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysTransportModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_transport_mode, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysTransportModeBinding bind(@NonNull View rootView) {
    // Explicit check, because no child lookup exists here to fail; a null root raises
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unchecked cast: a root of any other view class throws ClassCastException here.
    return new NavitiaJourneyHolderJourneysTransportModeBinding((ImageButton) rootView);
  }
}
