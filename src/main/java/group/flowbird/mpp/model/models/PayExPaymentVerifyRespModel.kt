/*
 * Wraps a payment and its nullable list of operations, and extends CardFormRespModel so it can be
 * passed wherever that type is expected.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayExPaymentVerifyRespModel(

    @SerializedName("payment")
    val payment: PayExPaymentRespModel,
    @SerializedName("operations")
    val operations: List<PayExOperation>?,

    ): CardFormRespModel(), Serializable
