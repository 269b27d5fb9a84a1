package group.flowbird.mpp.model.googlePay.response

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.googlePay.TypeOfPaymentMethodTokenization

/**
 * Tokenisation data returned by Google Pay API
 *
 * @property type The tokenization type.
 * @property token The payment token.
 */
data class TokenizationData(
    @SerializedName("type")
    val type: TypeOfPaymentMethodTokenization,
    @SerializedName("token")
    val token: String,
)
