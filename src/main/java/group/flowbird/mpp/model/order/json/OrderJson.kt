/*
 * Holds one order as parsed from JSON by Gson, where each @SerializedName key maps onto a
 * property, and lets it travel between Android components as a Parcelable. Besides the shared
 * channel, status, id, uuid and transactions from BaseOrderJson, it carries separate nullable
 * slots for top-up, parking ticket order, extend, stop, response and shopping payloads. A caller
 * checks which slots are non-null, since the class itself does not enforce that. Status is
 * mutable, so it can be updated after parsing.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderJson(
    @SerializedName("channel")
    override val channel: String?,
    @SerializedName("status")
    override var status: String,
    @SerializedName("id")
    override val id: String?,
    @SerializedName("uuid")
    override val uuid: String?,
    @SerializedName("TopUpOrder")
    val topUpOrder: TopUpOrder?,
    @SerializedName("TopUpOrderResponse")
    val topUpOrderResponse: TopUpOrderResponse?,
    @SerializedName("parkingTicketOrderExtend")
    val parkingTicketOrderExtend: ParkingTicketOrderExtend?,
    @SerializedName("parkingTicketOrderStop")
    val parkingTicketOrderStop: ParkingTicketOrderStop?,
    @SerializedName("parkingTicketOrder")
    val parkingTicketOrder: ParkingTicketOrderJson?,
    @SerializedName("parkingTicketResponse")
    val parkingTicketResponse: ParkingTicketResponseJson?,
    @SerializedName("transactions")
    override val transactions: List<TransactionJson>? = listOf(),
    @SerializedName("shoppingResponse")
    val shoppingResponse: ShoppingCartJson?,
) : BaseOrderJson, Parcelable {
    /**
     * Computed getter with no backing field: it returns parkingTicketResponse under the
     * BaseOrderJson name, so Parcelize does not write it separately.
     */
    override val ticketResponse: ParkingTicketResponseJson?
        get() = parkingTicketResponse

    /**
     * Replaces the generated data-class toString, so a new constructor property shows up here only
     * if it is added by hand.
     */
    override fun toString(): String =
        "OrderJson(channel=$channel," +
        " status=$status," +
        " id=$id," +
        " uuid=$uuid," +
        " topUpOrder=$topUpOrder," +
        " topUpOrderResponse=$topUpOrderResponse," +
        " parkingTicketOrderExtend=$parkingTicketOrderExtend," +
        " parkingTicketOrderStop=$parkingTicketOrderStop," +
        " parkingTicketOrder=$parkingTicketOrder," +
        " parkingTicketResponse=$parkingTicketResponse," +
        " transactions=$transactions," +
        " shoppingResponse=$shoppingResponse)"
}
