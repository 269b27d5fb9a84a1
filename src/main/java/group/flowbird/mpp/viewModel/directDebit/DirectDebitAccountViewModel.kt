/*
 * Loads one payment method for an account uid through the repository, running on the view model's
 * coroutine scope. It republishes whatever the repository returns, success or error, as read-only
 * LiveData for the screen to observe.
 */
package group.flowbird.mpp.viewModel.directDebit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.HttpResult
import kotlinx.coroutines.launch
import javax.inject.Inject

class DirectDebitAccountViewModel @Inject constructor(
    private val paymentMethodsRepository: PaymentMethodsRepository
    ) : ViewModel() {
    private val mutablePaymentMethod = MutableLiveData<HttpResult<PaymentMethodModel>>()
    val paymentMethodLiveData: LiveData<HttpResult<PaymentMethodModel>> = mutablePaymentMethod

    /**
     * Each call starts its own coroutine, so overlapping calls post their results in whichever
     * order they finish.
     */
    fun getPaymentMethod(paymentAccountUid: String) {
        viewModelScope.launch {
            val mPayment = paymentMethodsRepository.requestPaymentMethod(paymentAccountUid)
            mutablePaymentMethod.value = mPayment
        }
    }

}
