/*
 * Gson-mapped transaction result with a status string and a message.
 */
package group.flowbird.mpp.payment.thirdParties.swish

import com.google.gson.annotations.SerializedName

data class TransactionStatus(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
)
