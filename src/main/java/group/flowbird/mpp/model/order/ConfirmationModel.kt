/*
 * Describes an order confirmation as a parcelable business object that holds order metadata,
 * amounts, vehicle data and payment methods, and offers getters that pick entries out of them.
 * Those getters read only paymentMethods, lastConfirmedOrder and orders, so an implementation
 * supplies these lists and the lookups follow from them.
 */
package group.flowbird.mpp.model.order

import android.os.Parcelable

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.json.BaseOrderJson
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.model.order.json.TransactionJson
import group.flowbird.mpp.reimpl.webservices.BusinessObject

import java.util.Currency

interface ConfirmationModel : BusinessObject, Parcelable {
    /**
     * A null list makes additionalPspData null, and so does a list where no method has that
     * status; otherwise the first match wins.
     */
    val paymentMethods: List<PaymentMethodJson>?
    val orderStatus: String
    val currency: Currency?
    val currencyCode: String?
    val city: String?
    var platform: String?
    val operator: String?
    var ticketMode: TicketMode
    var note: String?
    val isDayCardActive: Boolean?
    val isEndTimeExpertModeActive: Boolean?
    val productType: ProductType
    val orderId: String
    val vehicleCategory: String?
    val parkFacility: String?
    val vehiclePlate: String?
    val lastOrder: BaseOrderJson?
    val totalAmount: String
    val totalAmountWithoutServiceFee: String


    fun getAmount(flowbirdRepository: FlowbirdRepository?, paymentMethodType: PaymentMethodType?): String

    /*
     * Return the payment method whose token is missing
     */
    val additionalPspData: PaymentMethodJson?
        get() = paymentMethods?.find { it.status == "missing_token" }
    val lastConfirmedOrder: BaseOrderJson?
    /*
     * Return the transaction with the higher id in the last order with valid status
     */
    val lastConfirmedTransaction: TransactionJson?
        get() {
            val lastConfirmedOrder = lastConfirmedOrder ?: return null
            val transactions = lastConfirmedOrder.transactions ?: return null
            // A transaction with a null id ranks as 0, so ids null, 7 and 12 yield the one with
            // 12; on a tie the earlier transaction is kept, and an empty list gives null.
            return transactions.maxByOrNull { it.id?.toInt() ?: 0 }
        }
    /*
     * Return the first transaction of the first order
     */
    val firstTransaction: TransactionJson?
        get() {
            // Throws NoSuchElementException when orders is empty; null transactions give null, but
            // a non-null empty list makes the first() call below throw.
            val firstOrder = orders.first()
            val transactions = firstOrder.transactions
            return transactions?.first()
        }
    val orders: List<BaseOrderJson>
}
