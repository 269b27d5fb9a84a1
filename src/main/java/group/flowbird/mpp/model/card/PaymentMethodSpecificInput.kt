/*
 * Gson model wrapping nullable PayPal-specific input under the "paypal" key.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

data class PaymentMethodSpecificInput(
    @SerializedName("paypal")
    var paypal: PaypalSpecificInput?,
)
