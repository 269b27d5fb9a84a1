/*
 * Tokenization types, each serialized by Gson under its own constant name.
 */
package group.flowbird.mpp.model.googlePay

import com.google.gson.annotations.SerializedName

enum class TypeOfPaymentMethodTokenization {
    @SerializedName("PAYMENT_GATEWAY")
    PAYMENT_GATEWAY,

    @SerializedName("DIRECT")
    DIRECT,
}
