/*
 * Gson model carrying a single required PayPal client token.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PayPalClientToken(
    @SerializedName("paypalClientToken")
    val paypalClientToken: String
)
