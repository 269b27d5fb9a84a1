/*
 * Holds the "class" value of a parking ticket order stop, and is Parcelable so it can be passed
 * between Android components.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingTicketOrderStop(

    @SerializedName("class")
    val ticketOrderClass: String?,
) : Parcelable
