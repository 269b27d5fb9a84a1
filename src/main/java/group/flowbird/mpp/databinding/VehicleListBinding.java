/*
 * Binds the vehicle_list tree, a FrameLayout root that holds a floating action button, a
 * swipe-to-refresh layout, a vehicles RecyclerView and the no-results panel. Its divider, header
 * and toolbar are each kept as their own nested binding. bind walks the seven IDs in a fixed order
 * and builds each nested binding right after its view is found. A failure inside a nested bind
 * therefore stops the walk before later IDs are checked. The inflate overloads only create the
 * tree and delegate to bind.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;

public final class VehicleListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final FloatingActionButton fabVehicleAction;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * Built by VehicleNoResultsLayoutBinding.bind, which casts the included view to LinearLayout and
   * requires its icon, title and message children.
   */
  @NonNull
  public final VehicleNoResultsLayoutBinding noVehiclesContainer;

  @NonNull
  public final RecyclerView rvVehicles;

  /**
   * Kept separately from rvVehicles; bind only checks that each one exists under the root, not how
   * the two are nested.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private VehicleListBinding(@NonNull FrameLayout rootView, @NonNull DividerBinding divider,
      @NonNull FloatingActionButton fabVehicleAction, @NonNull HeaderBinding headerTextView,
      @NonNull VehicleNoResultsLayoutBinding noVehiclesContainer, @NonNull RecyclerView rvVehicles,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.fabVehicleAction = fabVehicleAction;
    this.headerTextView = headerTextView;
    this.noVehiclesContainer = noVehiclesContainer;
    this.rvVehicles = rvVehicles;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are applied during inflation; the tree joins the parent
    // solely through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      DividerBinding binding_divider = DividerBinding.bind(divider);

      id = R.id.fabVehicleAction;
      FloatingActionButton fabVehicleAction = ViewBindings.findChildViewById(rootView, id);
      if (fabVehicleAction == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.no_vehicles_container;
      View noVehiclesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noVehiclesContainer == null) {
        break missingId;
      }
      // If the included container has no tv_no_vehicle_title, the exception from this call names
      // that ID, and rvVehicles, swipeRefresh and toolbar are never looked up.
      VehicleNoResultsLayoutBinding binding_noVehiclesContainer =
          VehicleNoResultsLayoutBinding.bind(noVehiclesContainer);

      id = R.id.rvVehicles;
      RecyclerView rvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar is last in the walk, so a layout missing both divider and toolbar reports divider.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new VehicleListBinding((FrameLayout) rootView, binding_divider, fabVehicleAction,
          binding_headerTextView, binding_noVehiclesContainer, rvVehicles, swipeRefresh,
          binding_toolbar);
    }
    // id still holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
