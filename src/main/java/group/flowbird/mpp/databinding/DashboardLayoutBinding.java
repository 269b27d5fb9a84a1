/*
 * Holds typed references to the views of the dashboard_layout resource, so callers can reach its
 * title, filter controls, list, refresh wrapper and top-up button without repeated id lookups. A
 * caller either inflates the layout through one of the two inflate methods, both of which end in
 * bind, or passes an already inflated tree straight to bind. bind looks up six views in a fixed
 * order and builds the holder only if every one is found; otherwise it throws, naming the first
 * absent id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class DashboardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView dashboardTitle;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final MTextView filterTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MButton topUpButton;

  private DashboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView dashboardTitle, @NonNull ImageView filterIcon,
      @NonNull MTextView filterTitle, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MButton topUpButton) {
    this.rootView = rootView;
    this.dashboardTitle = dashboardTitle;
    this.filterIcon = filterIcon;
    this.filterTitle = filterTitle;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against and the
    // view is left detached, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below instead, so the value handed to bind is the layout's own top view and not the
    // parent.
    View root = inflater.inflate(R.layout.dashboard_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is dereferenced here, so it must not
      // be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path with id
    // still set to the failed lookup; for example, if filter_icon is absent, id equals
    // R.id.filter_icon and the last four lookups never run.
    missingId: {
      id = R.id.dashboard_title;
      MTextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_title;
      MTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      MButton topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout, and it runs only after all
      // six lookups have succeeded.
      return new DashboardLayoutBinding((ConstraintLayout) rootView, dashboardTitle, filterIcon,
          filterTitle, recyclerView, swipeRefresh, topUpButton);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
