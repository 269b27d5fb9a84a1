/*
 * Gson response model that pairs a payment string with its PayExPaidData under the key paid.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class PayExPaidRespModel(
    @SerializedName("payment")
    val payment: String,
    @SerializedName("paid")
    val paid: PayExPaidData
)
