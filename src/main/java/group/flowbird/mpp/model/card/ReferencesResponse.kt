/*
 * Holds three strings that Gson reads from the JSON keys reference, customerId and transactionId.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class ReferencesResponse(
    @SerializedName("reference")
    val reference: String,

    @SerializedName("customerId")
    val customerId: String,

    @SerializedName("transactionId")
    val transactionId: String
)
