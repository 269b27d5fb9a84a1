package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Outcome of a card account verification session.
 */
data class AccountVerificationResult(
    @SerializedName("status")
    val status: String?
)
