/*
 * Holds typed references to the views of the parkings_fragment layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout without attaching it, adds the root to
 * the parent only when asked, and then passes the root to bind. bind looks up each required child
 * by id in a fixed order and wraps the three nested layouts (banner, header, toolbar) in their own
 * binding classes. It builds the instance only when every lookup succeeds. The first id that is
 * not found is turned into its resource name and thrown in a NullPointerException, so a layout
 * that lacks a view fails at bind time rather than on later use.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingsFragmentBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of the included banner layout rather than the raw view, so callers reach the
   * banner's children through it.
   */
  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView;

  @NonNull
  public final MButton btnReserve;

  @NonNull
  public final FloatingActionButton fabAddAction;

  /**
   * Holds a nested binding built from the view found under header_text_view, not the view itself.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds a nested binding built from the toolbar view, so its children are reached through this
   * object.
   */
  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvNoBookings;

  private ParkingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AccountInvoiceSettingsBannerViewBinding accountNotCompletedBannerView,
      @NonNull MButton btnReserve, @NonNull FloatingActionButton fabAddAction,
      @NonNull HeaderBinding headerTextView, @NonNull AppCompatImageView iconNoResults,
      @NonNull LinearLayout llPlaceholder, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar,
      @NonNull MTextView tvNoBookings) {
    this.rootView = rootView;
    this.accountNotCompletedBannerView = accountNotCompletedBannerView;
    this.btnReserve = btnReserve;
    this.fabAddAction = fabAddAction;
    this.headerTextView = headerTextView;
    this.iconNoResults = iconNoResults;
    this.llPlaceholder = llPlaceholder;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvNoBookings = tvNoBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; attaching is done separately below, while a given parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.parkings_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingsFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, with id still holding the
    // id that failed.
    missingId: {
      id = R.id.account_not_completed_banner_view;
      View accountNotCompletedBannerView = ViewBindings.findChildViewById(rootView, id);
      // The banner uses the opposite test but has the same effect: if the view is null, the rest
      // of the block is skipped and the code reaches the throw with this id.
      if (accountNotCompletedBannerView != null) {
        AccountInvoiceSettingsBannerViewBinding binding_accountNotCompletedBannerView = AccountInvoiceSettingsBannerViewBinding.bind(accountNotCompletedBannerView);
        id = R.id.btn_reserve;
        MButton btnReserve = ViewBindings.findChildViewById(rootView, id);
        if (btnReserve == null) {
          break missingId;
        }

        id = R.id.fab_add_action;
        FloatingActionButton fabAddAction = ViewBindings.findChildViewById(rootView, id);
        if (fabAddAction == null) {
          break missingId;
        }

        id = R.id.header_text_view;
        View headerTextView = ViewBindings.findChildViewById(rootView, id);
        if (headerTextView == null) {
          break missingId;
        }
        HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

        id = R.id.icon_no_results;
        AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
        if (iconNoResults == null) {
          break missingId;
        }

        id = R.id.ll_placeholder;
        LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (llPlaceholder == null) {
          break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
          break missingId;
        }

        id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }
        DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

        id = R.id.tv_no_bookings;
        MTextView tvNoBookings = ViewBindings.findChildViewById(rootView, id);
        if (tvNoBookings == null) {
          break missingId;
        }

        // The cast requires the root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ParkingsFragmentBinding((LinearLayout) rootView,
            binding_accountNotCompletedBannerView, btnReserve, fabAddAction,
            binding_headerTextView, iconNoResults, llPlaceholder, recyclerView, swipeRefresh,
            binding_toolbar, tvNoBookings);
      }
    }
    // Reached only when a lookup returned null; for example, if the list is missing, id is
    // R.id.recyclerView and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
