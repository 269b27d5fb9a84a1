/*
 * Parcelable delivery option that Gson reads from the keys method, fee, text and currency, with
 * fee held as a Long.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryMethod (
    @SerializedName("method")
    val method : String,
    @SerializedName("fee")
    val fee : Long,
    @SerializedName("text")
    val text : String,
    @SerializedName("currency")
    val currency : String

) : Parcelable
