package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A reminder of an alert: its id (compared with the reminder ids of alert proposals, e.g.
 * "reminderPush"), how long before the end it is sent (step, an ISO duration), when, and its fee. Every
 * field is nullable, so any key missing from the payload is read as null.
 */
@Parcelize
data class ReminderJson(
    @SerializedName("id")
    val id: String?,
    @SerializedName("step")
    val step: String?,
    @SerializedName("transmitTime")
    val transmitTime: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("amount")
    val amount: String? = null,
) : Parcelable
