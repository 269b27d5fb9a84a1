/*
 * Loads the logged-in customer's carts in a coroutine and publishes the result; on success the
 * first cart also becomes the account's current cart, and a progress bar is managed for the job.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Base of the cart screens: loads the customer's carts.
 */
open class CartListViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    /**
     * Gets every non-null repository result, success or error; a null result leaves its last value
     * unchanged.
     */
    val cartListResult = MutableLiveData<HttpResult<List<Cart>?>>()

    /**
     * Loads the customer's carts; the first one becomes the current cart. Without a customer
     * login nothing is requested.
     */
    fun loadCartList() {
        val job = viewModelScope.launch {
            // With no current customer or no login, no request is made and cartListResult keeps
            // its last value.
            flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
                cartRepository.loadCartList(login)?.let { result ->
                    if (result is HttpResult.Success) {
                        // An empty or null list sets the current cart to null.
                        flowbirdRepository.accountRepository.currentCart = result.data?.firstOrNull()
                    }
                    cartListResult.value = result
                }
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
