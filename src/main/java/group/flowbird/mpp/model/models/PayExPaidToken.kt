/*
 * Gson model of a token entry: type and token are required, while name and expiryDate may be null.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName

data class PayExPaidToken(
    @SerializedName("type")
    val type: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("expiryDate")
    val expiryDate: String?,
)
