/*
 * Parcelable contract for an order's ticket response; every field, including amount, currency,
 * payment methods and time data, is nullable.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

interface BaseTicketResponse : Parcelable {
    val clazz: String?
    val currency: String?
    val totalAmount: String?
    val paymentMethods: List<PaymentMethodJson>?
    val noPayment: Boolean?
    val timestamp: String?
    val theme: String?
    val timezone: String?
}
