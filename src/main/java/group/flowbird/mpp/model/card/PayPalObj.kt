/*
 * Gson model pairing an optional customer ID with an optional PayPal client token.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PayPalObj(
    @SerializedName("customerId")
    val customerId: String? = null,

    @SerializedName("paypalClientToken")
    val paypalClientToken: String? = null,
)
