/*
 * Holds top-up order fields read by Gson; each is a nullable string.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TopUpOrder(
    @SerializedName("class")
    val cls: String? = null,
    @SerializedName("pos")
    val pos: String? = null,
    @SerializedName("version")
    val version: String? = null
) : Parcelable
