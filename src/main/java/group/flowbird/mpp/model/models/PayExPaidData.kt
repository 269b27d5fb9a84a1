/*
 * Gson maps paid-payment JSON onto this data class, with @field:SerializedName putting each JSON
 * key on the backing field.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class PayExPaidData(
    @field:SerializedName("tokens") val tokens: List<PayExPaidToken>,
    @field:SerializedName("detail") val detail: PayExPaidDetail,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("number") val number: String,
    @field:SerializedName("transaction") val transaction: PayExTransaction,
    @field:SerializedName("payeeReference") val payeeReference: String,
    @field:SerializedName("amount") val amount: Int?
)
