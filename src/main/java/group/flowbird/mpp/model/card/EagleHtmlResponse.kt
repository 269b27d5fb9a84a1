package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Answer to an account verification session request: the id of the session and the URL of the
 * card form to show for it.
 */
data class EagleHtmlResponse(
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("sessionURL")
    val sessionURL: String?
)
