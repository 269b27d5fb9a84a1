/*
 * Gson-mapped request body holding a payment method, its method-specific input and contact
 * information.
 */
package group.flowbird.mpp.model.card

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var that callers can set after construction.
 */
data class EagleTokenRequest(
    @SerializedName("paymentMethod") var paymentMethod: String?,
    @SerializedName("paymentMethodSpecificInput") var paymentMethodSpecificInput: PaymentMethodSpecificInput?,
    @SerializedName("contactInformation") var contactInformation: ContactInformation?
)
