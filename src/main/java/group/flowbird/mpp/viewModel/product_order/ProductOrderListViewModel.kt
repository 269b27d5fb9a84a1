/*
 * Requests the product order list for a language code from the cart repository and publishes the
 * HttpResult in a LiveData for observers. Each call starts its own coroutine in the view model
 * scope, and the LiveData is set when that request returns.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import kotlinx.coroutines.launch
import javax.inject.Inject

open class ProductOrderListViewModel @Inject constructor(private val cartRepository: CartRepository) : ViewModel() {

    val productOrderList = MutableLiveData<HttpResult<ArticlesProductOrder>>()

    fun getProductOrderList(languageCode: String) {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main thread.
            productOrderList.value = cartRepository.requestProductOrderList(languageCode)
        }
    }
}
