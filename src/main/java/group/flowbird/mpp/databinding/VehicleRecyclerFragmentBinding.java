/*
 * Binds the vehicle_recycler_fragment tree, a RelativeLayout root with the no-results panel, a
 * RecyclerView and a SwipeRefreshLayout. bind finds the panel first and wraps it with
 * VehicleNoResultsLayoutBinding.bind, then finds recycler_view and swipeRefresh and builds the
 * instance. This layout shares the no_vehicles_container and swipeRefresh IDs with vehicle_list.
 * Both bindings go through the same nested bind for the panel.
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

public final class VehicleRecyclerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, so the panel's icon, title and message are reached through this field, and
   * its own root is the included LinearLayout.
   */
  @NonNull
  public final VehicleNoResultsLayoutBinding noVehiclesContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private VehicleRecyclerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull VehicleNoResultsLayoutBinding noVehiclesContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noVehiclesContainer = noVehiclesContainer;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_recycler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleRecyclerFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.no_vehicles_container;
      View noVehiclesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noVehiclesContainer == null) {
        break missingId;
      }
      // Runs before recycler_view is checked, so a defect inside the panel is reported even when
      // recycler_view is also missing.
      VehicleNoResultsLayoutBinding binding_noVehiclesContainer =
          VehicleNoResultsLayoutBinding.bind(noVehiclesContainer);

      id = R.id.recycler_view;
      // The field recyclerView maps to the ID recycler_view, and a missing-view message shows
      // recycler_view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new VehicleRecyclerFragmentBinding((RelativeLayout) rootView,
          binding_noVehiclesContainer, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
