/*
 * Creates an empty MutableLiveData that receives the product after price-affecting parameter
 * changes.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Product

internal object ProductIsNeedToUpdatePriceLiveDataFactory :
    Function0<MutableLiveData<Product>> {
    override fun invoke() =
        MutableLiveData<Product>()
}
