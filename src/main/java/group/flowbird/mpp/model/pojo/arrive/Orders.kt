/*
 * Groups an order's channel, status and id with its parking ticket order, its parking ticket
 * response and its transactions. Gson deserializes it, and it can be passed as a Parcelable.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Orders(
    @SerializedName("channel") val channel: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("parkingTicketOrder") val parkingTicketOrder: ParkingTicketOrder,
    @SerializedName("parkingTicketResponse") val parkingTicketResponse: ParkingTicketResponse,
    @SerializedName("transactions") val transactions: List<Transactions>
) : Parcelable
