/*
 * Gson-mapped response holding a session id, a status string and a nested account verification
 * result.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class EagleCardResponse (
    @SerializedName("sessionId")
    val sessionId: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("accountVerificationResult")
    val accountVerificationResult: AccountVerificationResult
)
