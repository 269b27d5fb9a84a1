/*
 * Wraps the Android list of payment security details, which may be null when the JSON has none.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSecurity(
    @SerializedName("android")
    val android: List<PaymentSecurityDetails>?,
) : Parcelable
