package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A picture of a car park.
 */
@Parcelize
data class Images(
    @SerializedName("url") val url: String
) : Parcelable
