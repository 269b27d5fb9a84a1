/*
 * Carries a tokenized card's details and customer name and email, read by Gson from JSON keys of
 * the same names. Every field is nullable, so any of them may be absent.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class TokenizationOutput(
    @SerializedName("token") val token: String?,
    @SerializedName("expiryDate") val expiryDate: String?,
    @SerializedName("cardHolderName") val cardHolderName: String?,
    @SerializedName("maskedCardNumber") val maskedCardNumber: String?,
    @SerializedName("brand") val brand: String?,
    @SerializedName("customerName") val customerName: String?,
    @SerializedName("customerEmail") val customerEmail: String?
)
