/*
 * Declares the properties that every payment method implementation must expose, and requires it to
 * be Parcelable so it can be passed between Android components. Only cardTypeAccepted is declared
 * var; the rest are read-only.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodData

interface PaymentMethodInterface : Parcelable {

    val token: String?
    val cardType: String?
    val maskedPAN: String?
    val expiryDate: String?
    val pspId: String
    /**
     * Unlike most string properties here, pspId and paymentMethodClass are non-null, so every
     * implementation must supply them.
     */
    val paymentMethodClass: String
    val defaultTitle: String?
    val optionalTitle: String?
    val defaultCurrency: String?
    val suggestTokenization: Boolean?
    val freeInvoiceMessage: Boolean?
    val type: String?
    val psp: String?
    val description: String?
    val status: String?
    val uid: String?
    var cardTypeAccepted: List<CardPayment>
    val balance: String?
    val merchantCapability: List<String>
    val merchantCapabilityText: String?
    val notUsed: Boolean?
    val recipient: String?
    val label: String?
    val merchantId: String?
    val recipientName: String?
    val paymentMethods: List<PaymentMethodData>?
    val isDefault: Boolean
}
