/*
 * Binds the transit-ticket details screen: a LinearLayout root holding description texts, a
 * learnMore text and three included layouts (divider, ticket card, toolbar), each exposed as its
 * own binding object. bind checks six ids in a fixed order. Plain text views are stored directly,
 * while each included view is found by id and then wrapped by the matching binding's bind. The
 * first absent id aborts with a NullPointerException that names it.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class InfoDetailsTransitTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final MTextView descriptionTitle;

  /**
   * Holds the DividerBinding built from the divider view, not the view itself; ticketCard and
   * toolbar follow the same pattern.
   */
  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final MTextView learnMore;

  @NonNull
  public final DetailsInfoTransitTicketCardBinding ticketCard;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InfoDetailsTransitTicketLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView description, @NonNull MTextView descriptionTitle,
      @NonNull DividerBinding divider, @NonNull MTextView learnMore,
      @NonNull DetailsInfoTransitTicketCardBinding ticketCard,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.descriptionTitle = descriptionTitle;
    this.divider = divider;
    this.learnMore = learnMore;
    this.ticketCard = ticketCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params come from parent if one is given; attaching is left to the check below.
    View root = inflater.inflate(R.layout.info_details_transit_ticket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDetailsTransitTicketLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Order of checks: description, description_title, divider, learnMore, ticketCard, toolbar;
    // only the first missing one is reported.
    missingId: {
      id = R.id.description;
      MTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The resource id is description_title while the field is descriptionTitle.
      id = R.id.description_title;
      MTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // Found as a plain View because it is not stored as-is; it is passed on to
      // DividerBinding.bind.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wrapped before the later lookups run, so any exception from DividerBinding.bind propagates
      // before learnMore, ticketCard or toolbar are checked.
      DividerBinding dividerBinding = DividerBinding.bind(divider);

      id = R.id.learnMore;
      MTextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.ticketCard;
      View ticketCard = ViewBindings.findChildViewById(rootView, id);
      if (ticketCard == null) {
        break missingId;
      }
      // The ticket card view is wrapped in its own binding, and the field exposes that wrapper.
      DetailsInfoTransitTicketCardBinding ticketCardBinding = DetailsInfoTransitTicketCardBinding.bind(ticketCard);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Same wrapping for the toolbar, the last lookup; after it, every required id has been
      // found.
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      // Argument order must match the constructor's parameter order, and the root must be a
      // LinearLayout for the cast to succeed.
      return new InfoDetailsTransitTicketLayoutBinding((LinearLayout) rootView, description,
          descriptionTitle, dividerBinding, learnMore, ticketCardBinding, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
