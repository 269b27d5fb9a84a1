package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import javax.inject.Inject

/**
 * Parking in a Varioflex car park: the order is confirmed for the ticket the user typed.
 */
class VarioflexViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate by ParkingViewModelDelegateImpl(
    parkingInteractor = parkingInteractor,
    flowbirdRepository = flowbirdRepository
) {
    private val repository: FlowbirdRepository = flowbirdRepository

    /**
     * Puts the ticket id on the Varioflex order prepared when the car park was picked, then
     * confirms that order.
     */
    fun orderCreate(ticketId: String) {
        // The cast throws if the default order is null or is not an Order.
        val order = repository.accountRepository.defaultParkingOrder as Order
        order.updateTicketId(ticketId)
        initParkingOrderConfirmation(order)
    }
}
