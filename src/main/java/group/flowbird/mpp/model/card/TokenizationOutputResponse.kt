/*
 * Carries a card token with expiry, holder name, masked number and brand, read by Gson from
 * same-named JSON keys.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class TokenizationOutputResponse(
    @SerializedName("token")
    val token: String,
    @SerializedName("expiryDate")
    val expiryDate: String,
    @SerializedName("cardHolderName")
    val cardHolderName: String,
    @SerializedName("maskedCardNumber")
    val maskedCardNumber: String,
    @SerializedName("brand")
    val brand: String
)
