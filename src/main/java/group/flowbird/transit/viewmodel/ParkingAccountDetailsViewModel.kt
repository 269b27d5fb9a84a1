/*
 * Holds one Product in public mutable LiveData; setProduct replaces it, so observers see the
 * latest value.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product

class ParkingAccountDetailsViewModel : BaseViewModel() {
    val productLiveData = MutableLiveData<Product>()

    fun setProduct(product: Product) {
        productLiveData.value = product
    }
}
