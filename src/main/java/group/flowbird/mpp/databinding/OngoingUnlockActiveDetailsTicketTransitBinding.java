/*
 * Holds typed references to every view the ongoing-unlock ticket details screen needs: two
 * buttons, an instruction text, a scroll container, and two included sub-layouts that are wrapped
 * in their own binding objects. Callers either call an inflate overload, which always ends in
 * bind, or call bind on a view tree they already have. bind resolves each child once, so later
 * code reads plain final fields instead of repeating id searches. A missing child stops
 * construction with an exception naming that id, so an instance exists only when all six child
 * references are filled.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class OngoingUnlockActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a view but the binding of the included layout, built by that layout's own bind
   * while this class's bind runs.
   */
  @NonNull
  public final CommonActiveDetailsTicketTransitBinding activeDetailsLayout;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final MButton startNewRideBtn;

  @NonNull
  public final ScrollView ticketDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private, so bind is the only way to create an instance; the constructor stores what it is
   * given and checks nothing, relying on bind having already rejected nulls.
   */
  private OngoingUnlockActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding activeDetailsLayout,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull MButton startNewRideBtn, @NonNull ScrollView ticketDetails,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activeDetailsLayout = activeDetailsLayout;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.startNewRideBtn = startNewRideBtn;
    this.ticketDetails = ticketDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent is still passed so the
    // inflater can build layout params from it, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.ongoing_unlock_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument inflate passes
      // null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingUnlockActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.activeDetailsLayout;
      View activeDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeDetailsLayout == null) {
        break missingId;
      }
      // The included layout is bound right away, so a child missing inside it throws from its own
      // bind before extendTimeBtn is even looked up.
      CommonActiveDetailsTicketTransitBinding bindingActiveDetailsLayout = CommonActiveDetailsTicketTransitBinding.bind(activeDetailsLayout);

      id = R.id.extendTimeBtn;
      MButton extendTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeBtn == null) {
        break missingId;
      }

      id = R.id.extendTimeInstruction;
      MTextView extendTimeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeInstruction == null) {
        break missingId;
      }

      id = R.id.startNewRideBtn;
      MButton startNewRideBtn = ViewBindings.findChildViewById(rootView, id);
      if (startNewRideBtn == null) {
        break missingId;
      }

      id = R.id.ticketDetails;
      ScrollView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding bindingToolbar = DefaultToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the view is not a ConstraintLayout, and only
      // after every child check above has passed.
      return new OngoingUnlockActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          bindingActiveDetailsLayout, extendTimeBtn, extendTimeInstruction, startNewRideBtn,
          ticketDetails, bindingToolbar);
    }
    // id still holds the last id tried, which is the first one found missing. With both
    // extendTimeBtn and toolbar absent, the message names extendTimeBtn, because the search stops
    // at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
