/*
 * Lists the user's vehicles so one can be picked, with an optional button for adding a new one.
 * Tapping a vehicle ends any search mode, stores it as the favorite through the view model,
 * broadcasts it on ON_VEHICLE_PICK and then goes back. Callers build the fragment's arguments with
 * createArguments to control whether the add button is shown. The add button opens
 * AddVehicleFragment only when addingNewVehicleAllowed permits it.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import group.flowbird.mpp.adapters.vehicle.adapter.AddPickVehicleAdapter
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton

class AddPickVehicleListFragment(override val trackScreenNameResId: Int? = null) : VehicleListFragment() {

    companion object {

        /**
         * The "canAdd" key must match the one read in onViewCreated.
         */
        fun createArguments(canAdd: Boolean): Bundle {
            return bundleOf("canAdd" to canAdd)
        }
    }

    override val viewModel: AddPickVehicleListViewModel by viewModels { viewModelFactory }

    /**
     * Defaults to true, so the add button shows when no arguments are given or the key is absent.
     */
    private var canAddVehicle = true

    /**
     * The favorite is stored and the pick is broadcast before the back press, so listeners receive
     * the vehicle before this screen closes.
     */
    private val vehicleAdapter = AddPickVehicleAdapter(uiParams) { vehicle ->
        searchMode?.finish()
        // Store the favorite vehicle
        selectVehicle(vehicle)
        // Finish the fragment after selection
        activity?.onBackPressed()
    }

    override val pagedListAdapter: AddPickVehicleAdapter
        get() = vehicleAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Initialize the visibility of the AddVehicle button
        arguments?.let { canAddVehicle = it.getBoolean("canAdd", true) }
        vehicleBinding.fabVehicleAction.isVisible = canAddVehicle

        // The colours and the click listener are attached only when the button is visible.
        if (canAddVehicle) {
            vehicleBinding.fabVehicleAction.applyColorOnFloatingActionButton(
                backgroundColor = uiParams.primary100,
                iconTintColor = uiParams.primaryButton100
            )
            vehicleBinding.fabVehicleAction.setOnClickListener(this::onAddClick)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAddClick(view: View) {
        // Search mode is closed before navigating, and the adapter's current item count is passed
        // on to AddVehicleFragment.createArgument.
        if (addingNewVehicleAllowed()) {
            searchMode?.finish()
            screenManager?.goToFragment(
                AddVehicleFragment::class.java.canonicalName,
                AddVehicleFragment.createArgument(
                    pagedListAdapter.itemCount
                ),
                false
            )
        }
    }

    /**
     * Method to handle the selection of a vehicle and notify the result.
     *
     * @param vehicle The vehicle the user chose
     */
    private fun selectVehicle(vehicle: LocalVehicle) {
        // Notify the result so the caller can close the screen afterwards
        viewModel.setFavorite(vehicle)

        // Listeners on ON_VEHICLE_PICK receive the identified form rather than the LocalVehicle
        // itself.
        val identifiedVehicle = vehicle.toIdentifiedVehicle()
        NotificationCenter.notify(NotificationCenter.ON_VEHICLE_PICK, identifiedVehicle)
    }
}
