/*
 * Loads one payment account's payment method, asking the repository for its deliveryMethods field,
 * and publishes the result as LiveData, while delivery-method updates come back as one-shot
 * results through a channel read as a flow. Both requests run in viewModelScope, so they are
 * cancelled when the view model is cleared.
 */
package group.flowbird.mpp.fragments.account.billing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BillingAccountDetailsViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository
) : ViewModel() {

    private val paymentMethodMutable = MutableLiveData<HttpResult<PaymentMethodModel>>()
    val paymentMethodLiveData: LiveData<HttpResult<PaymentMethodModel>> = paymentMethodMutable

    /**
     * Rendezvous channel: send suspends until a collector takes the result, and receiveAsFlow
     * gives each result to only one collector, so an update outcome is not replayed the way the
     * LiveData value is.
     */
    private val paymentMethodUpdateChannel = Channel<HttpResult<*>>()
    val paymentMethodUpdated: Flow<HttpResult<*>> = paymentMethodUpdateChannel.receiveAsFlow()

    fun getPaymentMethod(paymentAccountUid: String) {
        viewModelScope.launch {
            // The latest result stays held, so observers that attach later still receive it.
            paymentMethodMutable.value = paymentMethodsRepository.requestPaymentMethod(paymentAccountUid, mapOf("fields" to "deliveryMethods"))
        }.manageProgressbarVisibility()
    }

    fun updatePaymentMethod(paymentAccountUid: String, deliveryMethod: String) {
        viewModelScope.launch {
            paymentMethodUpdateChannel.send(paymentMethodsRepository.updateDeliveryMethod(paymentAccountUid, deliveryMethod))
        }.manageProgressbarVisibility()
    }
}
