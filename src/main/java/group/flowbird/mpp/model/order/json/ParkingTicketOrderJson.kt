package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.Geo
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import kotlinx.parcelize.Parcelize

/**
 * The ticket order part of an order (JSON): the point of sale and park facility it is for, the
 * vehicle, the user type and product chosen, and the event of a reservation.
 */
@Parcelize
data class ParkingTicketOrderJson(
    @SerializedName("class")
    val type: String?,
    @SerializedName("parkFacility")
    val parkFacility: String?,
    @SerializedName("operator")
    val operator: String?,
    @SerializedName("operatorName")
    val operatorName: String? = null,
    @SerializedName("country")
    val country: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("pos")
    val pos: String?,
    @SerializedName("posNumber")
    val posNumber: String?,
    @SerializedName("posLabel")
    val posLabel: String?,
    @SerializedName("posAlternateName")
    val posAlternateName: String?,
    @SerializedName("pndLabel")
    val pndLabel: String?,
    @SerializedName("posAddress")
    val posAddress: String?,
    @SerializedName("posPostalCode")
    val posPostalCode: String?,
    @SerializedName("posLocation")
    val posLocation: String?,
    @SerializedName("posImage")
    val posImage: String?,
    @SerializedName("posClass")
    val posClass: PosClassType?,
    @SerializedName("posColor")
    val posColor: String?,
    @SerializedName("geo")
    val geo: Geo?,
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?,
    @SerializedName("space")
    val space: String?,
    @SerializedName("validationCode")
    val validationCode: String?,
    @SerializedName("proposalId")
    val proposalId: String?,
    @SerializedName("usertype")
    val usertype: String?,
    @SerializedName("usertypeLabel")
    val usertypeLabel: String?,
    @SerializedName("usertypeExpirationDate")
    val usertypeExpirationDate: String? = null,
    @SerializedName("productLabel")
    val productLabel: String?,
    @SerializedName("vehicle")
    val vehicle: VehicleJson?,
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("eventStartTime")
    val eventStartTime: String?,
    @SerializedName("eventEndTime")
    val eventEndTime: String?,
    @SerializedName("eventLocationName")
    val eventLocationName: String?,
    /** The ticket duration asked for (ISO 8601, e.g. "PT1H30M"); absent on some orders. */
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("startTime")
    private val startTime: String? = null,
) : Parcelable {

    /** The start of the ticket (ISO 8601 text), as the order's getStartTime. */
    fun getStartTime(): String? = startTime
}
