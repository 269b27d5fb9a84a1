/*
 * Describes one payment transaction read from JSON by Gson, and is Parcelable so it can travel
 * between Android components. Every field is nullable except timestamp. The masked card number is
 * reformatted for display each time it is read.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.translation.model.DynamicViewUtils

import kotlinx.parcelize.Parcelize

@Parcelize
data class Transactions(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("pspType")
        val pspType: String?,
        @SerializedName("pspTransactionId")
        val pspTransactionId: String?,
        @SerializedName("paymentSystem")
        val paymentSystem: String?,
        @SerializedName("timestamp")
        val timestamp: String,
        @SerializedName("amount")
        val amount: Int?,
        @SerializedName("maskedPANNumber")
        val maskedPANNumber: String?,
        @SerializedName("cardType")
        val cardType: String?,
        @SerializedName("uid")
        val uid: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("method")
        val method: String?,
) : Parcelable {
        /**
         * Has a getter but no backing field, so Parcelize leaves it out of the parcel and Gson
         * does not read or write it. Each read passes maskedPANNumber, which may be null, to
         * DynamicViewUtils.getMaskedPan.
         */
        val displayMaskedPAN: String?
                get() = DynamicViewUtils.getMaskedPan(maskedPANNumber)
}
