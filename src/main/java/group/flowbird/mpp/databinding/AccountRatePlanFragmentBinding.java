/*
 * Binds the rate plan layout, rooted in a RelativeLayout. inflate builds the tree, and bind
 * resolves five children, wrapping the header, snackbar container and toolbar in nested bindings
 * and keeping the RecyclerView and SwipeRefreshLayout as typed views. The root is reused as the
 * container field. bind stops at the first id it cannot find and throws a NullPointerException
 * naming it, so a returned instance is fully populated.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;

public final class AccountRatePlanFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the HeaderBinding built from the child under R.id.header_text_view, not the view itself;
   * its inner views are reached through that binding.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding over the child under R.id.snackbar_container, resolved after the list and
   * before the refresh layout.
   */
  @NonNull
  public final SnackbarContainerLayoutBinding snackbarContainer;

  /**
   * Looked up by R.id.swipe_refresh anywhere below the root, so it can wrap recyclerView or sit
   * beside it without changing this code.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AccountRatePlanFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull RecyclerView recyclerView,
      @NonNull SnackbarContainerLayoutBinding snackbarContainer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.headerTextView = headerTextView;
    this.recyclerView = recyclerView;
    this.snackbarContainer = snackbarContainer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountRatePlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountRatePlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.account_rate_plan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountRatePlanFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.header_text_view;
      View headerTextView;
      headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      // HeaderBinding.bind is called only once the child is known to be non-null.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snackbar_container;
      View snackbarContainer;
      snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }
      SnackbarContainerLayoutBinding binding_snackbarContainer = SnackbarContainerLayoutBinding.bind(snackbarContainer);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new AccountRatePlanFragmentBinding((RelativeLayout) rootView, container,
          binding_headerTextView, recyclerView, binding_snackbarContainer, swipeRefresh,
          binding_toolbar);
    }
    // id names the first failed lookup. For example, it ends in id/snackbar_container when that
    // view is missing and the header and list were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
