/*
 * Gson maps the JSON keys id and number onto these nullable fields.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class PayExTransaction(
    @SerializedName("id")
    val id: String?,
    @SerializedName("number")
    val number: String?
)
