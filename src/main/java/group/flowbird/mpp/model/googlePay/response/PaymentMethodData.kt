package group.flowbird.mpp.model.googlePay.response

import com.google.gson.annotations.SerializedName

/**
 * Payment Method information returned by Google Pay API
 *
 * @property type The payment method type.
 * @property description   Label your user recognizes for the payment instrument.
 * @property info   Additional information about the payment method.
 * @property tokenizationData   The tokenization data of the payment method.
 */
data class PaymentMethodData(
    @SerializedName("type")
    val type: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("info")
    val info: Info,
    @SerializedName("tokenizationData")
    val tokenizationData: TokenizationData
)
