/*
 * Gson model of one allowed payment method. It pairs a type, which defaults to CARD, with its
 * parameters and a nullable tokenization specification.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName

data class AllowedPaymentMethods(
    @SerializedName("type")
    val type: TypeOfPaymentMethod = TypeOfPaymentMethod.CARD,
    @SerializedName("parameters")
    val parameters: PaymentTypeParameters,
    @SerializedName("tokenizationSpecification")
    val tokenizationSpecification: TokenizationSpecification?,
)
