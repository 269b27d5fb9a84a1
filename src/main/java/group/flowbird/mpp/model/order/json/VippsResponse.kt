/*
 * Carries the url from a Vipps JSON reply, parcelable for passing between Android components.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VippsResponse(
    @SerializedName("url") val url: String
) : Parcelable
