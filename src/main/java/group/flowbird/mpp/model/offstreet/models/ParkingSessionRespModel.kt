/*
 * Wraps one off-street parking session from the server and maps it to the two view models the app
 * shows: a booking card through getBookingModel and an ongoing-session view through
 * getOngoingModel. Identity is narrowed to the session id and the order's proposal id. Both equals
 * and hashCode use only that pair, and the DiffUtil callback builds on it so RecyclerView list
 * updates match rows by id. Neither mapper changes the nested ticket, order or response objects.
 */
package group.flowbird.mpp.model.offstreet.models

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.google.android.gms.maps.model.LatLng
import group.flowbird.mpp.model.models.ParkingTicketOrder
import group.flowbird.mpp.model.models.ParkingTicketResponse
import group.flowbird.mpp.model.models.Transaction
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicle
import group.flowbird.mpp.utils.getCustomDateTypeTwo
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.utcToOffset
import java.net.URLDecoder
import java.time.ZoneId

/**
 * As a data class it still gets copy, componentN and toString over all eight properties, while
 * equality is replaced below.
 */
data class ParkingSessionRespModel (
    val platform: String?,
    val id: String,
    val channel: String,
    val parkingTicket: ParkingTicket,
    val parkingTicketOrder: ParkingTicketOrder,
    val parkingTicketResponse: ParkingTicketResponse,
    val orderDetails: OrderDetails,
    val transactions: List<Transaction>
) {

    companion object {
        /**
         * The callback holds no state, so a single instance can be shared by adapters.
         */
        val diffUtilCallback = object : DiffUtil.ItemCallback<ParkingSessionRespModel>() {
            override fun areItemsTheSame(
                oldItem: ParkingSessionRespModel,
                newItem: ParkingSessionRespModel
            ): Boolean {
                // Rows are matched by id alone, so when the proposal id changes under the same id,
                // areContentsTheSame then fails through equals and the row is rebound in place.
                return oldItem.id == newItem.id
            }

            // The lint warning is silenced because equals is overridden below, so == here compares
            // id and proposal id only; the ticket is compared too, so a changed session is redrawn.
            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: ParkingSessionRespModel,
                newItem: ParkingSessionRespModel
            ): Boolean {
                return oldItem == newItem && oldItem.parkingTicket == newItem.parkingTicket
            }
        }
    }

    /**
     * Every other property is ignored, so two sessions with the same id and proposal id are equal
     * even when their tickets, transactions or channel differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ParkingSessionRespModel::class.java != other.javaClass) return false

        return if (other is ParkingSessionRespModel) {
            id == other.id && parkingTicketOrder.proposalId == other.parkingTicketOrder.proposalId
        } else {
            super.equals(other)
        }
    }

    // platform is not part of the hash
    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal sessions always hash alike,
        // as HashMap and HashSet require.
        var result = id.hashCode()
        result = 31 * result + parkingTicketOrder.proposalId.hashCode()
        return result
    }

    /**
     * Returns null when either ticket time string fails to parse, whereas an unknown timezone id
     * makes ZoneId.of throw instead. Every other missing field falls back to a default rather than
     * failing.
     */
    fun getBookingModel(context: Context): BookingModel? {
        // Ticket times are in UTC, shown in the ticket's timezone
        val startDateTime = getDateFromString(parkingTicket.startTime)?.let { startLocalDateTime ->
            startLocalDateTime.utcToOffset(ZoneId.of(parkingTicket.timezone))
        } ?: kotlin.run {
            // Because run is inline, this return leaves getBookingModel itself and not just the
            // lambda.
            return null
        }
        val endDateTime = getDateFromString(parkingTicket.endTime)?.let { endLocalDateTime ->
            endLocalDateTime.utcToOffset(ZoneId.of(parkingTicket.timezone))
        } ?: kotlin.run {
            return null
        }

        // posLocation is read as "lat,lng" text, so "48.85,2.35" gives LatLng(48.85, 2.35). A null
        // posLocation, or any other number of comma-separated parts, leaves the map centre null.
        val latLngCenter = parkingTicket.posLocation?.let {
            val latLngList = it.split(",")
            if (latLngList.size == 2) {
                val lat = latLngList[0].toDouble()
                val lng = latLngList[1].toDouble()
                LatLng(lat, lng)
            } else {
                null
            }
        }

        // The event location is the coordinates text, longitude first (e.g. "2.35;48.85"). A
        // missing externalId becomes an empty pass number, and a missing pedestrianNavigationActive becomes false
        // here, while getOngoingModel defaults the same flag to true.
        return BookingModel(
            orderId = id,
            parkingName = parkingTicketOrder.posLabel,
            parkingAddress = "${parkingTicketOrder.posAddress}, ${parkingTicket.city}",
            dateFrom = "${
                startDateTime.getCustomDateTypeTwo(
                    context = context
                )
            }\n${startDateTime.getShortTime(context = context)}",
            dateTo = "${
                endDateTime.getCustomDateTypeTwo(
                    context = context
                )
            }\n${
                endDateTime.getShortTime(
                    context = context
                )
            }",
            photoLink = parkingTicketOrder.posImage,
            qrCodeLink = parkingTicketResponse.scanCodeLink?.takeIf {
                // The link is URL-decoded only when it holds a percent escape, so "a%2Fb" becomes
                // "a/b". A link without "%" passes through unchanged, and a null link stays null.
                it.contains("%")
            }?.let { parkingTicketResponse.scanCodeLink?.let { scanCodeLink ->
                URLDecoder.decode(
                    scanCodeLink,
                    "UTF-8"
                )
            } } ?: parkingTicketResponse.scanCodeLink,
            eventName = parkingTicketOrder.eventName,
            eventLocation = "${parkingTicketOrder.longitude};${parkingTicketOrder.latitude}",
            eventLocationName = parkingTicketOrder.eventLocationName,
            eventStartTime = getDateFromString(parkingTicketOrder.eventStartTime)?.let {
                // An unparseable event start only leaves eventStartTime null; unlike the ticket
                // times, it does not make the whole result null.
                it.utcToOffset(ZoneId.of(parkingTicket.timezone))
            },
            passNo = parkingTicketResponse.externalId ?: "",
            posLocation = latLngCenter,
            pedestrianNavigationActive = parkingTicketResponse.pedestrianNavigationActive ?: false
        )
    }

    /**
     * Fields are copied one to one with no parsing, so start and end stay raw strings next to the
     * timezone, unlike getBookingModel, which converts them. This method never returns null, and
     * an order without a vehicle yields an empty country plate.
     */
    fun getOngoingModel(): OngoingParkingViewData {
        return OngoingParkingViewData(
            platform = platform,
            orderId = id,
            type = parkingTicket.type,
            pndNumber = parkingTicket.pndNumber,
            pndLabel = parkingTicket.pndLabel,
            parkFacility = parkingTicketOrder.parkFacility,
            consumedTime = parkingTicket.consumedTime,
            remainingTime = parkingTicket.remainingTime,
            currencyCode = parkingTicket.currencyCode,
            parkingAmount = parkingTicket.parkingAmount,
            totalAmount = parkingTicket.totalAmount,
            startTime = parkingTicket.startTime,
            endTime = parkingTicket.endTime,
            timezone = parkingTicket.timezone,
            freeDuration = parkingTicket.freeDuration,
            duration = parkingTicket.duration,
            pos = parkingTicket.pos,
            userType = parkingTicket.userType,
            posAlternateName = parkingTicket.posAlternateName,
            channel = channel,
            isExtendable = parkingTicket.isExtendable,
            isStoppable = parkingTicket.isStoppable,
            isRenewable = parkingTicket.isRenewable,
            isAutoRenewal = parkingTicket.autoRenewal,
            isBookmarked = parkingTicket.isBookmarked,
            note = parkingTicket.note,
            interParkingTheme = parkingTicket.theme,
            vehicle = OrderVehicle(
                label = parkingTicket.vehicleLabel,
                plate = parkingTicket.vehiclePlate,
                countryPlate = parkingTicketOrder.vehicle?.countryPlate ?: "",
                category = parkingTicket.vehicleCategory
            ),
            isVehicleEditable = parkingTicket.isVehicleEditable,
            pedestrianNavigationActive = parkingTicketResponse.pedestrianNavigationActive ?: true,
            targetLatitude = parkingTicketOrder.latitude,
            targetLongitude = parkingTicketOrder.longitude,
            space = parkingTicket.space,
            noteCategory = parkingTicket.noteCategory,
            isPedestrianDoorAvailable = parkingTicketResponse.isPedestrianDoorAvailable,
            doors = parkingTicketResponse.doors,
            posAddress = parkingTicket.posAddress,
            posPostalCode = parkingTicket.posPostalCode,
            operatorName = parkingTicket.operatorName
        )
    }
}
