package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName

/**
 * The card authentication methods (e.g. PAN_ONLY, CRYPTOGRAM_3DS) and card networks (e.g. VISA)
 * the merchant accepts.
 */
data class PaymentTypeParameters(
    @SerializedName("allowedAuthMethods")
    val allowedAuthMethods: List<String>,
    @SerializedName("allowedCardNetworks")
    val allowedCardNetworks: List<String>,
)
