/*
 * Gson model of a reference, customer id and transaction id; Kotlin declares them non-null, but
 * Gson does not enforce that.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class ReferencesData(
    @SerializedName("reference")
    val reference: String,
    @SerializedName("customerId")
    val customerId: String,
    @SerializedName("transactionId")
    val transactionId: String
)
