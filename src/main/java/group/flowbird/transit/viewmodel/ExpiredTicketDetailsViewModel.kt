/*
 * Holds one ExpiredProduct in LiveData; setProduct assigns value directly, so it must be called on
 * the main thread.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import group.flowbird.transit.model.ExpiredProduct

class ExpiredTicketDetailsViewModel : BaseViewModel() {
    val expiredProductLiveData = MutableLiveData<ExpiredProduct>()

    fun setProduct(expiredProduct: ExpiredProduct) {
        expiredProductLiveData.value = expiredProduct
    }
}
