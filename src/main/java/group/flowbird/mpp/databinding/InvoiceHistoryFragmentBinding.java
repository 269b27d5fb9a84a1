/*
 * Wraps the invoice_history_fragment layout. Its LinearLayout root holds a RecyclerView, a
 * SwipeRefreshLayout and four included layouts: header, banner, no-invoices container and toolbar.
 * bind resolves each by id and binds the included ones through their own classes, so the banner is
 * exposed as AccountInvoiceSettingsBannerViewBinding and the empty state as
 * InvoiceNoResultsLayoutBinding. There is no button lookup here, so the root cast is the first
 * step of bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class InvoiceHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AccountInvoiceSettingsBannerViewBinding invoiceHistoryBannerView;

  /**
   * This is a nested binding rather than a view; its root view is reached through
   * noInvoicesContainer.getRoot().
   */
  @NonNull
  public final InvoiceNoResultsLayoutBinding noInvoicesContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InvoiceHistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull AccountInvoiceSettingsBannerViewBinding invoiceHistoryBannerView,
      @NonNull InvoiceNoResultsLayoutBinding noInvoicesContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.headerTextView = headerTextView;
    this.invoiceHistoryBannerView = invoiceHistoryBannerView;
    this.noInvoicesContainer = noInvoicesContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent
    // afterwards, so bind receives the layout root either way.
    View root = inflater.inflate(R.layout.invoice_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceHistoryFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id last looked up.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.invoice_history_banner_view;
      View invoiceHistoryBannerView = ViewBindings.findChildViewById(rootView, id);
      if (invoiceHistoryBannerView == null) {
        break missingId;
      }
      // Anything the banner's bind throws propagates out of this method unchanged, before the
      // no-invoices, list, refresh and toolbar lookups run.
      AccountInvoiceSettingsBannerViewBinding binding_invoiceHistoryBannerView = AccountInvoiceSettingsBannerViewBinding.bind(invoiceHistoryBannerView);

      id = R.id.no_invoices_container;
      View noInvoicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInvoicesContainer == null) {
        break missingId;
      }
      // InvoiceNoResultsLayoutBinding.bind casts this view to LinearLayout, so the included
      // empty-state root must be one.
      InvoiceNoResultsLayoutBinding binding_noInvoicesContainer = InvoiceNoResultsLayoutBinding.bind(noInvoicesContainer);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If both recyclerView and swipeRefresh are absent, the message names recyclerView, the
      // earlier lookup.
      id = R.id.swipeRefresh;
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

      return new InvoiceHistoryFragmentBinding((LinearLayout) rootView, container,
          binding_headerTextView, binding_invoiceHistoryBannerView, binding_noInvoicesContainer,
          recyclerView, swipeRefresh, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
