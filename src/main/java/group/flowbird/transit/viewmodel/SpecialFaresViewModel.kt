/*
 * Exposes a list of selectable profiles and handles the user's pick. The picked product is
 * remembered and a basket is created. Then the linked-service checker chooses one of two outcomes,
 * and each outcome is published through its own LiveData.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product
import group.flowbird.transit.delegate.CheckLinkedServiceForNextStep

class SpecialFaresViewModel : CreateBasketViewModel() {
    private var linkedServiceChecker = CheckLinkedServiceForNextStep(proxy)
    val profileLiveData = MutableLiveData<List<Product>>()
    val proceedBuyingProduct = MutableLiveData<Product>()
    val proceedServicesAction = MutableLiveData<Pair<Product, List<Product>>>()
    private var pickedProduct: Product? = null

    val profile: Product?
        get() = pickedProduct

    override fun onCleared() {
        super.onCleared()
        linkedServiceChecker.cancel()
    }


    fun productIsPicked(product: Product) {
        pickedProduct = product
        createBasket {
            linkedServiceChecker.check(product, this, {
                proceedBuyingProduct.value = it
            }) {
                proceedServicesAction.value = it
            }
        }
    }

    /**
     * Each string becomes one Product. A null array leaves the LiveData unchanged.
     */
    fun setProfiles(data: Array<String>?) {
        data?.let {
            profileLiveData.value = it.map { Product(it) }
        }
    }
}
