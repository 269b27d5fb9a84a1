/*
 * Gson body that carries a PSP, a trademark and an order id, each constructor argument copied into
 * an annotated property.
 */
package group.flowbird.mpp.model.pojo

import com.google.gson.annotations.SerializedName

class UpdateTransactionSimplePay(
    psp: String,
    trademark: String,
    orderId: String
) {
    @SerializedName("psp")
    val psp: String = psp

    @SerializedName("trademark")
    val trademark: String = trademark

    @SerializedName("orderId")
    val orderId: String = orderId
}
