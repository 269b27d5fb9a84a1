/*
 * Models a single ticket as a serializable bean in which raw strings, parsed dates and DateHolder
 * durations are independent properties that nothing keeps in sync. The zone number and label have
 * no fields of their own and are read and written through the embedded Area. Equality, ordering
 * and hashing depend only on pndNumber, so two tickets with the same pndNumber match whatever
 * their other fields hold. The base URL is normalized when written and filled in from the
 * platform's data-center entry when read.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import group.flowbird.mpp.utils.ParkeonUtils
import java.io.Serializable
import java.util.Currency
import java.util.Date

class Ticket : BusinessObject, Comparable<Ticket>, Serializable {
    val area = Area()

    var amount: String? = null
    var consumedTime: DateHolder? = null
    var currency: Currency? = null
    var duration: DateHolder? = null
    var isExtendable = false
    var isMoreThanOneDay = false
    var isRenewable = false
    var isStoppable = false
    var isAutoRenewal = false
    var isFpsActive = false
    var pndNumber: String? = null

    var productClassName: String? = null
    var productName: String? = null
    var productRealName: String? = null
    var productType: ProductType? = null
    var startDate: Date? = null
    var startDateRow: String? = null
    var endDate: Date? = null
    var rawDuration: String? = null
        set(rawDuration) {
            field = rawDuration
        }
    var rawStartTime: String? = null
        set(rawStartTime) {
            field = rawStartTime
        }
    var rawEndTime: String? = null
        set(rawEndTime) {
            field = rawEndTime
        }
    var rawInitialParkingAmount: String? = null
    var rawFreeDuration: String? = null
        set(rawFreeDuration) {
            // Null and empty input are both stored as the ISO-8601 zero duration. For example, ""
            // becomes "PT0S" and "PT15M" is kept, so the getter returns null only if the setter
            // has never run.
            field = if (rawFreeDuration == null || "" == rawFreeDuration) {
                "PT0S"
            } else {
                rawFreeDuration
            }
        }
    var remainingTime: DateHolder? = null
    var status: String? = null
    var statusLabel: String? = null
    var tariff: String? = null
    var theme: String? = null
    var vehicle: NotIdentifiedVehicle? = null
    var isVehicleEditable = false

    var zoneId: String? = null
    var isCarPlateUpdated = false
    var platform: String? = null

    // Falls back to the data center URL of the platform when no base URL was set
    var baseUrl: String? = null
        get() {
            if (field == null) {
                // A value found here is cached in the field, so changing platform later does not
                // change an already resolved URL. When the map has no entry, the field stays null
                // and the lookup is repeated on the next read.
                field = Caller.DATA_CENTER_URL_MAP[platform]
            }
            return field
        }
        set(baseUrl) {
            var location = baseUrl
            if (location != null)
                // Only non-null values go through ParkeonUtils.extractAndEnforceBaseUrl. Assigning
                // null clears the field, so the next read falls back to the platform map again.
                location = ParkeonUtils.extractAndEnforceBaseUrl(location)
            field = location
        }

    var pndUrl: String? = null
        private set
    /**
     * There is no backing field; reads and writes go to area, and the label below works the same
     * way.
     */
    var zoneNumber: String
        get() = area.zoneNumber
        set(zoneNumber) {
            area.updateZoneNumber(zoneNumber)
        }

    var zoneLabel: String
        get() = area.label
        set(mZoneLabel) {
            area.updateLabel(mZoneLabel)
        }

    fun setPnDUrl(pnDUrl: String) {
        this.pndUrl = pnDUrl
    }

    /**
     * Compares by pndNumber and treats a missing number on the other ticket as "". For example,
     * "A1" against a null number is positive. When this ticket has no pndNumber the result is
     * always 1, whatever the other ticket holds.
     */
    override operator fun compareTo(other: Ticket): Int {
        var result = 1
        if (this.pndNumber != null) {
            result = this.pndNumber!!.compareTo(other.pndNumber ?: "")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val ticket = other as Ticket
        // Only pndNumber is compared, in line with hashCode, so two tickets that both lack a
        // pndNumber are equal.
        return this.pndNumber == ticket.pndNumber
    }

    override fun hashCode(): Int {
        return if (this.pndNumber != null) this.pndNumber.hashCode() else 0
    }

    companion object {
        private const val serialVersionUID = -3589968248805538299L
    }
}
