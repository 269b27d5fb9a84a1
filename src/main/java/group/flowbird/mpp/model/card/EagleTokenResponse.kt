/*
 * Gson-mapped response body pairing the payment method with its tokenization output; either can be
 * null.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleTokenResponse(
    @SerializedName("paymentMethod") var paymentMethod: String?,
    @SerializedName("tokenizationOutput") var tokenizationOutput: TokenizationOutput?
)
