/*
 * Sends a plate change for an existing order through the vehicle repository and publishes the
 * outcome. The caller's flag is passed to the repository and also returned with the result as a
 * pair. An observer can then tell which kind of request produced it.
 */
package group.flowbird.mpp.viewModel.vehicle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.order.OrderModifyCarPlate
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

class UpdatePlateVehicleListViewModel @Inject constructor(private val vehicleRepository: VehicleRepository, flowbirdRepository: FlowbirdRepository) :
    VehicleListViewModel(vehicleRepository, flowbirdRepository) {
    /**
     * The Boolean half is always the flag given to updatePlate, whether the call succeeded or
     * failed.
     */
    private val updatePlateResultData: MutableLiveData<Pair<HttpResult<OrderConfirmationJson?>, Boolean>> = MutableLiveData()

    /**the plate result*/
    val updatePlateResult: MutableLiveData<Pair<HttpResult<OrderConfirmationJson?>, Boolean>>
        get() = updatePlateResultData

    fun updatePlate(order: OrderModifyCarPlate, orderId: String, flag: Boolean) {
        with(ProgressBarJobUtils) { viewModelScope.launch {
                // viewModelScope runs on the main dispatcher, so the value can be set directly
                // once the suspended repository call returns.
                updatePlateResult.value = vehicleRepository.updatePlate(
                    order,
                    orderId,
                    flag
                ) to flag
            }.manageProgressbarVisibility() }
    }
}
