/*
 * Starts pay-by-space parking. It takes the account's default parking order, writes the chosen
 * space into it, and passes it to the parking flow inherited from ParkingViewModelDelegateImpl
 * through Kotlin delegation.
 */
package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl

import javax.inject.Inject

/**
 * ViewModel used for Parking By 'Space'.
 */
@HiltViewModel
class ParkingPayBySpaceViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate by ParkingViewModelDelegateImpl(
    parkingInteractor = parkingInteractor,
    flowbirdRepository = flowbirdRepository
) {
    /**
     * Stored as a property because a constructor parameter of this class is not visible inside its
     * methods otherwise.
     */
    private val repository: FlowbirdRepository = flowbirdRepository

    // -----------------------------
    // Parking Triggers
    // -----------------------------

    fun initParkingBySpace(space: String) {
        // The cast throws if the default order is null or not an Order. updateSpace changes the
        // object the repository returned, with no copy.
        val order = repository.accountRepository.defaultParkingOrder as Order
        order.updateSpace(space)

        // Calls the inherited Order overload, not this String overload, so there is no recursion;
        // startTime is left out and takes the interface default.
        initParkingBySpace(
            order,
            space = space,
            noParkingRightsCheck = false
        )
    }

}
