/*
 * Turns a parsed arrive parking record, made of its orders and one parking ticket, into an
 * ArriveBaseInfoModel for display. The first order supplies the pass number, place, event, vehicle
 * and navigation details. The last confirmed order's first transaction supplies the purchase time
 * and card data. Each later confirmed order becomes an ArriveExtension. Ticket-level prices and
 * flags come from parkingTicket, and UTC strings are shifted into a zone before they are stored.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.content.Context
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.XhtmlUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency
import kotlinx.parcelize.Parcelize

/**
 * Gson fills the fields by their serialized names, and Parcelize generates the Parcelable code so
 * the record can travel in Android bundles.
 */
@Parcelize
data class ArriveDataClass(
    @SerializedName("id")
    val id: String,
    @SerializedName("customer")
    val customer: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("orders")
    val orders: List<Orders>,
    @SerializedName("parkingTicket")
    val parkingTicket: ParkingTicket
) : Parcelable {

    /**
     * orders must not be empty, because orders.first() throws NoSuchElementException.
     * Currency.getInstance and ZoneId.of also throw on an unknown currency code or zone id.
     */
    fun createBaseInfoModel(context: Context): ArriveBaseInfoModel {


        val firstOrder = orders.first()
        // For statuses [confirmed, pending, confirmed], findLast picks the third order. The result
        // is null when no order is confirmed or that order has no transactions, which leaves
        // purchaseDate and the card fields without input.
        val confirmedTransaction = orders.findLast { it.status == "confirmed" }?.transactions?.firstOrNull()
        // This is a var so the let block below can assign it, and it stays null unless parsing
        // succeeds.
        var posLocation: LatLng? = null
        val mapExtensions = arrayListOf<ArriveExtension>()

        // Index 0 is the main booking, so only orders from index 1 onward are treated as
        // extensions.
        if(orders.size > 1) {
            for (i in 1 until orders.size){
                val nextOrder = orders[i].parkingTicketResponse

                // Only confirmed follow-up orders count, so statuses [confirmed, confirmed,
                // cancelled] produce one extension.
                if ("confirmed" == orders[i].status){
                    // Each extension's end time uses its own order's timezone. The duration is
                    // null when paidAndFreeDuration is absent. transactions.first() throws if a
                    // confirmed extension order has no transactions.
                    mapExtensions.add(ArriveExtension(
                        nextOrder.endTime.getDateFromString()?.utcToOffset(ZoneId.of(nextOrder.timezone)),
                        nextOrder.paidAndFreeDuration?.let { XhtmlUtils.getDuration(it) },
                        ParkeonUtils.getFormattedOrFreeAmount(
                            context,
                            nextOrder.totalAmount,
                            Currency.getInstance(nextOrder.currency)
                        ),
                        orders[i].transactions.first()
                    ))
                }
            }
        }

        // posLocation is stored as "latitude,longitude"
        firstOrder.parkingTicketOrder.posLocation?.let { location ->
            val split = location.split(",")
            // Only exactly two comma-separated parts are parsed, e.g. "48.85,2.35" gives
            // LatLng(48.85, 2.35). Any other count leaves posLocation null. A
            // non-numeric part throws NumberFormatException.
            if (split.size == 2) {
                posLocation = LatLng(split[0].toDouble(), split[1].toDouble())
            }
        }


        // Event, start, end and purchase times use parkingTicket.timezone, while the end before any
        // extension uses the first order's response timezone.
        return ArriveBaseInfoModel(
            posDetails = firstOrder.parkingTicketOrder.posDetails,
            passNo = firstOrder.parkingTicketResponse.externalId.toString(),
            parkingName = firstOrder.parkingTicketOrder.posLabel,
            parkingAddress = firstOrder.parkingTicketOrder.posAddress,
            eventName = firstOrder.parkingTicketOrder.eventName,
            eventLocation = firstOrder.parkingTicketOrder.posLocation,
            eventLocationName = firstOrder.parkingTicketOrder.eventLocationName,
            eventStartTime = firstOrder.parkingTicketOrder.eventStartTime.getDateFromString()
                ?.utcToOffset(ZoneId.of(parkingTicket.timezone)),
            startTime = parkingTicket.startTime.getDateFromString()?.utcToOffset(ZoneId.of(parkingTicket.timezone)),
            endTime = parkingTicket.endTime.getDateFromString()?.utcToOffset(ZoneId.of(parkingTicket.timezone)),
            vehiclePlate = firstOrder.parkingTicketOrder.vehicle?.plate,
            vehicleLabel = firstOrder.parkingTicketOrder.vehicle?.label,
            addons = parkingTicket.additionsNames,
            currency = parkingTicket.currency,
            purchaseDate = confirmedTransaction?.timestamp.getDateFromString()?.utcToOffset(ZoneId.of(parkingTicket.timezone)),
            totalPriceData = ParkeonUtils.getFormattedOrFreeAmount(
                context,
                parkingTicket.totalAmount,
                Currency.getInstance(parkingTicket.currency)
            ),
            cardTypeResId = PaymentAccountLogoProvider.getPSPLogoRes(confirmedTransaction?.cardType),
            cardMaskedPanNumber = DynamicViewUtils.getMaskedPan(confirmedTransaction?.maskedPANNumber),
            transactionNote = null,
            isCancellable = parkingTicket.isCancellable,
            isExtendable = parkingTicket.isExtendable,
            isStoppable = parkingTicket.isStoppable,
            posLocation = posLocation,
            pedestrianNavigationActive = firstOrder.parkingTicketResponse.pedestrianNavigationActive ?: false,
            noteToTransaction = parkingTicket.note,
            platform = parkingTicket.platform,
            extensionList = mapExtensions,
            mainEndTimeBeforeExtension = firstOrder.parkingTicketResponse.endTime.getDateFromString()?.utcToOffset(ZoneId.of(firstOrder.parkingTicketResponse.timezone))
        )
    }
}
