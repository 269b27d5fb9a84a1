package group.flowbird.mpp.model.customer

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import kotlinx.parcelize.Parcelize

/**
 * This class holds the data to access a payment method.
 *
 */
@Parcelize
@StabilityInferred(parameters = 0)
class PaymentMethod(val cls: String, override var psp: String,
                    override var pspId: String, override var status: String,
                    var typesAccepted: List<CardPayment> = emptyList(),
                    override var token: String? = null, override var uid: String? = null,
                    override val balance: String? = null,
                    override val expiryDate: String? = null,
                    override val cardType: String? = null,
                    override val maskedPAN: String? = null,
                    override var label: String? = null, override val isDefault: Boolean = false,
                    var userType: String? = PaymentAccountType.PERSONAL.toString(),
                    override val merchantCapabilityText: String? = null,
                    override val merchantId: String? = null,
                    override val recipientName: String? = null,
                    override val suggestTokenization: Boolean,
                    override val type: String? = null,
                    override val defaultTitle: String? = null,
                    override val optionalTitle: String? = null,
                    override val description: String? = null,
                    override val freeInvoiceMessage: Boolean? = null,
                    override val notUsed: Boolean? = null,
                    override val recipient: String? = null,
                    override val defaultCurrency: String? = null,
                    override val paymentMethods: List<PaymentMethodData>? = null) : Parcelable,
    PaymentMethodInterface {

    // Exposes cls, which the PaymentMethodModel constructor fills from data.type, or "" if that is
    // null.
    override val paymentMethodClass: String
        get() = cls

    // Reflects the current typesAccepted, so it follows later setCardTypeAccepted calls.
    override var cardTypeAccepted: List<CardPayment>
        get() = typesAccepted
        set(value) {
            // Replaces the whole list that cardTypeAccepted returns from then on.
            typesAccepted = value
        }

    /**
     * Constructor with params.
     *
     * @param paymentAccount The payment account
     * @param cardPayment The accepted card, or null to build one from the account's card type
     */
    constructor(paymentAccount: PaymentMethodModel, cardPayment: CardPayment? = null) : this(cls = paymentAccount.data.type
            ?: "", psp = paymentAccount.data.psp
            ?: "",
            pspId =  paymentAccount.data.pspId ?: "",
            token = paymentAccount.data.token,
            status = PaymentMethodStatus.AVAILABLE.toString(),
            typesAccepted = listOf(cardPayment ?: CardPayment(paymentAccount.data.cardType ?: "", "", "")),
            uid = paymentAccount.uid,
            recipientName = paymentAccount.data.recipientName,
            suggestTokenization = paymentAccount.isSuggestTokenization,
            type = paymentAccount.data.type)




    /**
     * Get the merchant capability associated to the payment account
     *
     * @return The merchant capability associated to the payment account
     */
    override val merchantCapability: List<String>
        get() {
        // A null capability yields an empty list.
        merchantCapabilityText?.let {
            // Each entry is trimmed and empty ones dropped, so "a, b" gives ["a", "b"], and ""
            // gives an empty list.
            return it.split(",").map { c -> c.trim() }.filter { c -> c.isNotEmpty() }
        }
        return emptyList()
    }

    // No file descriptors are written to the parcel.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private const val serialVersionUID: Long = 5848186380797971522L
    }
}
