/*
 * Gives typed access to the four id-bearing views of the navitia_journey_holder_guidance_transfer
 * layout. inflate builds the layout and passes its root to bind, which checks each id in order and
 * constructs the binding only when all four are found; otherwise it throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlato.navitia.sdk.ui.journey.R;

/**
 * Binds navitia_journey_holder_guidance_transfer: its root and the 4 views with an id. bind throws
 * if one is missing.
 */
public final class NavitiaJourneyHolderGuidanceTransferBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHolderGuidanceTransferArrivalNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidanceTransferArrivalNextDepartures;

  @NonNull
  public final TextView textViewHolderGuidanceTransferArrivalTime;

  @NonNull
  public final TextView textViewHolderGuidanceTransferConnection;

  /**
   * Called only from bind after all four lookups succeeded. Three parameters are TextViews, so
   * their order must match the call in bind.
   */
  private NavitiaJourneyHolderGuidanceTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHolderGuidanceTransferArrivalNextDepartures,
      @NonNull TextView textViewHolderGuidanceTransferArrivalNextDepartures,
      @NonNull TextView textViewHolderGuidanceTransferArrivalTime,
      @NonNull TextView textViewHolderGuidanceTransferConnection) {
    this.rootView = rootView;
    this.imageViewHolderGuidanceTransferArrivalNextDepartures = imageViewHolderGuidanceTransferArrivalNextDepartures;
    this.textViewHolderGuidanceTransferArrivalNextDepartures = textViewHolderGuidanceTransferArrivalNextDepartures;
    this.textViewHolderGuidanceTransferArrivalTime = textViewHolderGuidanceTransferArrivalTime;
    this.textViewHolderGuidanceTransferConnection = textViewHolderGuidanceTransferConnection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, comes back for bind. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.navitia_journey_holder_guidance_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavitiaJourneyHolderGuidanceTransferBinding bind(@NonNull View rootView) {
    // The id of the first view that is missing is reported.
    int id;
    // Any null lookup breaks past the return to the throw, with id still holding the failed value.
    missingId: {
      // id is set before each lookup. For example, if only
      // text_view_holder_guidance_transfer_arrival_time is missing, the break happens on the third
      // check with that id stored.
      id = R.id.image_view_holder_guidance_transfer_arrival_next_departures;
      ImageView imageViewHolderGuidanceTransferArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHolderGuidanceTransferArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_transfer_arrival_next_departures;
      TextView textViewHolderGuidanceTransferArrivalNextDepartures = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceTransferArrivalNextDepartures == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_transfer_arrival_time;
      TextView textViewHolderGuidanceTransferArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceTransferArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_holder_guidance_transfer_connection;
      TextView textViewHolderGuidanceTransferConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewHolderGuidanceTransferConnection == null) {
        break missingId;
      }

      // Cast after the lookups, so a missing id is reported before a root of the wrong class.
      return new NavitiaJourneyHolderGuidanceTransferBinding((ConstraintLayout) rootView, imageViewHolderGuidanceTransferArrivalNextDepartures,
          textViewHolderGuidanceTransferArrivalNextDepartures,
          textViewHolderGuidanceTransferArrivalTime,
          textViewHolderGuidanceTransferConnection);
    }
    // getResourceName turns the failed id into its package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
