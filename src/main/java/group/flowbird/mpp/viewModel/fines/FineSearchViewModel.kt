/*
 * Starts fine-payment network calls for a screen and publishes each HttpResult through a
 * MutableLiveData that the screen observes. Each call runs in viewModelScope, and its Job is
 * passed to the manageProgressbarVisibility extension from ProgressBarJobUtils. It also hands a
 * PaymentTimeTracker to the shared analytics repository.
 */
package group.flowbird.mpp.viewModel.fines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.fps.FinesOrderRequestData
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.repository.FineRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.analytics.PaymentTimeTracker

import javax.inject.Inject

import kotlinx.coroutines.launch

class FineSearchViewModel @Inject constructor(
    private val fineRepository: FineRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

     val fineOrderCreateResult: MutableLiveData<HttpResult<FineOrderConfirmation>> =
        MutableLiveData()

    val parkFacilityWithFPSPaymentResult: MutableLiveData<HttpResult<List<ParkFacility>>> = MutableLiveData()


    fun fineOrderCreate(
        fineId: String,
        vehiclePlate: String,
        vehicleCountryCode: String,
        parkFacilityId: String
       ) {
        // The with block brings the Job extension into scope, so it can be called on the launched
        // Job.
        with(ProgressBarJobUtils) { viewModelScope.launch {
                val data = FinesOrderRequestData(
                    fineId,
                    flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode.toString(),
                    vehiclePlate,
                    vehicleCountryCode,
                    parkFacilityId
                )
                // viewModelScope runs on the main dispatcher, so value can be set directly instead
                // of through postValue.
                fineOrderCreateResult.value = fineRepository.fineOrderCreate(data)
            }.manageProgressbarVisibility() }
    }

    fun getParkFacilityWithFPSPayment() {
        with(ProgressBarJobUtils) { viewModelScope.launch {
                parkFacilityWithFPSPaymentResult.value = fineRepository.getParkFacilityWithFPSPayment()
            }.manageProgressbarVisibility() }
    }

    fun initPaymentTimeTracker(tracker: PaymentTimeTracker) {
        // Replaces any tracker already stored on the analytics repository.
        flowbirdRepository.analyticsRepository.paymentTimeTracker = tracker
    }
}
