package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName

/**
 * Kind of payment method of a Google Pay request; Gson writes the Google Pay API name.
 */
enum class TypeOfPaymentMethod {
    @SerializedName("CARD")
    CARD,
}
