package group.flowbird.mpp.model.pojo.events

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.parcelize.Parcelize

/**
 * An event of a park facility (parkFacility/v1/{id}/event). The recently searched events are
 * kept in the "event" table, keyed by the time they were picked (timeStamp).
 */
@Parcelize
@Entity(tableName = "event")
data class Event(
    @PrimaryKey
    @ColumnInfo(name = "time_stamp", defaultValue = "0")
    var timeStamp: Long? = 0,
    @SerializedName("id")
    @ColumnInfo(name = "id")
    val id: Int,
    @SerializedName("name")
    @ColumnInfo(name = "name")
    val name: String,
    @SerializedName("type")
    @ColumnInfo(name = "type")
    val type: String?,
    @SerializedName("startTime")
    @ColumnInfo(name = "start_time")
    val startTime: String?,
    @SerializedName("endTime")
    @ColumnInfo(name = "end_time")
    val endTime: String?,
    @SerializedName("timezone")
    @ColumnInfo(name = "timezone")
    val timezone: String?,
    @SerializedName("venue")
    @Embedded(prefix = "venue_")
    val venue: VenueWithinEvent
) : Parcelable {

    /**
     * The start as a date-time in the event's time zone (the device zone when the event has none);
     * null when there is no start or it cannot be read.
     */
    val localizedStartTime: OffsetDateTime?
        get() = localize(startTime)

    /** The end, localized like [localizedStartTime]. */
    val localizedEndTime: OffsetDateTime?
        get() = localize(endTime)

    private fun localize(rawTime: String?): OffsetDateTime? {
        val zone = timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
        return getDateFromString(rawTime)?.utcToOffset(zone)
    }

    companion object {
        val diffUtilCallback = object : DiffUtil.ItemCallback<Event>() {
            override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem
        }
    }
}
