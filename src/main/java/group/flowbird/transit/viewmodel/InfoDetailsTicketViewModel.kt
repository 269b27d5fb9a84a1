/*
 * Turns a BoughtProduct into InfoDetailsData and exposes it as read-only LiveData. Each
 * initProduct call replaces the value, so observers see only the latest product.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.utils.getInfoTicketOptions

class InfoDetailsTicketViewModel: BaseViewModel() {
    /**
     * Image, label and description are null when dataBlockInfo is absent, while options always
     * come from getInfoTicketOptions.
     */
    private fun createInfoDetails(boughtProduct: BoughtProduct) = InfoDetailsData(
        boughtProduct.dataBlockInfo?.imageBig,
        boughtProduct.dataBlockInfo?.label,
        boughtProduct.dataBlockInfo?.descriptionBig,
        boughtProduct.getInfoTicketOptions()
    )
    
    private val mutableInfoDetails = MutableLiveData<InfoDetailsData>()
    val infoDetailsLiveData: LiveData<InfoDetailsData> = mutableInfoDetails

    fun initProduct(boughtProduct: BoughtProduct) {
        mutableInfoDetails.value = createInfoDetails(boughtProduct)
    }

}
