/*
 * Holds one payment method record in a form Gson can map from JSON and that can be passed between
 * Android components as a Parcelable. Each property's SerializedName gives its JSON key. Some
 * Kotlin names differ from their keys: "class" is a keyword, "3DSecureTransaction" starts with a
 * digit, and "cancelled" becomes cancellationDate. Several fields also carry ParkeonApiPatcher
 * annotations whose names repeat their JSON keys. The one computed property reads the stored
 * masked card number when it is accessed.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ParkeonApiPatcher
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor properties only. Every
 * parameter has a default, so Kotlin also provides a no-argument constructor. The generated
 * equals, hashCode, copy and toString likewise cover only these constructor values.
 */
@Parcelize
data class PaymentMethodData(
    @SerializedName("balance") val balance: Float? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("recipient") val recipient: String? = null,
    @SerializedName("autoRecharge") @field:ParkeonApiPatcher.PatchableObject(name = "autoRecharge") val autoRecharge: AutoRechargeData? = null,
    @SerializedName("minThreshold") var minThreshold: Long? = null,
    @SerializedName("recipientName") val recipientName: String? = null,
    @SerializedName("class") var cls: String? = null,
    @SerializedName("psp") var psp: String? = null,
    @SerializedName("pspId") val pspId: String? = null,
    @SerializedName("maskedPANNumber") @field:ParkeonApiPatcher.PatchableField(name = "maskedPANNumber") var maskedPANNumber: String? = null,
    @SerializedName("cardType") @field:ParkeonApiPatcher.PatchableField(name = "cardType") var cardType: String? = null,
    @SerializedName("type") @field:ParkeonApiPatcher.PatchableField(name = "type") var type: String? = null,
    @SerializedName("isAutoRechargeable") var isAutoRechargeable: Boolean = false,
    @SerializedName("isDeletable") var isDeletable: Boolean = false,
    @SerializedName("3DSecureTransaction") val dddSecureTransaction: String? = null,
    @SerializedName("method") val method: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("token") @field:ParkeonApiPatcher.PatchableField(name = "token") val token: String? = null,
    @SerializedName("expiryDate") @field:ParkeonApiPatcher.PatchableField(name = "expiryDate") var expiryDate: String? = null,
    @SerializedName("BIC") val bic: String? = null,
    @SerializedName("IBAN") val iban: String? = null,
    @SerializedName("SkipIbanValidation") val SkipIbanValidation: String? = null,
    @SerializedName("maskedIBANNumber") val maskedIBANNumber: String? = null,
    @SerializedName("holder") @field:ParkeonApiPatcher.PatchableField(name = "holder") var holder: String? = null,
    @SerializedName("deliveryMethod") @field:ParkeonApiPatcher.PatchableField(name = "deliveryMethod") val deliveryMethod: String? = null,
    @SerializedName("notUsed") val notUsed: Boolean? = null,
    @SerializedName("freeInvoiceMessage") val freeInvoiceMessage: Boolean? = null,
    @SerializedName("ssn") @field:ParkeonApiPatcher.PatchableField(name = "ssn") val ssn: String? = null,
    @SerializedName("deliveryMethods") val deliveryList: List<DeliveryMethod>? = null,
    @SerializedName("bankName") @field:ParkeonApiPatcher.PatchableField(name = "bankName") val bankName: String? = null,
    @SerializedName("validationMethod") val validationMethod: String? = null,
    @SerializedName("validationExemptActive") val validationExemptActive: Boolean? = null,
    @SerializedName("delayBeforeRecreation") val delayBeforeRecreation: Int? = null,
    @SerializedName("cancelled") val cancellationDate: String? = null,
    @SerializedName("recreationDate") val recreationDate: String? = null,
    @SerializedName("customerCategory") val customerCategory: String? = null

) : Parcelable {
    // Not stored, so it is not written to the parcel and is not part of equals. It is recomputed
    // from maskedPANNumber on each read, so setting that var changes the next result.
    val displayMaskedPAN: String?
        get() {
            // The nullable maskedPANNumber is passed through as is, so
            // DynamicViewUtils.getMaskedPan decides the result when no number is present.
            return DynamicViewUtils.getMaskedPan(maskedPANNumber)
        }
}
