/*
 * Carries one payment account parsed by Gson. Each field binds to the JSON key of the same name,
 * and only maskedPANNumber can be reassigned.
 */
package group.flowbird.mpp.model.pojo.searchFields

import com.google.gson.annotations.SerializedName

data class PaymentAccount (
    @SerializedName("uid")
    val uid: String,
    @SerializedName("maskedPANNumber")
    var maskedPANNumber: String,
    @SerializedName("label")
    val label: String?,
    @SerializedName("paymentMethod")
    val paymentMethod: String?,
    @SerializedName("recipientName")
    val recipientName: String?
)
