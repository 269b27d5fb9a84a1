/*
 * Gateway name and gateway merchant ID, each serialized by Gson under its property name.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName

data class Parameters(
    @SerializedName("gateway")
    val gateway: String,
    @SerializedName("gatewayMerchantId")
    val gatewayMerchantId: String,
)
