/*
 * Carries one payment security entry (cardType, occurence, type) and turns its card type code into
 * a CardType through CardType.getByBOCode.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.CardType
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSecurityDetails(
    @SerializedName("cardType")
    val cardType: String = "*", // by default "*" is used
    @SerializedName("occurence")
    val occurence: String?,
    @SerializedName("type")
    val type: String?,
) : Parcelable {

    /**
     * The psp comes from the caller, and only cardType is taken from this entry; the result may be
     * null.
     */
    fun getCardType(psp: String) : CardType? {
        return CardType.getByBOCode(psp, cardType)
    }
}
