/*
 * Holds one payment transaction read from JSON, where Gson maps each serialized name onto a
 * nullable property, so any missing key arrives as null.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.translation.model.DynamicViewUtils
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the primary constructor, so every constructor property
 * is written to the parcel, including the private paymentAccountUid and the mutable type.
 */
@Parcelize
data class TransactionJson(

    @SerializedName("id")
    val id: String?,

    @SerializedName("pspType")
    val pspType: String?,

    @SerializedName("pspTransactionId")
    val pspTransactionId: String?,

    @SerializedName("paymentSystem")
    val paymentSystem: String?,

    @SerializedName("timestamp")
    val timestamp: String?,

    @SerializedName("amount")
    val amount: String?,

    @SerializedName("maskedPANNumber")
    val maskedPANNumber: String?,

    @SerializedName("cardType")
    val cardType: String?,

    @SerializedName("uid")
    val uid: String?,

    @SerializedName("type")
    var type: String?,

    @SerializedName("method")
    val method: String?,

    @SerializedName("taxAmount")
    val taxAmount: String?,

    @SerializedName("pspPaymentReference")
    val pspPaymentReference: String?,

    @SerializedName("authorizationMode")
    val authorizationMode: Boolean?,

    @SerializedName("authorizationFitActive")
    val authorizationFitActive: Boolean?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("paymentAccountUid")
    private val paymentAccountUid: String?,

    @SerializedName("recipientName")
    val recipientName: String?

) : Parcelable {

    /**
     * Recomputed from maskedPANNumber through DynamicViewUtils on each read and never stored, so
     * it is neither parceled nor part of equals.
     */
    val formattedMaskedPan : String?
        get() = DynamicViewUtils.getMaskedPan(maskedPANNumber)


}
