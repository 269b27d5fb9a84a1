package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import javax.inject.Inject

/**
 * The parking time chosen on the circular picker. Adds no members of its own; all behaviour
 * comes from ParkingViewModelDelegateImpl, built with the injected interactor and repository.
 */
class CircularPaymentViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    val parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate by ParkingViewModelDelegateImpl(
    parkingInteractor = parkingInteractor,
    flowbirdRepository = flowbirdRepository
)
