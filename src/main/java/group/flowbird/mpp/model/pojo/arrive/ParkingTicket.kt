package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The ticket summary of an Arrive booking: its times (UTC text, read in [timezone]), the amount
 * charged in total (in hundredths of [currency]), the add-ons bought with it and what may
 * still be done with it.
 */
@Parcelize
data class ParkingTicket(
    @SerializedName("platform") val platform: String,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("currency") val currency: String,
    @SerializedName("totalAmount") val totalAmount: Float = 0f,
    @SerializedName("additionsNames") val additionsNames: String?,
    @SerializedName("note") val note: String?,
    @SerializedName("isCancellable") val isCancellable: Boolean?,
    @SerializedName("isExtendable") val isExtendable: Boolean = false,
    @SerializedName("isStoppable") val isStoppable: Boolean = false,
) : Parcelable
