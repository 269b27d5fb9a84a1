/*
 * One parking space's occupancy, mapped from snake_case JSON keys by Gson and passable as a
 * Parcelable.
 */
package group.flowbird.mpp.model.pojo.map

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PosOccupancy(
    @SerializedName("space_id")
    val spaceId: String,
    @SerializedName("is_occupied")
    val isOccupied: Boolean?,
    @SerializedName("status")
    val status: String?
) : Parcelable
