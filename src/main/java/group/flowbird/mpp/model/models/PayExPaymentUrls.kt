/*
 * Groups the URLs for a payment, where only completeUrl and cancelUrl must be set and the others
 * may be null.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExPaymentUrls(

    val hostUrls: ArrayList<String>?,
    val completeUrl: String,
    val cancelUrl: String,
    val paymentUrl: String?,
    val callbackUrl: String?,
    val logoUrl: String?,
    val termsOfServiceUrl: String?
): Serializable {

}
