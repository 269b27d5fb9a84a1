/*
 * Declares a Hilt ViewModel with no members of its own. Every ParkingViewModelDelegate call goes
 * to a ParkingViewModelDelegateImpl built from the injected repository and interactor, so the
 * delegate holds all its parking state.
 */
package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl

import javax.inject.Inject

@HiltViewModel
class ProductViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate by ParkingViewModelDelegateImpl(
    parkingInteractor = parkingInteractor,
    flowbirdRepository = flowbirdRepository
)
