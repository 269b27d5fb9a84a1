/*
 * Manages the vehicle list pages where the current customer can delete vehicles, reorder them or
 * update one of them. Each action needs the customer's login from the account repository, and does
 * nothing if there is none. Each action runs as a coroutine whose job is handed to
 * ProgressBarJobUtils.manageProgressbarVisibility. Results are published through LiveData:
 * deleteResult and reorderedResult hold the raw HttpResult, while an update is split into
 * updatedVehicle on success and callError on error.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The view-model of [group.flowbird.mpp.model.pojo.vehicle.LocalVehicle] management pages list.
 */
class EditVehicleListViewModel @Inject constructor(
    private val vehicleRepository: VehicleRepository,
    private val flowbirdRepository: FlowbirdRepository
) : VehicleListViewModel(vehicleRepository, flowbirdRepository) {
    /**the delete result*/
    val deleteResult: MutableLiveData<HttpResult<Unit>> = MutableLiveData()
    /**
     * Holds the raw HttpResult of the last reorder call; it is left unchanged when no customer is
     * logged in.
     */
    val reorderedResult: MutableLiveData<HttpResult<Unit>> = MutableLiveData()


    /**
     * Private writable source; screens observe it only through the read-only updatedVehicle.
     */
    private val updatedVehicleData: MutableLiveData<IdentifiedVehicle> = MutableLiveData()
    /**
     * The vehicle updated
     */
    val updatedVehicle: LiveData<IdentifiedVehicle> = updatedVehicleData

    /**
     * Filled only by updateVehicle when the call returns an HttpResult.Error; delete and reorder
     * errors stay inside their own results.
     */
    private val callErrorData: MutableLiveData<ParkeonApiError> = MutableLiveData()

    val callError: LiveData<ParkeonApiError> = callErrorData


    /**
     * The login is read inside the coroutine, so without a current customer the job still runs,
     * but it posts nothing and deleteResult keeps its previous value.
     */
    fun deleteVehicles(vehicleIds: Set<Int>) {
        with(ProgressBarJobUtils) { viewModelScope.launch {
                val currentCustomer =
                    flowbirdRepository.accountRepository.currentCustomer
                val login = currentCustomer?.login
                if (login != null) {
                    deleteResult.value = vehicleRepository.deleteVehicles(login, vehicleIds)
                }
            }.manageProgressbarVisibility() }
    }


    /**
     * The ids are passed on in the order given. Like deleteVehicles, it posts nothing when there
     * is no login.
     */
    fun reorderVehicles(orderedIds: List<Int>) {
        with(ProgressBarJobUtils) { viewModelScope.launch {
                val currentCustomer =
                    flowbirdRepository.accountRepository.currentCustomer
                val login = currentCustomer?.login
                if (login != null) {
                    reorderedResult.value = vehicleRepository.reorderVehicles(login, orderedIds)
                }
            }.manageProgressbarVisibility() }
    }


    /**
     * Update a vehicle of the current customer.
     *
     */
    fun updateVehicle(vehicle: IdentifiedVehicle) {
        // Unlike delete and reorder, the login is checked before launching, so with no customer no
        // coroutine is started and no progress job is registered.
        val currentCustomer =
            flowbirdRepository.accountRepository.currentCustomer
        val login = currentCustomer?.login
        if (login != null) {
            with(ProgressBarJobUtils) { viewModelScope.launch {
                    val result = vehicleRepository.updateVehicle(
                        login,
                        vehicle
                    )
                    // A Success with null data changes nothing, and any result that is neither
                    // Success nor Error is also ignored.
                    if (result is HttpResult.Success<IdentifiedVehicle>) {
                        result.data?.apply {
                            updatedVehicleData.value = this
                        }
                    } else if (result is HttpResult.Error) {
                        // Only the parsed API error is published, not the whole HttpResult.
                        callErrorData.value = result.parkeonApiError
                    }
                }.manageProgressbarVisibility() }

        }
    }

}
