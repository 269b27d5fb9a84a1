/*
 * Binds a LinearLayout screen that holds two MButtons, an MTextView and two included sub-layouts,
 * each of the latter exposed as its own binding. bind resolves the five ids in field order.
 * Included ones are found as plain views and bound through their own classes, so a child missing
 * inside them fails in their bind. inflate builds the layout and routes its root through bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

@SuppressWarnings("all")
public final class UnlockActiveDetailsTicketTransitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton extendTimeBtn;

  @NonNull
  public final MTextView extendTimeInstruction;

  @NonNull
  public final MButton startNewRideBtn;

  /**
   * Nested binding for the included toolbar; its views are reached through this object, not
   * through fields here.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final CommonActiveDetailsTicketTransitBinding transitCommonActiveDetailsTicket;

  private UnlockActiveDetailsTicketTransitBinding(@NonNull LinearLayout rootView,
      @NonNull MButton extendTimeBtn, @NonNull MTextView extendTimeInstruction,
      @NonNull MButton startNewRideBtn, @NonNull DefaultToolbarBinding toolbar,
      @NonNull CommonActiveDetailsTicketTransitBinding transitCommonActiveDetailsTicket) {
    this.rootView = rootView;
    this.extendTimeBtn = extendTimeBtn;
    this.extendTimeInstruction = extendTimeInstruction;
    this.startNewRideBtn = startNewRideBtn;
    this.toolbar = toolbar;
    this.transitCommonActiveDetailsTicket = transitCommonActiveDetailsTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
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

      id = R.id.toolbar;
      // An include is looked up by its id as a plain View, because its concrete type comes from
      // the included layout. DefaultToolbarBinding.bind then checks and casts it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.transitCommonActiveDetailsTicket;
      View transitCommonActiveDetailsTicket = ViewBindings.findChildViewById(rootView, id);
      if (transitCommonActiveDetailsTicket == null) {
        break missingId;
      }
      // This nested bind runs only after the toolbar succeeded, so a failure here discards the
      // toolbar binding already built.
      CommonActiveDetailsTicketTransitBinding binding_transitCommonActiveDetailsTicket = CommonActiveDetailsTicketTransitBinding.bind(transitCommonActiveDetailsTicket);

      // Argument order must match the private constructor's parameters. extendTimeBtn and
      // startNewRideBtn share the MButton type, so swapping them would still compile.
      return new UnlockActiveDetailsTicketTransitBinding((LinearLayout) rootView, extendTimeBtn,
          extendTimeInstruction, startNewRideBtn, binding_toolbar,
          binding_transitCommonActiveDetailsTicket);
    }
    // id still holds the failed lookup's id and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockActiveDetailsTicketTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.unlock_active_details_ticket_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
