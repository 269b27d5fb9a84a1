/*
 * Gson body holding a PayPal payment nonce and device data, both nullable.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PaypalSpecificInput(
    @SerializedName("paymentNonce") var paymentNonce: String?,
    @SerializedName("deviceData") var deviceData: String?
)
