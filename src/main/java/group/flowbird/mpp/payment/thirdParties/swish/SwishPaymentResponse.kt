/*
 * Gson-mapped server reply holding a Swish payment token and callback URL.
 */
package group.flowbird.mpp.payment.thirdParties.swish

import com.google.gson.annotations.SerializedName

data class SwishPaymentResponse(
    @SerializedName("paymentToken")
    val paymentToken: String,
    @SerializedName("callbackUrl")
    val callbackUrl: String
)
