/*
 * Carries the duration, paid duration and free duration nested under OrderJson's
 * parkingTicketOrderExtend key, as nullable, unparsed strings.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingTicketOrderExtend(
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("paidDuration")
    val paidDuration: String?,
    @SerializedName("freeDuration")
    val freeDuration: String?,
) : Parcelable
