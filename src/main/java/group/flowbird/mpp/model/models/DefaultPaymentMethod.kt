/*
 * Holds one payment method whose JSON keys are mapped through Gson's SerializedName and which can
 * be passed between Android components as a Parcelable. It implements PaymentMethodInterface by
 * defaulting the token and card fields to null and deriving some interface members from parsed
 * fields instead of storing them.
 */
package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the primary constructor properties, so the getter-based members below are
 * not parceled and are recomputed after unparceling.
 */
@Parcelize
data class DefaultPaymentMethod(
    @SerializedName("psp")
    override val psp: String,
    @SerializedName("pspId")
    override val pspId: String,
    @SerializedName("merchantId")
    override val merchantId: String,
    @SerializedName("defaultTitle")
    override val defaultTitle: String?,
    @SerializedName("optionalTitle")
    override val optionalTitle: String?,
    @SerializedName("description")
    override val description: String?,
    @SerializedName("cardTypeAccepted")
    val typesAccepted: List<String>?,
    @SerializedName("deliveryMethods")
    val deliveryList: List<DeliveryMethod>?,
    @SerializedName("freeInvoiceMessage")
    override val freeInvoiceMessage: Boolean?,
    @SerializedName("notUsed")
    override val notUsed: Boolean?,
    @SerializedName("recipientName")
    override val recipientName: String? = null,
    @SerializedName("recipient")
    override val recipient: String? = null,
    @SerializedName("defaultCurrency")
    override val defaultCurrency: String? = null,
    @SerializedName("paymentMethods")
    override val paymentMethods: List<PaymentMethodData>? = null,
    override val uid: String? = null,
    override val token: String? = null,
    override val merchantCapabilityText: String? = null,
    override val status: String? = null,
    override val label: String? = null,
    override val expiryDate: String? = null,
    override val cardType: String? = null,
    override val maskedPAN: String? = null,
    override val balance: String? = null,
    override val suggestTokenization: Boolean? = null,
    // Falls back to the PSP name when no type is given
    override val type: String? = psp
) : PaymentMethodInterface {

    // Always empty; merchantCapabilityText is never split into this list.
    override val merchantCapability: List<String>
        get() = listOf()

    // Rebuilt from typesAccepted on every read, and the setter ignores its argument, so an
    // assignment leaves the value unchanged.
    override var cardTypeAccepted: List<CardPayment>
        get() {
        // For example, ["VISA", "MC"] yields two CardPayment objects with only the first argument
        // set, and a null typesAccepted yields an empty list.
        return ArrayList<CardPayment>().apply {
            typesAccepted?.forEach {
                add(CardPayment(it, null, null))
            }
        }
    }
        set(typesAccepted) {}


    // Mirrors psp, so it always equals the PSP name.
    override val paymentMethodClass: String
        get() = psp

    // False for every instance of this class.
    override val isDefault: Boolean
        get() = false
}
