/*
 * Specializes VehicleListFragment with its own tracking screen name, adapter and view model, then
 * hides the action button and turns on the options menu after the base view setup.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.adapter.ViewModeVehicleAdapter
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel

class ViewModeVehicleListFragment : VehicleListFragment() {

    override val trackScreenNameResId: Int = R.string.track_screen_view_mode_vehicles

    /**
     * Built while the fragment is constructed, so uiParams from the base class must already be set
     * when this initializer runs.
     */
    override val pagedListAdapter: ViewModeVehicleAdapter = ViewModeVehicleAdapter(uiParams)

    /**
     * Created lazily on first access and scoped to this fragment, using the base class's
     * viewModelFactory.
     */
    override val viewModel: VehicleListViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base call, so this hidden state comes after anything the base setup does
        // to the button.
        vehicleBinding.fabVehicleAction.isVisible = false

        setHasOptionsMenu(true)
    }
}
