/*
 * Resolves product types from their type strings and round-trips ParkingTicket through a flat
 * JSONObject. getJSON writes each field under a fixed key from the companion, and fromJSON reads
 * the same keys back. It rebuilds the type with getParkingTicketType, the times with
 * DateHolder.fromJSON and the parking reason with NoteCategory.getByTypeId. Required text and flag
 * fields use put on write and getString or getBoolean on read, so a missing key makes fromJSON
 * throw JSONException. Nullable ones use putOpt, which leaves the key out for null, and read back
 * as null when absent. Alias properties show several fields under their JSON key names, and
 * autoRenewal is the only writable alias.
 */
package group.flowbird.mpp.model.pojo.parking

import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Scans ProductType.entries in declaration order and returns the first entry whose type equals
 * xmlName exactly, case included. If two entries shared a type string, the first declared would
 * win. Any unmatched name throws IllegalArgumentException, which propagates out of fromJSON, since
 * fromJSON passes the "type" string that getJSON wrote.
 */
fun getParkingTicketType(xmlName: String) =
    ProductType.entries.firstOrNull { it.type == xmlName }
        ?: throw IllegalArgumentException("Unknown ticket type name: $xmlName")

/**
 * The ticket part of a parking session from the order list (XML): where and for which vehicle it
 * runs, its times and amounts (the server's text), and what may be done with it. The widget keeps
 * it as JSON (getJSON / fromJSON).
 */
@Parcelize
data class ParkingTicket(
    val parkingTicketType: ProductType,
    val city: String,
    val vehiclePlate: String,
    val expirationTime: DateHolder?,
    val consumedTime: DateHolder?,
    val startTime: String,
    val durationMin: String,
    val freeDuration: String?,
    val parkingAmount: String,
    val maxTime: String,
    val pnrCode: String?,
    val pndLabel: String,
    val pndNumber: String,
    val vehicleLabel: String?,
    val vehicleCategory: String?,
    val currency: String,
    val totalAmount: String,
    val userType: String,
    val isExtendable: Boolean,
    val isStoppable: Boolean,
    val isRenewable: Boolean?,
    val isVehicleEditable: Boolean,
    var isAutoRenewal: Boolean?,
    val timezone: String,
    val theme: String?,
    val space: String?,
    val alternateName: String?,
    val hidePos: Boolean?,
    var isBookmarked: Boolean?,
    val note: String?,
    val posLocation: String?,
    val isOrderFailed: Boolean?,
    val isOrderRetrySuccessful: Boolean?,
    val retryTime: String?,
    val reasonForParking: NoteCategory,
    val streetAddress: String?,
    val postalCode: String?,
    val operatorName: String?,
    val invoiceExternalNumber: String?,
    val evAmount: String?,
    val evChargeAmount: String?,
    val evFeeAmount: String?,
    val evTaxAmount: String?,
    val chargeConsumption: String?,
) : Parcelable {

    // Same value as parkingTicketType; its type string is what getJSON stores under "type" and
    // what getParkingTicketType looks up on read.
    val type: ProductType get() = parkingTicketType

    /** Time left before the ticket ends. */
    val remainingTime: DateHolder? get() = expirationTime

    // The maxTime text under the name of its JSON key "endTime"; no time arithmetic happens here.
    val endTime: String get() = maxTime

    // The durationMin text as received; nothing here parses it into a number.
    val duration: String get() = durationMin

    /** The point of sale the ticket was bought at. */
    val pos: String? get() = pnrCode

    // Reads currency, which is stored under the key "currency", not "currencyCode".
    val currencyCode: String get() = currency

    val posAlternateName: String? get() = alternateName

    // Writable alias for isAutoRenewal. On the JVM isAutoRenewal's setter is already
    // setAutoRenewal, so this setter is renamed setAutoRenewalValue to avoid a clashing signature.
    // Because isAutoRenewal is a constructor var of a data class, changing it through either name
    // changes equals, hashCode and what getJSON writes next.
    var autoRenewal: Boolean?
        get() = isAutoRenewal
        @JvmName("setAutoRenewalValue")
        set(value) {
            isAutoRenewal = value
        }

    // posAddress and posPostalCode mirror streetAddress and postalCode and match the keys they are
    // stored under.
    val posAddress: String? get() = streetAddress

    val posPostalCode: String? get() = postalCode

    // Stored under "purpose" as its type string and rebuilt through NoteCategory.getByTypeId when
    // read.
    val noteCategory: NoteCategory get() = reasonForParking

    /** The order failed to reach the parking rights database. */
    val isPRDBFailure: Boolean? get() = isOrderFailed

    // Builds a new JSONObject on every call from the current values, so later changes to
    // isAutoRenewal or isBookmarked show up. Keys are the companion constants, not property names:
    // for example, maxTime goes under "endTime" and pnrCode under "pos". putOpt omits a key whose
    // value is null, which fromJSON's isNull checks turn back into null. DateHolder fields are
    // nested through their json property.
    fun getJSON(): JSONObject = JSONObject()
        .put(TYPE, parkingTicketType.type)
        .put(CITY, city)
        .put(VEHICLE_PLATE, vehiclePlate)
        .putOpt(REMAINING_TIME, expirationTime?.json)
        .putOpt(CONSUMED_TIME, consumedTime?.json)
        .put(START_TIME, startTime)
        .put(DURATION, durationMin)
        .putOpt(FREE_DURATION, freeDuration)
        .put(PARKING_AMOUNT, parkingAmount)
        .put(END_TIME, maxTime)
        .putOpt(POS, pnrCode)
        .put(PND_LABEL, pndLabel)
        .put(PND_NUMBER, pndNumber)
        .putOpt(VEHICLE_LABEL, vehicleLabel)
        .putOpt(VEHICLE_CATEGORY, vehicleCategory)
        .put(CURRENCY, currency)
        .put(TOTAL_AMOUNT, totalAmount)
        .put(USER_TYPE, userType)
        .put(IS_EXTENDABLE, isExtendable)
        .put(IS_STOPPABLE, isStoppable)
        .putOpt(IS_RENEWABLE, isRenewable)
        .put(IS_VEHICLE_EDITABLE, isVehicleEditable)
        .putOpt(AUTO_RENEWAL, isAutoRenewal)
        .put(TIMEZONE, timezone)
        .putOpt(THEME, theme)
        .putOpt(SPACE, space)
        .putOpt(ALTERNATE_NAME, alternateName)
        .putOpt(HIDE_POS, hidePos)
        .putOpt(IS_BOOKMARKED, isBookmarked)
        .putOpt(NOTE, note)
        .putOpt(POS_LOCATION, posLocation)
        .putOpt(IS_PRDB_FAILURE, isOrderFailed)
        .putOpt(IS_PRDB_RETRY_SUCCESS, isOrderRetrySuccessful)
        .putOpt(PRDB_RETRY_TIME, retryTime)
        .put(PURPOSE, reasonForParking.type)
        .putOpt(POS_ADDRESS, streetAddress)
        .putOpt(POS_POSTAL_CODE, postalCode)
        .putOpt(OPERATOR_NAME, operatorName)
        .putOpt(INVOICE_EXTERNAL_NUMBER, invoiceExternalNumber)
        .putOpt(EV_AMOUNT, evAmount)
        .putOpt(EV_CHARGE_AMOUNT, evChargeAmount)
        .putOpt(EV_FEE_AMOUNT, evFeeAmount)
        .putOpt(EV_TAX_AMOUNT, evTaxAmount)
        .putOpt(CHARGE_CONSUMPTION, chargeConsumption)

    // getJSON and fromJSON share these key names. Renaming one changes the stored format: JSON
    // written with the old key then reads back as null for an optional field, or makes getString
    // or getBoolean throw for a required one.
    companion object {
        private const val TYPE = "type"
        private const val CITY = "city"
        private const val VEHICLE_PLATE = "vehiclePlate"
        private const val REMAINING_TIME = "remainingTime"
        private const val CONSUMED_TIME = "consumedTime"
        private const val START_TIME = "startTime"
        private const val DURATION = "duration"
        private const val FREE_DURATION = "freeDuration"
        private const val PARKING_AMOUNT = "parkingAmount"
        private const val END_TIME = "endTime"
        private const val POS = "pos"
        private const val PND_LABEL = "pndLabel"
        private const val PND_NUMBER = "pndNumber"
        private const val VEHICLE_LABEL = "vehicleLabel"
        private const val VEHICLE_CATEGORY = "vehicleCategory"
        private const val CURRENCY = "currency"
        private const val TOTAL_AMOUNT = "totalAmount"
        // All lowercase, unlike the camelCase keys around it. userType is required, so JSON
        // lacking exactly "usertype" fails in fromJSON.
        private const val USER_TYPE = "usertype"
        private const val IS_EXTENDABLE = "isExtendable"
        private const val IS_STOPPABLE = "isStoppable"
        private const val IS_RENEWABLE = "isRenewable"
        private const val IS_VEHICLE_EDITABLE = "isVehicleEditable"
        private const val AUTO_RENEWAL = "autoRenewal"
        private const val TIMEZONE = "timezone"
        private const val THEME = "theme"
        private const val SPACE = "space"
        // The key matches the posAlternateName alias rather than the alternateName property.
        private const val ALTERNATE_NAME = "posAlternateName"
        private const val HIDE_POS = "hidePos"
        private const val IS_BOOKMARKED = "isBookmarked"
        private const val NOTE = "note"
        private const val POS_LOCATION = "posLocation"
        // The three order-failure fields use PRDB-named keys. PRDBRetryTime starts with a capital
        // letter, and JSONObject keys match case-sensitively.
        private const val IS_PRDB_FAILURE = "isPRDBFailure"
        private const val IS_PRDB_RETRY_SUCCESS = "isPRDBRetrySuccess"
        private const val PRDB_RETRY_TIME = "PRDBRetryTime"
        private const val PURPOSE = "purpose"
        private const val POS_ADDRESS = "posAddress"
        private const val POS_POSTAL_CODE = "posPostalCode"
        private const val OPERATOR_NAME = "operatorName"
        private const val INVOICE_EXTERNAL_NUMBER = "invoiceExternalNumber"
        private const val EV_AMOUNT = "evAmount"
        private const val EV_CHARGE_AMOUNT = "evChargeAmount"
        private const val EV_FEE_AMOUNT = "evFeeAmount"
        private const val EV_TAX_AMOUNT = "evTaxAmount"
        private const val CHARGE_CONSUMPTION = "chargeConsumption"

        // Treats a missing key and an explicit JSON null alike, because isNull is true for both,
        // so a field that putOpt left out comes back as null. For example, no "note" key gives
        // note = null. Otherwise it defers to getString.
        private fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else getString(name)

        // Keeps three states apart: absent or JSON null gives null, while a stored false stays
        // false. For example, a null isRenewable is omitted by putOpt and read back as null, not
        // false.
        private fun JSONObject.booleanOrNull(name: String): Boolean? = if (isNull(name)) null else getBoolean(name)

        /**
         * The ticket getJSON wrote.
         */
        @JvmStatic
        fun fromJSON(json: JSONObject) = ParkingTicket(
            parkingTicketType = getParkingTicketType(json.getString(TYPE)),
            city = json.getString(CITY),
            vehiclePlate = json.getString(VEHICLE_PLATE),
            expirationTime = DateHolder.fromJSON(json.optJSONObject(REMAINING_TIME)),
            consumedTime = DateHolder.fromJSON(json.optJSONObject(CONSUMED_TIME)),
            startTime = json.getString(START_TIME),
            durationMin = json.getString(DURATION),
            freeDuration = json.stringOrNull(FREE_DURATION),
            parkingAmount = json.getString(PARKING_AMOUNT),
            maxTime = json.getString(END_TIME),
            pnrCode = json.stringOrNull(POS),
            pndLabel = json.getString(PND_LABEL),
            pndNumber = json.getString(PND_NUMBER),
            vehicleLabel = json.stringOrNull(VEHICLE_LABEL),
            vehicleCategory = json.stringOrNull(VEHICLE_CATEGORY),
            currency = json.getString(CURRENCY),
            totalAmount = json.getString(TOTAL_AMOUNT),
            userType = json.getString(USER_TYPE),
            isExtendable = json.getBoolean(IS_EXTENDABLE),
            isStoppable = json.getBoolean(IS_STOPPABLE),
            isRenewable = json.booleanOrNull(IS_RENEWABLE),
            isVehicleEditable = json.getBoolean(IS_VEHICLE_EDITABLE),
            isAutoRenewal = json.booleanOrNull(AUTO_RENEWAL),
            timezone = json.getString(TIMEZONE),
            theme = json.stringOrNull(THEME),
            space = json.stringOrNull(SPACE),
            alternateName = json.stringOrNull(ALTERNATE_NAME),
            hidePos = json.booleanOrNull(HIDE_POS),
            isBookmarked = json.booleanOrNull(IS_BOOKMARKED),
            note = json.stringOrNull(NOTE),
            posLocation = json.stringOrNull(POS_LOCATION),
            isOrderFailed = json.booleanOrNull(IS_PRDB_FAILURE),
            isOrderRetrySuccessful = json.booleanOrNull(IS_PRDB_RETRY_SUCCESS),
            retryTime = json.stringOrNull(PRDB_RETRY_TIME),
            reasonForParking = NoteCategory.getByTypeId(json.stringOrNull(PURPOSE)),
            streetAddress = json.stringOrNull(POS_ADDRESS),
            postalCode = json.stringOrNull(POS_POSTAL_CODE),
            operatorName = json.stringOrNull(OPERATOR_NAME),
            invoiceExternalNumber = json.stringOrNull(INVOICE_EXTERNAL_NUMBER),
            evAmount = json.stringOrNull(EV_AMOUNT),
            evChargeAmount = json.stringOrNull(EV_CHARGE_AMOUNT),
            evFeeAmount = json.stringOrNull(EV_FEE_AMOUNT),
            evTaxAmount = json.stringOrNull(EV_TAX_AMOUNT),
            chargeConsumption = json.stringOrNull(CHARGE_CONSUMPTION),
        )
    }
}
