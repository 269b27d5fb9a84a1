/*
 * Holds a fine order whose fields are filled from JSON keys named by SerializedName, is parcelable
 * through Parcelize, and supplies the shared BaseOrderJson order fields.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FineOrderJson(
    @SerializedName("channel")
    override val channel: String?,
    @SerializedName("status")
    override var status: String,
    @SerializedName("id")
    override val id: String?,
    @SerializedName("uuid")
    override val uuid: String?,
    @SerializedName("fineOrder")
    val fineOrder: FineTicketOrderJson?,
    @SerializedName("fineResponse")
    val fineResponse: FineResponseJson?,
    @SerializedName("transactions")
    override val transactions: List<TransactionJson>? = emptyList(),
) : BaseOrderJson, Parcelable {
    /**
     * Code that reads ticketResponse through BaseOrderJson gets fineResponse here, so no separate
     * field is stored.
     */
    override val ticketResponse: FineResponseJson?
        get() = fineResponse
}
