/*
 * Binds the transit_tickets_fragment layout, whose LinearLayout root contains ten required views:
 * an MButton, a FrameLayout, an image, two LinearLayouts, three MTextViews, a RecyclerView and a
 * SwipeRefreshLayout. bind looks them up one by one in a fixed order and throws a
 * NullPointerException naming the first one absent, so the constructor runs only when all ten were
 * found. inflate inflates the layout, optionally adds it to a parent, and then calls bind on its
 * root. No field here refers to the root itself.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitTicketsFragmentBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so getRoot returns that type and bind must receive a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnBuyPass;

  @NonNull
  public final FrameLayout btnJourneyPlanner;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout llExpiredTickets;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final MTextView passesName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MTextView removeAllTicket;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MTextView tvNoBookings;

  private TransitTicketsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnBuyPass, @NonNull FrameLayout btnJourneyPlanner,
      @NonNull AppCompatImageView iconNoResults, @NonNull LinearLayout llExpiredTickets,
      @NonNull LinearLayout llPlaceholder, @NonNull MTextView passesName,
      @NonNull RecyclerView recyclerView, @NonNull MTextView removeAllTicket,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.btnBuyPass = btnBuyPass;
    this.btnJourneyPlanner = btnJourneyPlanner;
    this.iconNoResults = iconNoResults;
    this.llExpiredTickets = llExpiredTickets;
    this.llPlaceholder = llPlaceholder;
    this.passesName = passesName;
    this.recyclerView = recyclerView;
    this.removeAllTicket = removeAllTicket;
    this.swipeRefresh = swipeRefresh;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it names the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.btnBuyPass;
      // Each lookup searches the root's descendants; a null result skips all later lookups.
      MButton btnBuyPass = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyPass == null) {
        break missingId;
      }

      id = R.id.btnJourneyPlanner;
      FrameLayout btnJourneyPlanner = ViewBindings.findChildViewById(rootView, id);
      if (btnJourneyPlanner == null) {
        break missingId;
      }

      id = R.id.icon_no_results;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      id = R.id.ll_expired_tickets;
      LinearLayout llExpiredTickets = ViewBindings.findChildViewById(rootView, id);
      if (llExpiredTickets == null) {
        break missingId;
      }

      id = R.id.ll_placeholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.passes_name;
      MTextView passesName = ViewBindings.findChildViewById(rootView, id);
      if (passesName == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Lookups cover the whole subtree below the root, so a view nested inside another container
      // is still found as long as it sits somewhere under the root.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remove_all_ticket;
      MTextView removeAllTicket = ViewBindings.findChildViewById(rootView, id);
      if (removeAllTicket == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Example: if every view except tv_no_bookings is present, nine lookups succeed, id ends as
      // R.id.tv_no_bookings, and the exception names it.
      id = R.id.tv_no_bookings;
      MTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBookings == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new TransitTicketsFragmentBinding((LinearLayout) rootView, btnBuyPass,
          btnJourneyPlanner, iconNoResults, llExpiredTickets, llPlaceholder, passesName,
          recyclerView, removeAllTicket, swipeRefresh, tvNoBookings);
    }
    // Resolves the failing id into its resource name; if the id is not a known resource,
    // getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TransitTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the layout's root parameters are not resolved against any
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so the returned binding wraps the
    // inflated LinearLayout; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.transit_tickets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
