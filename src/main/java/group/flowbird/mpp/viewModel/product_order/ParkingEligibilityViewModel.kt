package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderClass
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The customer's parking eligibility: how many parking sessions may run at once. In edit mode the
 * quantity is changed; a lower one is removed at once, a higher one is bought through the cart.
 */
class ParkingEligibilityViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    /** Which of the quantity buttons can be used. */
    enum class EditingAvailability {
        BOTH,
        INCREASE_ONLY,
        DECREASE_ONLY,
        NONE
    }

    private val isEditModeMutable = MutableLiveData(false)
    val isEditMode: LiveData<Boolean> get() = isEditModeMutable

    /** The quantity shown, changed by the buttons while editing. */
    private val tmpQuantityMutable = MutableLiveData(currentQuantity())
    val tmpQuantity: LiveData<Int> get() = tmpQuantityMutable

    /** True while the shown quantity differs from the customer's one. */
    private val quantityChangedMutable = MutableLiveData(false)
    val quantityChanged: LiveData<Boolean> get() = quantityChangedMutable

    private val editingAvailabilityMutable = MutableLiveData(EditingAvailability.NONE)
    val editingAvailability: LiveData<EditingAvailability> get() = editingAvailabilityMutable

    /** The cart holding the eligibility to buy. */
    private val cartDataMutable = MutableLiveData<Cart>()
    val cartData: LiveData<Cart> get() = cartDataMutable

    // A rendezvous channel read through receiveAsFlow: each error goes to one collector once.
    private val callErrorChannel = Channel<ParkeonApiError>()
    val callError: Flow<ParkeonApiError> get() = callErrorChannel.receiveAsFlow()

    private val login: String?
        get() = flowbirdRepository.accountRepository.currentCustomer?.login

    private fun currentQuantity(): Int =
        flowbirdRepository.accountRepository.currentCustomer?.mpp?.ongoingParkingSessionsLimit?.toIntOrNull() ?: 0

    private fun shownQuantity(): Int = tmpQuantityMutable.value ?: currentQuantity()

    /**
     * Entering edit mode starts from the customer's quantity; leaving it discards the change.
     */
    fun setEditMode(isEditMode: Boolean) {
        isEditModeMutable.value = isEditMode
        setTmpQuantity(currentQuantity())
    }

    fun switchEditMode() {
        setEditMode(isEditModeMutable.value != true)
    }

    fun increaseQuantity() {
        setTmpQuantity(shownQuantity() + 1)
    }

    fun decreaseQuantity() {
        setTmpQuantity((shownQuantity() - 1).coerceAtLeast(0))
    }

    private fun setTmpQuantity(quantity: Int) {
        tmpQuantityMutable.value = quantity
        quantityChangedMutable.value = quantity != currentQuantity()
        editingAvailabilityMutable.value = when {
            isEditModeMutable.value != true -> EditingAvailability.NONE
            quantity > 0 -> EditingAvailability.BOTH
            else -> EditingAvailability.INCREASE_ONLY
        }
    }

    /**
     * Saves the edited quantity: a lower one is removed from the customer's eligibility at once;
     * a higher one stays shown until it is bought through the cart. Edit mode ends either way.
     */
    fun updateQuantity() {
        val quantity = shownQuantity()
        val decreaseBy = currentQuantity() - quantity
        isEditModeMutable.value = false
        if (decreaseBy <= 0) {
            setTmpQuantity(quantity)
            return
        }
        val login = login ?: return
        launchWithProgress {
            when (val result = cartRepository.decreaseParkingEligibility(login, decreaseBy)) {
                is HttpResult.Success -> {
                    flowbirdRepository.accountRepository.currentCustomer?.mpp?.ongoingParkingSessionsLimit =
                        result.data?.ongoingParkingSessionsLimit
                    setTmpQuantity(currentQuantity())
                }
                is HttpResult.Error -> {
                    setTmpQuantity(currentQuantity())
                    callErrorChannel.send(result.parkeonApiError)
                }
                null -> setTmpQuantity(currentQuantity())
            }
        }
    }

    /**
     * Loads the articles to order and puts the parking eligibility in the cart: the quantity added
     * by editing, at least one. The cart is then given through [cartData].
     */
    fun getProductOrderList(languageCode: String) {
        val login = login ?: return
        launchWithProgress {
            val articlesResult = cartRepository.requestProductOrderList(languageCode)
            if (articlesResult is HttpResult.Error) {
                callErrorChannel.send(articlesResult.parkeonApiError)
                return@launchWithProgress
            }
            val eligibility = (articlesResult as? HttpResult.Success)?.data?.articles
                ?.firstOrNull { it.productOrderClass == ProductOrderClass.PARKING_ELIGIBILITY }
                ?: return@launchWithProgress
            val reference = eligibility.reference ?: return@launchWithProgress
            val cart = flowbirdRepository.accountRepository.currentCart ?: createEmptyCart(login) ?: return@launchWithProgress
            val quantity = (shownQuantity() - currentQuantity()).coerceAtLeast(1)
            when (val result = cartRepository.updateCartArticles(
                login,
                cart.id,
                ProductOrderModel(reference, quantity.toString()),
                cart.getUpdateAction(reference)
            )) {
                is HttpResult.Success -> result.data?.let { updatedCart ->
                    flowbirdRepository.accountRepository.currentCart = updatedCart
                    cartDataMutable.value = updatedCart
                }
                is HttpResult.Error -> callErrorChannel.send(result.parkeonApiError)
                null -> Unit
            }
        }
    }

    private suspend fun createEmptyCart(login: String): Cart? =
        when (val result = cartRepository.createEmptyCart(login)) {
            is HttpResult.Success -> result.data?.also { flowbirdRepository.accountRepository.currentCart = it }
            is HttpResult.Error -> {
                callErrorChannel.send(result.parkeonApiError)
                null
            }
            null -> null
        }

    private fun launchWithProgress(block: suspend () -> Unit) {
        val job = viewModelScope.launch { block() }
        with(ProgressBarJobUtils) { job.manageProgressbarVisibility() }
    }
}
