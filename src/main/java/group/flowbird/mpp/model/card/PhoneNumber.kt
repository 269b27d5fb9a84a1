/*
 * Gson model of a phone number split into country code and subscription number.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PhoneNumber(
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("subscriptionNumber") val subscriptionNumber: String?
)
