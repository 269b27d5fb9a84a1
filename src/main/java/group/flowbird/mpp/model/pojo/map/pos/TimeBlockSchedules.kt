/*
 * Holds one schedule read from JSON by Gson: day-of-week value, start and end times, and its timed
 * prices, parcelable for Android transfer.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only timeBlocks is nullable, so callers must handle a missing list.
 */
@Parcelize
data class TimeBlockSchedules(
    @SerializedName("uniqueId")
    val uniqueId: String,
    @SerializedName("daysOfWeek")
    val daysOfWeek: Int,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("timeBlocks")
    val timeBlocks: List<TimeBlocks>?
) : Parcelable
