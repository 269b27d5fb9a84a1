package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * A client session, sent to open a PayPal session and read back with the PayPal client token in
 * sessionTypeSpecificOutput.
 */
data class EagleSessionRequestBody(
    @SerializedName("sessionType")
    val sessionType: String? = "paypal",
    @SerializedName("sessionTypeSpecificOutput")
    val sessionTypeSpecificOutput: SessionTypeSpecificOutput? = null
) {
    data class SessionTypeSpecificOutput(
        @SerializedName("paypal")
        val payPalObj: PayPalObj? = null
    )
}
