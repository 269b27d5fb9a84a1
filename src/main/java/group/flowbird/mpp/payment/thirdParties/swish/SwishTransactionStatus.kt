/*
 * Gson-mapped Swish transaction status: a status string plus a message.
 */
package group.flowbird.mpp.payment.thirdParties.swish

import com.google.gson.annotations.SerializedName

data class SwishTransactionStatus(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String
)
