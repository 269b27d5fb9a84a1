/*
 * Activates an inactive ticket and reports the outcome through LiveData. activateProduct launches
 * a coroutine that passes the current product and the current customer's login (null with no
 * customer) to the delegate. A true result sets activatedProduct; any other result posts a
 * ValidateErrorType to getError.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.transit.delegate.ActivateTicketsDelegate
import group.flowbird.transit.error.ValidateErrorType
import kotlinx.coroutines.launch

class InactiveTicketDetailsViewModel: TicketDetailsViewModel() {
    val activatedProduct = MutableLiveData<Boolean>()
    /**
     * Built on first access, so the delegate is created with proxy only when activation is first
     * requested.
     */
    private val activateDelegateLazy = lazy { ActivateTicketsDelegate(proxy) }
    private val activateTicketsDelegate: ActivateTicketsDelegate
        get() = activateDelegateLazy.value

    fun activateProduct() {
        val job = viewModelScope.launch {
            if (activateTicketsDelegate.activateProduct(product, flowbirdRepository.accountRepository.currentCustomer?.login))
                activatedProduct.value = true
            else getError.value = ValidateErrorType()
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
