package group.flowbird.mpp.model.googlePay.response

import com.google.gson.annotations.SerializedName

/**
 * Card information returned by Google Pay API for a CARD payment method.
 *
 * @property cardNetwork   The card network, e.g. "VISA" or "MASTERCARD".
 * @property cardDetails   The last four digits of the card.
 * @property assuranceDetails   Checks Google Pay ran on the card, when they were requested.
 */
data class Info(
    @SerializedName("cardNetwork")
    val cardNetwork: String,
    @SerializedName("cardDetails")
    val cardDetails: String,
    @SerializedName("assuranceDetails")
    val assuranceDetails: AssuranceDetails? = null,
)

/**
 * @property accountVerified   Whether the cardholder's possession of the card was verified.
 * @property cardHolderAuthenticated   Whether the cardholder was authenticated (e.g. 3-D Secure).
 */
data class AssuranceDetails(
    @SerializedName("accountVerified")
    val accountVerified: Boolean = false,
    @SerializedName("cardHolderAuthenticated")
    val cardHolderAuthenticated: Boolean = false,
)
