/*
 * Holds one payment method as read from JSON, where Gson fills the constructor through the
 * SerializedName keys, and presents it through PaymentMethodInterface with a few derived
 * properties computed on each read. The class is also Parcelable: writeToParcel writes every
 * constructor field in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, passing them to the constructor by position. Because of this, adding, removing or
 * reordering a constructor parameter needs matching changes in both parcel methods. equals,
 * hashCode and toString are written out by hand and cover the same constructor fields.
 */
package group.flowbird.mpp.model.order.json

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodType

data class PaymentMethodJson(
    @SerializedName("id")
    val billingAccountId: String?,
    @SerializedName("type")
    override val type: String?,
    @SerializedName("token")
    override val token: String?,
    @SerializedName("psp")
    override val psp: String?,
    @SerializedName("name")
    val pspName: String?,
    @SerializedName("status")
    override val status: String?,
    @SerializedName("uid")
    override val uid: String?,
    @SerializedName("default")
    val default: String?,
    @SerializedName("gatewayMerchantId")
    override val merchantId: String?,
    @SerializedName("label")
    override val label: String?,
    @SerializedName("maskedPANNumber")
    override val maskedPAN: String?,
    @SerializedName("cardType")
    override val cardType: String?,
    @SerializedName("expiryDate")
    override val expiryDate: String?,
    @SerializedName("cardTypeAccepted")
    var typesAccepted: List<String>? = null,
    @SerializedName("merchantCapability")
    override var merchantCapabilityText: String? = null,
    @SerializedName("paymentSecurity")
    val paymentSecurity: PaymentSecurity?,
    @SerializedName("recipientName")
    override val recipientName: String?,
    @SerializedName("balance")
    override val balance: String?,
    @SerializedName("suggestTokenization")
    override val suggestTokenization: Boolean = false,
    @SerializedName("defaultTitle")
    override val defaultTitle: String?,
    @SerializedName("optionalTitle")
    override val optionalTitle: String?,
    @SerializedName("description")
    override val description: String?,
    @SerializedName("freeInvoiceMessage")
    override val freeInvoiceMessage: Boolean?,
    @SerializedName("notUsed")
    override val notUsed: Boolean?,
    @SerializedName("recipient")
    override val recipient: String?,
    @SerializedName("defaultCurrency")
    override val defaultCurrency: String?,
    @SerializedName("paymentMethods")
    override val paymentMethods: List<PaymentMethodData>? = null,
) : PaymentMethodInterface, Parcelable {
    // Comma-separated capabilities as a list
    override val merchantCapability: List<String>
        get() = merchantCapabilityText?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    // Falls back to the string form of BANK_CARD when the JSON has no "type".
    override val paymentMethodClass: String
        get() = type ?: PaymentMethodType.BANK_CARD.toString()
    // Reads pspName, which comes from the JSON key "name", not psp. A missing name raises
    // NullPointerException only when this property is read, not during parsing.
    override val pspId: String
        get() = pspName ?: throw NullPointerException("pspId can not be null")
    // Only the exact lowercase string "yes" counts as default; "Yes", "true" and null all give
    // false.
    override val isDefault: Boolean
        get() = default == "yes"
    // For each accepted type name, this takes the first paymentSecurity.android entry whose
    // cardType equals the name or is the "*" wildcard, so list order decides. For example, with
    // typesAccepted ["VISA"] and android entries ["*", "VISA"], the "*" entry supplies the
    // details. A null typesAccepted gives an empty list.
    override var cardTypeAccepted: List<CardPayment>
        get() = typesAccepted?.map { type ->
            val details = paymentSecurity?.android
                ?.firstOrNull { type == it.cardType || it.cardType == "*" }
            // When no entry matches, or paymentSecurity or android is null, the occurence and type
            // are null.
            CardPayment(
                type,
                details?.occurence,
                details?.type
            )
        } ?: listOf()
        set(value) {
            // Only cardName is kept, so the occurence and type of the given CardPayments are
            // dropped. Reading the property again rebuilds them from paymentSecurity.
            typesAccepted = value.map { it.cardName }
        }

    // Looks up the type by psp, not by pspName, and is true only when the result is EPURSE.
    val isEPurse
        get() = PaymentMethodType.findByPSP(psp) == PaymentMethodType.EPURSE

    // Compares the stored fields, including the raw typesAccepted and merchantCapabilityText. It
    // does not compare the derived cardTypeAccepted or merchantCapability, because those follow
    // from the stored fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodJson) return false

        if (billingAccountId != other.billingAccountId) return false
        if (type != other.type) return false
        if (token != other.token) return false
        if (psp != other.psp) return false
        if (pspName != other.pspName) return false
        if (status != other.status) return false
        if (uid != other.uid) return false
        if (default != other.default) return false
        if (merchantId != other.merchantId) return false
        if (label != other.label) return false
        if (maskedPAN != other.maskedPAN) return false
        if (cardType != other.cardType) return false
        if (expiryDate != other.expiryDate) return false
        if (typesAccepted != other.typesAccepted) return false
        if (merchantCapabilityText != other.merchantCapabilityText) return false
        if (paymentSecurity != other.paymentSecurity) return false
        if (recipientName != other.recipientName) return false
        if (balance != other.balance) return false
        if (suggestTokenization != other.suggestTokenization) return false
        if (defaultTitle != other.defaultTitle) return false
        if (optionalTitle != other.optionalTitle) return false
        if (description != other.description) return false
        if (freeInvoiceMessage != other.freeInvoiceMessage) return false
        if (notUsed != other.notUsed) return false
        if (recipient != other.recipient) return false
        if (defaultCurrency != other.defaultCurrency) return false
        if (paymentMethods != other.paymentMethods) return false
        return true
    }

    // Uses the same fields as equals, so equal objects get equal hashes. Each step multiplies by
    // 31, and a null field contributes 0.
    override fun hashCode(): Int {
        var result = billingAccountId?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (psp?.hashCode() ?: 0)
        result = 31 * result + (pspName?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (default?.hashCode() ?: 0)
        result = 31 * result + (merchantId?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (maskedPAN?.hashCode() ?: 0)
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        result = 31 * result + (typesAccepted?.hashCode() ?: 0)
        result = 31 * result + (merchantCapabilityText?.hashCode() ?: 0)
        result = 31 * result + (paymentSecurity?.hashCode() ?: 0)
        result = 31 * result + (recipientName?.hashCode() ?: 0)
        result = 31 * result + (balance?.hashCode() ?: 0)
        // suggestTokenization is non-nullable, so it is hashed directly without a null fallback.
        result = 31 * result + suggestTokenization.hashCode()
        result = 31 * result + (defaultTitle?.hashCode() ?: 0)
        result = 31 * result + (optionalTitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (freeInvoiceMessage?.hashCode() ?: 0)
        result = 31 * result + (notUsed?.hashCode() ?: 0)
        result = 31 * result + (recipient?.hashCode() ?: 0)
        result = 31 * result + (defaultCurrency?.hashCode() ?: 0)
        result = 31 * result + (paymentMethods?.hashCode() ?: 0)
        return result
    }

    // The raw merchantCapabilityText is printed under the label merchantCapability.
    override fun toString(): String {
        return "PaymentMethodJson(billingAccountId=$billingAccountId, " +
                "type=$type, token=$token, psp=$psp, pspName=$pspName, status=$status, " +
                "uid=$uid, default=$default, merchantId=$merchantId, label=$label, " +
                "maskedPAN=$maskedPAN, cardType=$cardType, expiryDate=$expiryDate, " +
                "typesAccepted=$typesAccepted, merchantCapability=$merchantCapabilityText, " +
                "paymentSecurity=$paymentSecurity, recipientName=$recipientName, " +
                "balance=$balance, suggestTokenization=$suggestTokenization, " +
                "defaultTitle=$defaultTitle, optionalTitle=$optionalTitle, " +
                "description=$description, freeInvoiceMessage=$freeInvoiceMessage, " +
                "notUsed=$notUsed, recipient=$recipient, defaultCurrency=$defaultCurrency, " +
                "paymentMethods=$paymentMethods)"
    }

    // Each read below must match the write at the same position in writeToParcel, since the values
    // go to the constructor by position. For example, the 14th argument, createStringArrayList,
    // pairs with writeStringList(typesAccepted). Nullable nested objects and nullable Booleans are
    // preceded by a presence int, where 0 means null.
    companion object CREATOR : Parcelable.Creator<PaymentMethodJson> {
        override fun createFromParcel(parcel: Parcel): PaymentMethodJson {
            return PaymentMethodJson(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PaymentSecurity>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // After the presence flag of 1, writeToParcel writes the element count, which
                    // is used here to size the ArrayList.
                    val size = parcel.readInt()
                    ArrayList<PaymentMethodData>(size).apply {
                        // Each element is read with PaymentMethodData's creator, matching the
                        // per-element writeToParcel call on the write side.
                        repeat(size) { add(parcelableCreator<PaymentMethodData>().createFromParcel(parcel)) }
                    }
                }
            )
        }

        /**
         * Returns an empty array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentMethodJson?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because the written content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the layout that createFromParcel reads. Any change in order or
    // presence encoding must be mirrored there.
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(billingAccountId)
        writeString(type)
        writeString(token)
        writeString(psp)
        writeString(pspName)
        writeString(status)
        writeString(uid)
        writeString(default)
        writeString(merchantId)
        writeString(label)
        writeString(maskedPAN)
        writeString(cardType)
        writeString(expiryDate)
        // Written with writeStringList so that createStringArrayList can read the list back, null
        // included.
        parcel.writeStringList(typesAccepted)
        writeString(merchantCapabilityText)
        // Copied to a local so that the null check and the nested write use the same value.
        val security = paymentSecurity
        if (security == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The nested object writes itself inline after the flag of 1 and is read back through
            // parcelableCreator<PaymentSecurity>().
            security.writeToParcel(parcel, flags)
        }
        writeString(recipientName)
        writeString(balance)
        // A non-nullable Boolean takes a single int with no presence flag and is read back as
        // readInt() != 0.
        writeInt(if (suggestTokenization) 1 else 0)
        writeString(defaultTitle)
        writeString(optionalTitle)
        writeString(description)
        // A nullable Boolean takes two ints, a presence flag and then the value. For example,
        // false writes 1 then 0, while null writes only 0, and the reader skips the second readInt
        // in that case.
        val freeInvoice = freeInvoiceMessage
        if (freeInvoice == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (freeInvoice) 1 else 0)
        }
        // Uses the same two-int encoding as freeInvoiceMessage, so the reader's second
        // nullable-Boolean branch lines up with it.
        val unused = notUsed
        if (unused == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (unused) 1 else 0)
        }
        writeString(recipient)
        writeString(defaultCurrency)
        // A list is written as a presence flag, a count and then each element. For example, two
        // methods write 1, 2 and then the two elements, while null writes only 0.
        val methods = paymentMethods
        if (methods == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(methods.size)
            methods.forEach { it.writeToParcel(parcel, flags) }
        }
    }

}
