package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Represents an order for arrive park in parking session.
 *
 * @param typeClass A string representing the class of the order.
 * @param vehicle Information about the vehicle associated with the order.
 * @param parkFacility A string representing the parking facility.
 * @param pos A string representing the point of sale.
 * @param posLabel A string representing the label of the point of sale.
 * @param posLocation A string representing the location of the point of sale.
 * @param startTime A string representing the start time of the parking session.
 * @param endTime A string representing the end time of the parking session.
 * @param duration A string representing the duration of the parking session.
 * @param proposalId A string representing the proposal ID.
 * @param posImage A string representing the image of the point of sale.
 * @param posAddress A string representing the address of the point of sale.
 * @param zoneNumber An integer representing the zone number.
 * @param posNumber A string representing the point of sale number.
 * @param pndNumber An integer representing the PND number.
 * @param city A string representing the city.
 * @param country A string representing the country.
 * @param force A string representing the force parameter.
 * @param version A string representing the version.
 * @param eventName A string representing the name of the event.
 * @param eventLocationName A string representing the location name of the event.
 * @param eventStartTime A string representing the start time of the event.
 * @param posDetails Detailed information about the point of sale.
 */
@Parcelize
data class ParkingTicketOrder(
    @SerializedName("class")
    val typeClass: String?,
    @SerializedName("vehicle")
    val vehicle: Vehicle?,
    @SerializedName("parkFacility")
    val parkFacility: String?,
    @SerializedName("pos")
    val pos: String?,
    @SerializedName("posLabel")
    val posLabel: String,
    @SerializedName("posLocation")
    val posLocation: String?,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("proposalId")
    val proposalId: String?,
    @SerializedName("posImage")
    val posImage: String?,
    @SerializedName("posAddress")
    val posAddress: String,
    @SerializedName("zoneNumber")
    val zoneNumber: Int?,
    @SerializedName("posNumber")
    val posNumber: String?,
    @SerializedName("pndNumber")
    val pndNumber: Int?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("force")
    val force: String?,
    @SerializedName("version")
    val version: String?,
    @SerializedName("eventName")
    val eventName: String?,
    @SerializedName("eventLocationName")
    val eventLocationName: String?,
    @SerializedName("eventStartTime")
    val eventStartTime: String?,
    @SerializedName("posDetails")
    val posDetails: PosDetails
): Parcelable
