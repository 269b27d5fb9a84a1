/*
 * Applies a chosen product to the account's lttParkingOrder and asks the inherited parking
 * delegate to prepare the order confirmation. Parking state and results come from
 * ParkingViewModelDelegateImpl through Kotlin class delegation.
 */
package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.parking.data.repository.model.Product
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl

import javax.inject.Inject

/**
 * ViewModel used for Parking to select a Parking product for the account's long-term ticket order.
 */
@HiltViewModel
class ProductListViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate by ParkingViewModelDelegateImpl(
    parkingInteractor = parkingInteractor,
    flowbirdRepository = flowbirdRepository
) {

    /**
     * Stored as a property because the constructor parameter is otherwise visible only to the
     * delegate expression, not to methods.
     */
    private val repository: FlowbirdRepository = flowbirdRepository

    // -----------------------------
    // Confirmation Screen
    // -----------------------------

    fun createOrderConfirmation(product: Product, noParkingRightsCheck: Boolean = false) {
        // Does nothing when the account has no such order. Otherwise the product is set on that
        // object in place, so the delegate sees the updated order.
        repository.accountRepository.lttParkingOrder?.apply {
            updateProduct(product)
            // isForce is left out and takes the interface default, while noParkingRightsCheck is
            // passed through and defaults to false.
            initParkingOrderConfirmation(
                this,
                noParkingRightsCheck = noParkingRightsCheck
            )
        }
    }
}
