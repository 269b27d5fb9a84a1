package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.enumeration.TicketMode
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
    @SerializedName("customerId") val customerId: String? = null,
    @SerializedName("created") val created: String? = null,
    @SerializedName("updated") val updated: String? = null,
    @SerializedName("isValid") val isValid: Boolean? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("validationStatus") val validationStatus: String? = null,
    @SerializedName("data") val data: PaymentMethodData = PaymentMethodData(),
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("ipAddress") val ipAddress: String? = null,
    @SerializedName("ipFormat") val ipFormat: String? = null,
) : Parcelable {

    /** An e-purse account, whose balance is topped up. */
    @IgnoredOnParcel
    val isEPurse: Boolean
        get() = PaymentMethodType.EPURSE.clsValue.equals(cls, true)

    /** Saved on the server: only a stored account has a uid. */
    @IgnoredOnParcel
    val isSaved: Boolean
        get() = uid != null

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
            val type = PaymentMethodType.findByPSP(paymentMethodName)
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
