/*
 * Describes one time slot by id, start and end times, time frame and rate, with Gson mapping each
 * JSON key of the same name.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeSlotSchedules(
    @SerializedName("id")
    val id: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("timeFrame")
    val timeFrame: String,
    @SerializedName("rate")
    val rate: Float
) : Parcelable
