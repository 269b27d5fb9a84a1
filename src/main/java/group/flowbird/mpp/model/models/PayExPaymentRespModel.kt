/*
 * Holds a payment's id, number, instrument and state, which Gson fills from the JSON keys named in
 * each annotation.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayExPaymentRespModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("instrument")
    val instrument: String,
    @SerializedName("state")
    val state: String
): Serializable
