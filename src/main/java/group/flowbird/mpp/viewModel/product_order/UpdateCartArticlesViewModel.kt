/*
 * Adds three cart operations to the cart list view model: creating an empty cart and updating a
 * cart's articles for the signed-in customer, and loading the product order list. Each operation
 * launches a coroutine in the view model scope and writes the repository's HttpResult into its own
 * LiveData. It then hands the job to ProgressBarJobUtils for progress bar handling.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch
import javax.inject.Inject

class UpdateCartArticlesViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) :
    CartListViewModel(cartRepository, flowbirdRepository) {

    val updateCartResult = MutableLiveData<HttpResult<Cart>>()
    val createEmptyCartResult = MutableLiveData<HttpResult<Cart>>()
    val productOrderList = MutableLiveData<HttpResult<ArticlesProductOrder>>()

    fun createEmptyCartList() {
        val job = viewModelScope.launch {
            // If there is no current customer or the customer has no login, no request is made and
            // createEmptyCartResult keeps its old value, so observers get no update.
            flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
                customer.login?.let {
                    createEmptyCartResult.value = cartRepository.createEmptyCart(it)
                }
            }
        }
        // manageProgressbarVisibility is an extension from ProgressBarJobUtils that with brings
        // into scope. It is applied to the job only after the coroutine has been launched.
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    fun updateCartArticles(cardId: String, order: ProductOrderModel, action: String) {
        val job = viewModelScope.launch {
            flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
                customer.login?.let {
                    // The customer's login is passed to the repository, and cardId, order and
                    // action go through unchanged.
                    updateCartResult.value = cartRepository.updateCartArticles(it, cardId, order, action)
                }
            }
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }

    fun getProductOrderList(languageCode: String) {
        val job = viewModelScope.launch {
            productOrderList.value = cartRepository.requestProductOrderList(languageCode)
        }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
