/*
 * Reads a parking order's nested JSON blocks and turns them into display text and view models for
 * the main order, its extensions, its stop state and the extend and stop actions. The nested
 * objects "parkingOrder", "parkingTicket", "stopOrder" and "extensionOrders" are wrapped by small
 * reader objects and passed to getDataObject or getList. Each getter makes these calls again, so a
 * property holds no state between reads. Extension orders get their start times chained from the
 * main order's end time.
 */
package lordeno.response.model.datablock.options

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

class MppParkingSpecificParams(
    jsonData: String? = null
) : DataBlockSpecificParams(jsonData) {

    /**
     * Each reader wraps the raw JSON text of one nested object in its matching type, so
     * getDataObject and getList can build it from a key.
     */
    private object TicketResponseReader : (String) -> MppParkingTicketResponse {
        override fun invoke(container: String): MppParkingTicketResponse {
            return MppParkingTicketResponse(container)
        }
    }

    private object MainOrderReader : (String) -> MppParkingMainOrder {
        override fun invoke(container: String): MppParkingMainOrder {
            return MppParkingMainOrder(container)
        }
    }

    private object StopOrderReader : (String) -> MppStopOrder {
        override fun invoke(container: String): MppStopOrder {
            return MppStopOrder(container)
        }
    }

    /**
     * Keeps only the extension information of the wrapped order. It is used when "extensionOrders"
     * holds a single object instead of an array.
     */
    private object SingleExtensionInformationReader : (String) -> MppParkingOrderExtensionInformation {
        override fun invoke(container: String): MppParkingOrderExtensionInformation {
            return MppExtensionOrder(container).extensionInformation
        }
    }


    val ticketNumber: String?
        get() = getString("ticketNumber")

    val vehicle: String?
        get() = getParkingOrder().vehicle.run {
            // Gives the plate, followed by "-label" when a label exists and is not the literal
            // text "null". For example, plate "AB123" with label "Car" gives "AB123-Car", and
            // label "null" gives "AB123". A missing plate gives null.
            plate?.let { "$it${label?.let { label -> if (label != "null") "-$label" else "" } ?: ""}" }
        }

    // Each extension starts where the previous order (or the main order) ended.
    private fun chainExtensionTimes(
        orders: List<MppParkingOrderExtensionInformation>,
        mainEndDate: String?
    ): List<MppParkingOrderExtensionInformation> {
        var mainTicketEndDate = mainEndDate
        // Changes the list elements in place and returns the same list, so list order sets the
        // chain. For example, if the main order ends at 10:00 and the first extension ends at
        // 11:00, the first extension starts at 10:00 and the second starts at 11:00.
        orders.forEach { mppParkingOrderExtensionInformation ->
            mppParkingOrderExtensionInformation.setStartTime(mainTicketEndDate)
            mainTicketEndDate = mppParkingOrderExtensionInformation.endTime
        }
        return orders
    }

    /**
     * Does the same conversion as SingleExtensionInformationReader, but for each element when
     * "extensionOrders" is an array.
     */
    private fun readExtensionOrders(key: String) =
        getList(key, object: (String) -> MppParkingOrderExtensionInformation {
            override fun invoke(container: String): MppParkingOrderExtensionInformation {
                return MppExtensionOrder(container).extensionInformation
            }
        })

    private fun getParkingOrder() = getDataObject("parkingOrder", MainOrderReader)

    private fun getParkingTicket() = getDataObject("parkingTicket", TicketResponseReader)

    /**
     * Gives false when the ticket has no flag or holds any text other than "true", ignoring case.
     */
    fun isExtendable() =
        getParkingTicket().getString("isExtendable")?.toBoolean() ?: false

    fun isStoppable() =
        getParkingTicket().getString("isStoppable")?.toBoolean() ?: false

    val mainParkingOrderInformation: MppParkingMainOrderInformation
        get() = getParkingOrder().mppParkingMainOrderInformation

    val extensionsOrderInformation: List<MppParkingOrderExtensionInformation>
        get() {
            val keyExtensionOrders = "extensionOrders"
            // Turns a single object or an array into a list. A missing key or any other JSON type
            // gives an empty list.
            return (when (jsonDataAsMap[keyExtensionOrders]) {
                is JsonObject -> arrayListOf(getDataObject(keyExtensionOrders, SingleExtensionInformationReader))
                is JsonArray -> readExtensionOrders(keyExtensionOrders)
                null -> emptyList()
                else -> emptyList()
            } ?: emptyList()).run {
                // Reads "parkingOrder" again to get the main end time that starts the chain.
                chainExtensionTimes(this, mainParkingOrderInformation.endTime)
            }
        }

    val extensionActionData: MppParkingOrderExtendActionData
        get() = getParkingTicket().run {
            // userType is taken from the ticket's "usertype" key through status, and paidEndTime
            // from the ticket's endTime.
            MppParkingOrderExtendActionData(
                orderId = ticketNumber,
                pos = posUrl,
                userType = status,
                vehiclePlate = vehiclePlate,
                startTime = startTime,
                duration = duration,
                parkingAmount = parkingAmount,
                freeDuration = freeDuration,
                isExtendable = isExtendable(),
                paidEndTime = endTime
            )
        }

    val stopOrderInformation: MppParkingOrderStopInformation?
        get() {
            // Stop information exists only when the key is present. Otherwise the order counts as
            // not stopped, and the result is null.
            return if(jsonDataAsMap.containsKey("stopOrder"))
                getDataObject("stopOrder", StopOrderReader).stopInformation
            else null
        }

    val stopOrderActionData: MppParkingOrderStopActionData
        get() = getParkingTicket().run {
            MppParkingOrderStopActionData(
                orderId = ticketNumber,
                parkingTicketTypeName = ticketType,
                isStoppable = isStoppable()
            )
        }

    /**
     * Joins the POS label and the city with ", ". For example, "Gate 3" and "Lyon" give "Gate 3,
     * Lyon", and a label with no city gives "Gate 3, ". When both are missing, the result is an
     * empty string.
     */
    val location: String
        get() = getParkingTicket().run {
            (posLabel?.let { "$it, " } ?: "") + (city ?: "")
        }
}
