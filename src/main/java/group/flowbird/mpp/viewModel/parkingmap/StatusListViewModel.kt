package group.flowbird.mpp.viewModel.parkingmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegate
import group.flowbird.mpp.parking.presentation.ParkingViewModelDelegateImpl
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The list of parking statuses (user types) offered for the current parking; picking one goes on
 * with the parking flow for that status.
 */
class StatusListViewModel @Inject constructor(
    flowbirdRepository: FlowbirdRepository,
    private val parkingInteractor: ParkingInteractor
) : ViewModel(), ParkingViewModelDelegate by ParkingViewModelDelegateImpl(
    parkingInteractor = parkingInteractor,
    flowbirdRepository = flowbirdRepository
) {

    /**
     * Keeps only [userType] in the selected parking options and on the order, then handles the
     * options; [noParkingRightsCheck] skips the parking rights check.
     */
    fun selectUserType(userType: UserType, noParkingRightsCheck: Boolean) {
        viewModelScope.launch {
            parkingInteractor.selectUserType(userType)
            handleParkingOptions(noParkingRightsCheck = noParkingRightsCheck)
        }
    }
}
