/*
 * Binds the navitia_journey_holder_journeys_header layout, which is a single TextView. Both
 * inflate overloads pass the inflated view to bind. bind checks only for null before casting, and
 * the resulting binding exposes the text view solely through getRoot.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_journeys_header, whose root is its only view.
 */
public final class NavitiaJourneyHolderJourneysHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private NavitiaJourneyHolderJourneysHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView itself. The parent, if given, only
    // shapes its layout params, and addView then attaches it when requested.
    View root = inflater.inflate(R.layout.navitia_journey_holder_journeys_header, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderJourneysHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the only check; a null rootView raises NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView raises ClassCastException here.
    return new NavitiaJourneyHolderJourneysHeaderBinding((TextView) rootView);
  }
}
