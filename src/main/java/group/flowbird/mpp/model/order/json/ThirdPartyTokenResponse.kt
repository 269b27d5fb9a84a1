/*
 * Gson fills this holder from a JSON object's paymentToken string.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName

data class ThirdPartyTokenResponse(
    @SerializedName("paymentToken")
    val paymentToken: String
)
