/*
 * Models one customer payment account that Gson reads and writes under the server's key names and
 * that Android can pass between screens as a Parcelable. The nested data object carries the
 * account details, and ParkeonApiPatcher can address it under the name "data". Three flags are
 * worked out on each read and are not parcelled: isEPurse compares cls with the e-purse class
 * value ignoring case, isCanceled checks for a cancellation date, and isSaved checks for a uid.
 * Factory functions in the companion object build accounts from order payment methods or from
 * third-party sign-up values, so the UI can treat them like stored accounts.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.model.order.json.PaymentMethodJson
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.utils.ParkeonApiPatcher
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A payment account of the customer (paymentAccount/v1): stored card, e-purse, direct debit, or a
 * third-party method built from the payment methods an order offers.
 */
@Parcelize
data class PaymentMethodModel(
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("class") var cls: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("isDefault") var isDefault: Boolean = false,
    @SerializedName("suggestTokenization") val isSuggestTokenization: Boolean = false,
    @SerializedName("customerId") var customerId: String? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("isValid") var isValid: Boolean? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("validationStatus") val validationStatus: String? = null,
    @SerializedName("data") @field:ParkeonApiPatcher.PatchableObject(name = "data") val data: PaymentMethodData = PaymentMethodData(),
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("ipAddress") val ipAddress: String? = null,
    @SerializedName("ipFormat") val ipFormat: String? = null,
    @SerializedName("returnUrl") val returnUrl: String? = null,
    @SerializedName("orderId") var orderId: String? = null,
) : Parcelable {

    /** An e-purse account, whose balance is topped up. */
    @IgnoredOnParcel
    val isEPurse: Boolean
        get() = PaymentMethodType.EPURSE.clsValue.equals(cls, true)

    /** Cancelled by the customer: the account stays until its cancellation date. */
    @IgnoredOnParcel
    val isCanceled: Boolean
        get() = data.cancellationDate != null

    /** Saved on the server: only a stored account has a uid. */
    @IgnoredOnParcel
    val isSaved: Boolean
        get() = uid != null

    /**
     * The create overloads differ only in where they copy values from. Each puts the class value
     * in both cls and data.cls, so the two always agree. The third overload never sets uid, so its
     * result reports isSaved false until an account with a uid replaces it.
     */
    companion object {

        /**
         * A payment method the order offers (not a stored account), to pay this order with:
         * paymentMethodName is the method's PSP name, e.g. "ePurse". The ticket mode does not
         * change the account.
         */
        fun create(
            customerId: String,
            confirmationModel: ConfirmationModel,
            initialPaymentMethod: PaymentMethodInterface?,
            ticketMode: TicketMode?,
            paymentMethodName: String
        ): PaymentMethodModel {
            // If findByPSP returns a type, cls and data.cls take that type's clsValue. If it
            // returns null, they keep the raw name. For example, an unmatched name "X" gives cls
            // "X", data.method "X", and data.type "X" unless the offered method has its own type.
            val type = PaymentMethodType.findByPSP(paymentMethodName)
            // initialPaymentMethod may be null; then uid, label and status are null, isDefault and
            // isSuggestTokenization are false, and the currency comes from
            // confirmationModel.currencyCode. A balance text that does not parse gives null
            // instead of failing, so "12.50" becomes 12.5f while "abc" or a missing balance
            // becomes null.
            return PaymentMethodModel(
                uid = initialPaymentMethod?.uid,
                cls = type?.clsValue ?: paymentMethodName,
                label = initialPaymentMethod?.label,
                isDefault = initialPaymentMethod?.isDefault ?: false,
                isSuggestTokenization = initialPaymentMethod?.suggestTokenization ?: false,
                customerId = customerId,
                status = initialPaymentMethod?.status,
                data = PaymentMethodData(
                    balance = initialPaymentMethod?.balance?.toFloatOrNull(),
                    currency = initialPaymentMethod?.defaultCurrency ?: confirmationModel.currencyCode,
                    recipient = initialPaymentMethod?.recipient,
                    recipientName = initialPaymentMethod?.recipientName,
                    cls = type?.clsValue ?: paymentMethodName,
                    psp = initialPaymentMethod?.psp,
                    pspId = initialPaymentMethod?.pspId,
                    maskedPANNumber = initialPaymentMethod?.maskedPAN,
                    cardType = initialPaymentMethod?.cardType,
                    type = initialPaymentMethod?.type ?: paymentMethodName,
                    method = paymentMethodName,
                    token = initialPaymentMethod?.token,
                    expiryDate = initialPaymentMethod?.expiryDate,
                    notUsed = initialPaymentMethod?.notUsed,
                    freeInvoiceMessage = initialPaymentMethod?.freeInvoiceMessage
                )
            )
        }

        /**
         * A payment method an e-purse top-up order offers, to pay the top-up with: it credits the
         * e-purse of recipient, in its currency.
         */
        fun create(
            customerId: String,
            recipient: String?,
            recipientName: String?,
            currency: String?,
            paymentMethodJson: PaymentMethodJson
        ): PaymentMethodModel = PaymentMethodModel(
            uid = paymentMethodJson.uid,
            cls = paymentMethodJson.paymentMethodClass,
            label = paymentMethodJson.label,
            isDefault = paymentMethodJson.isDefault,
            isSuggestTokenization = paymentMethodJson.suggestTokenization,
            customerId = customerId,
            status = paymentMethodJson.status,
            data = PaymentMethodData(
                balance = paymentMethodJson.balance?.toFloatOrNull(),
                currency = currency,
                recipient = recipient,
                recipientName = recipientName,
                cls = paymentMethodJson.paymentMethodClass,
                psp = paymentMethodJson.psp,
                pspId = paymentMethodJson.pspName,
                maskedPANNumber = paymentMethodJson.maskedPAN,
                cardType = paymentMethodJson.cardType,
                type = paymentMethodJson.type,
                token = paymentMethodJson.token,
                expiryDate = paymentMethodJson.expiryDate,
                notUsed = paymentMethodJson.notUsed,
                freeInvoiceMessage = paymentMethodJson.freeInvoiceMessage
            )
        )

        /**
         * A new third-party account (e.g. PayPal through Eagle) to store for the customer.
         */
        fun create(
            cls: String,
            customerId: String,
            isDefault: Boolean,
            psp: String,
            pspId: String,
            method: String,
            customerCategory: String,
            token: String,
            email: String
        ): PaymentMethodModel = PaymentMethodModel(
            cls = cls,
            isDefault = isDefault,
            customerId = customerId,
            data = PaymentMethodData(
                cls = cls,
                psp = psp,
                pspId = pspId,
                method = method,
                token = token,
                email = email,
                customerCategory = customerCategory
            )
        )
    }
}
