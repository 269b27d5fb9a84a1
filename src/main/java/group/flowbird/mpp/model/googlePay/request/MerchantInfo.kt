/*
 * Merchant details in a Google Pay request, serialized as merchantName.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName

data class MerchantInfo(
    @SerializedName("merchantName")
    val merchantName: String,
)
