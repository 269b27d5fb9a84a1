package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.googlePay.TypeOfPaymentMethodTokenization

/**
 * How Google Pay hands the card to the payment service provider: through its gateway.
 */
data class TokenizationSpecification(
    @SerializedName("type")
    val type: TypeOfPaymentMethodTokenization = TypeOfPaymentMethodTokenization.PAYMENT_GATEWAY,
    @SerializedName("parameters")
    val parameters: Parameters,
)
