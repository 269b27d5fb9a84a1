/*
 * Holds typed references to the children of the ongoing_active_details_ticket_transit layout,
 * whose root is a ConstraintLayout. Two of its five fields wrap included layouts: bind finds each
 * container by id and passes it to that layout's own bind. The other three fields are plain views.
 * inflate builds the layout and then calls bind, while bind alone serves a view created elsewhere.
 * A missing id stops the lookups and raises NullPointerException naming that id.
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

public final class OngoingActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the container with id common_active_layout; its inner views are reached through this
   * nested binding rather than through fields of this class.
   */
  @NonNull
  public final CommonActiveDetailsTicketTransitBinding commonActiveLayout;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  /**
   * Filled from the view with id ticket_details, which must be a ScrollView for the assignment in
   * bind to hold.
   */
  @NonNull
  public final ScrollView ticketDetails;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private OngoingActiveDetailsTicketTransitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonActiveDetailsTicketTransitBinding commonActiveLayout,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull ScrollView ticketDetails, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.commonActiveLayout = commonActiveLayout;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.ticketDetails = ticketDetails;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params; attaching is done by addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ongoing_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OngoingActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This lookup comes first: a missing common_active_layout ends bind with that id before any
      // nested binding or later lookup runs.
      id = R.id.common_active_layout;
      View commonActiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonActiveLayout == null) {
        break missingId;
      }
      CommonActiveDetailsTicketTransitBinding binding_commonActiveLayout = CommonActiveDetailsTicketTransitBinding.bind(commonActiveLayout);

      id = R.id.extend_time_btn;
      MButton extendTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeBtn == null) {
        break missingId;
      }

      id = R.id.extend_time_instruction;
      MTextView extendTimeInstruction = ViewBindings.findChildViewById(rootView, id);
      if (extendTimeInstruction == null) {
        break missingId;
      }

      id = R.id.ticket_details;
      ScrollView ticketDetails = ViewBindings.findChildViewById(rootView, id);
      if (ticketDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The cast requires a ConstraintLayout root; the two nested bindings are passed in place of
      // their container views.
      return new OngoingActiveDetailsTicketTransitBinding((ConstraintLayout) rootView,
          binding_commonActiveLayout, extendTimeBtn, extendTimeInstruction, ticketDetails,
          binding_toolbar);
    }
    // The failing id is rendered as package:id/entry so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
