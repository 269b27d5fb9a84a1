package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The cart screen: changes quantities, deletes articles, then creates and confirms the cart's
 * order. Without a customer login nothing is sent and the results stay untouched.
 */
class EditCartListViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : CartListViewModel(cartRepository, flowbirdRepository) {

    val updateCartResult = MutableLiveData<HttpResult<Cart?>>()
    val deleteCartResult = MutableLiveData<HttpResult<Cart?>>()
    val createOrderCartResult = MutableLiveData<HttpResult<OrderConfirmationJson?>>()
    val confirmOrderCartResult = MutableLiveData<HttpResult<OrderConfirmationJson?>>()

    private val login: String?
        get() = flowbirdRepository.accountRepository.currentCustomer?.login

    fun updateCartArticles(cartId: String, order: ProductOrderModel, action: String) {
        val login = login ?: return
        launchWithProgress {
            cartRepository.updateCartArticles(login, cartId, order, action)?.let { updateCartResult.value = it }
        }
    }

    /**
     * Deletes the given articles from the cart, one request each.
     */
    fun deleteCartArticles(cart: Cart, itemList: Set<ProductOrderModel>) {
        val login = login ?: return
        launchWithProgress {
            deleteCartResult.value = cartRepository.deleteCartArticles(login, cart, itemList)
        }
    }

    /**
     * Creates the order of the cart at [cartUrl], delivered to [deliveryAddress] when given.
     */
    fun createOrderCart(cartUrl: String, deliveryAddress: AddressModel?, storeDeliveryAddress: Boolean?) {
        launchWithProgress {
            cartRepository.createOrderCart(cartUrl, deliveryAddress, storeDeliveryAddress)?.let {
                createOrderCartResult.value = it
            }
        }
    }

    /**
     * Confirms the created order, paid by the billing account.
     */
    fun confirmOrderCart(orderId: String, billingAccountId: String) {
        launchWithProgress {
            cartRepository.confirmOrderCart(orderId, billingAccountId)?.let { confirmOrderCartResult.value = it }
        }
    }

    private fun launchWithProgress(block: suspend () -> Unit) {
        val job = viewModelScope.launch { block() }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
