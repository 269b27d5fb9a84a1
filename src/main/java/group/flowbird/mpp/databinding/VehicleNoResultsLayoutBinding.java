/*
 * Binds the vehicle_no_results_layout tree, a LinearLayout root with an icon and two MTextViews
 * for title and message. bind finds the icon, reuses the root as noVehiclesContainer, then finds
 * the message and the title. VehicleListBinding and VehicleRecyclerFragmentBinding call bind on
 * their included no_vehicles_container view, so that included view must meet the same rules.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class VehicleNoResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  /**
   * Same object as rootView; bind assigns the root cast to LinearLayout here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout noVehiclesContainer;

  @NonNull
  public final MTextView tvNoVehicleMessage;

  @NonNull
  public final MTextView tvNoVehicleTitle;

  /**
   * The parameters put noVehiclesContainer before iconNoResults, unlike the field order; callers
   * must pass arguments in this parameter order, as bind does.
   */
  private VehicleNoResultsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noVehiclesContainer, @NonNull AppCompatImageView iconNoResults,
      @NonNull MTextView tvNoVehicleMessage, @NonNull MTextView tvNoVehicleTitle) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.noVehiclesContainer = noVehiclesContainer;
    this.tvNoVehicleMessage = tvNoVehicleMessage;
    this.tvNoVehicleTitle = tvNoVehicleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_no_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon_no_results;
      AppCompatImageView iconNoResults = ViewBindings.findChildViewById(rootView, id);
      if (iconNoResults == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before the message and title are checked.
      LinearLayout noVehiclesContainer = (LinearLayout) rootView;

      id = R.id.tv_no_vehicle_message;
      MTextView tvNoVehicleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVehicleMessage == null) {
        break missingId;
      }

      id = R.id.tv_no_vehicle_title;
      MTextView tvNoVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoVehicleTitle == null) {
        break missingId;
      }

      return new VehicleNoResultsLayoutBinding((LinearLayout) rootView, noVehiclesContainer,
          iconNoResults, tvNoVehicleMessage, tvNoVehicleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When called from an outer binding's bind, this exception passes out of that outer bind
    // unchanged and names this layout's missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
