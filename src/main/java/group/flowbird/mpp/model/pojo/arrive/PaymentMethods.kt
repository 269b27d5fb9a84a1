/*
 * Holds one payment method read from JSON by Gson, with each field bound by @SerializedName to its
 * key, and can be passed between Android components as a Parcelable.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
@Parcelize
data class PaymentMethods(
	@SerializedName("type") val type: String?,

	@SerializedName("psp") val psp: String?,

	@SerializedName("name") val name: String?,

	@SerializedName("status") val status: String?,

	@SerializedName("uid") val uid: String?,

	@SerializedName("maskedPANNumber") val maskedPANNumber: String?,

	@SerializedName("cardType") val cardType: String?,

	@SerializedName("expiryDate") val expiryDate: String?,

	@SerializedName("cardTypeAccepted") val cardTypeAccepted: List<String>?
) : Parcelable
