/*
 * Holds one parking history entry as read by Gson from server JSON, and is parcelable so it can be
 * passed between Android components. Typed values are worked out from the raw strings on every
 * read: zoned date-times, cars, product type, currency, POS class and note category. Equality
 * rests on id plus parkFacility, while the DiffUtil callback pairs list rows by id alone and then
 * compares the shown fields. toOrderDetails passes mostly raw values on to an order details
 * object.
 */
package group.flowbird.mpp.model.history.model

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class HistoryJson(
    @SerializedName("timezone") val timeZoneBO: String?,
    @SerializedName("parkFacility") val parkFacility: String?,
    @SerializedName("pndNumber") val pndNumber: String?,
    @SerializedName("pndLabel") val pndLabel: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("articles") val articles: List<Article>?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("shortId") private val _shortId: String?,
    @SerializedName("platform") val platform: String?,
    @SerializedName("productType") private val _productType: String?,
    @SerializedName("ticketType") val ticketType: String?,
    @SerializedName("isRenewable") val isRenewable: Boolean?,
    @SerializedName("isAutoRenewal") val isAutoRenewal: Boolean?,
    @SerializedName("updated") val updated: String?,
    // == Cars ==
    @SerializedName("vehiclePlate") val vehiclePlate: List<String>?,
    @SerializedName("vehicleCountry") val vehicleCountry: List<String>?,
    @SerializedName("vehicleLabel") val vehicleLabel: List<String>?,
    @SerializedName("vehicleCategory") val vehicleCategory: List<String>?,
    @SerializedName("currency") private val _currency: String?,
    @SerializedName("isPRDBFailure") val isPRDBFailure: Boolean?,
    @SerializedName("isPRDBRetrySuccess") val isPRDBRetrySuccess: Boolean?,
    @SerializedName("kind") val kind: String?,
    @SerializedName("paymentDateTime") val paymentDateTime: String?,
    @SerializedName("fineLegalId") val fineLegalId: String?,
    @SerializedName("hidePos") val hidePos: Boolean?,
    @SerializedName("noteList") val noteList: NoteList?,
    @SerializedName("note") var note: String? = null,
    @SerializedName("class") var cls: String? = null,
    @SerializedName("posClass") private val _posClass: PosClassType? = null,
    @SerializedName("isTerminated") val isTerminated: Boolean? = null,
    @SerializedName("operatorName") val operatorName: String? = null,
    @SerializedName("parkingFeeAmount") val parkingFeeAmount: String? = null,
    @SerializedName("totalFeeAmount") val totalFeeAmount: String? = null,
    @SerializedName("evAmount") val evAmount: String? = null,
    @SerializedName("evChargeAmount") val evChargeAmount: String? = null,
    @SerializedName("evFeeAmount") val evFeeAmount: String? = null
) : BusinessObject, Parcelable {

    companion object {
        const val HISTORY_TICKET_CLS_TICKET = "ticket"
        const val HISTORY_TICKET_CLS_FPS = "fps"
        val diffUtilCallback = object : DiffUtil.ItemCallback<HistoryJson>() {

            // Two entries with the same id count as one row even if parkFacility differs, and two
            // null ids also match.
            override fun areItemsTheSame(oldItem: HistoryJson, newItem: HistoryJson): Boolean {
                return oldItem.id == newItem.id
            }

            // Since == also needs parkFacility to match, a row whose id is unchanged but whose
            // facility changed is treated as the same item with new contents, so it is rebound in
            // place.
            override fun areContentsTheSame(oldItem: HistoryJson, newItem: HistoryJson): Boolean {
                // Relies on equals for id and parkFacility, then compares the shown content.
                return oldItem == newItem && oldItem.amount == newItem.amount &&
                    oldItem.startTime == newItem.startTime && oldItem.endTime == newItem.endTime &&
                    oldItem.date == newItem.date && oldItem.isTerminated == newItem.isTerminated &&
                    oldItem.isAutoRenewal == newItem.isAutoRenewal && oldItem.updated == newItem.updated &&
                    oldItem.note == newItem.note && oldItem.timeZoneBO == newItem.timeZoneBO
            }
        }
    }

    // This field is skipped by both Gson and the parcel. If an instance is built without running
    // this initializer, the field is null and posClass still ends at ON_STREET.
    @IgnoredOnParcel
    @Transient
    private var defaultPosClass: PosClassType? = PosClassType.ON_STREET

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must be exactly equal, not merely assignable.
        if (other == null || HistoryJson::class.java != other::class.java) return false

        // Two entries whose id and parkFacility are both null compare equal.
        return if (other is HistoryJson) id == other.id && parkFacility == other.parkFacility else super.equals(other)
    }

    override fun hashCode(): Int {
        // Uses only the fields compared by equals.
        var result = id?.hashCode() ?: 0
        // Example: id "a" (hash 97) with a null parkFacility gives 31 * 97 + 0 = 3007.
        result = 31 * result + (parkFacility?.hashCode() ?: 0)
        return result
    }

    /**
     * Start date time [OffsetDateTime] of this [HistoryJson] with timezone
     */
    val startDateTime: OffsetDateTime?
        get() = getDateFromString(startTime)?.utcToOffset(ZoneId.of(timeZone))
            .takeIf { it != null }
            ?: getDateFromString(date)?.utcToOffset(ZoneId.of(timeZone))

    // The result goes to ZoneId.of, which throws for text that isn't a valid zone id, so a bad
    // server value makes startDateTime and lastUpdate throw too.
    val timeZone: String
        get() = timeZoneBO ?: ZoneId.systemDefault().toString()

    // Without a short id, the last segment of the id before its final "/" is used
    val shortId: String?
        get() = if (_shortId.isNullOrEmpty()) id?.lastIndexOf("/")?.takeIf { it >= 0 }?.run {
            // Example: id "orders/123/abc" has its last "/" at index 10, so the substring is
            // "orders/123" and the result is "123". An id with no "/" gives null, and "/x" gives
            // an empty string.
            id?.substring(0, this)?.split("/")?.lastOrNull()
        } else _shortId

    // A new list is built on each read, with one Car per plate.
    val carList: MutableList<Car>
        get() = mutableListOf<Car>().also { carList ->

            vehiclePlate?.let { plates ->
                for (index in plates.indices) {
                    val car = Car()
                    car.plate = plates[index]
                    // The vehicle lists are matched by index, so a shorter label, country or
                    // category list leaves those cars with null there, and extra entries past the
                    // plate count are ignored.
                    car.label = vehicleLabel?.getOrNull(index)
                    car.countryPlate = vehicleCountry?.getOrNull(index)
                    car.category = vehicleCategory?.getOrNull(index)
                    carList.add(car)
                }
            }
        }

    // The server's productType wins, and the class field is used only when productType is absent.
    val productType: ProductType
        get() = ProductType.getTypeByConstant(_productType ?: cls)

    // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217, so an
    // unknown code fails on read rather than giving null.
    val currency: Currency?
        get() = _currency?.let { Currency.getInstance(it) }

    // The server value wins, then the transient default, then ON_STREET, so this is never null.
    val posClass: PosClassType
        get() = _posClass ?: defaultPosClass ?: PosClassType.ON_STREET

    /**
     * Last update date [OffsetDateTime] of this [HistoryJson] with timezone
     */
    val lastUpdate: OffsetDateTime?
        get() = updated?.let {
            // Parsing is tried only when updated is present, and the UTC value is moved into the
            // entry's own zone.
            getDateFromString(updated)?.utcToOffset(ZoneId.of(this.timeZone))
        }

    // PRIVATE is used when noteList or its purpose is missing, or when the lookup gives null.
    val noteCategory: NoteCategory
        get() = noteList?.purpose?.let { NoteCategory.getByTypeId(it) } ?: NoteCategory.PRIVATE

    // Passes the raw _shortId, not the derived shortId, and the raw currency code.
    // The short id is the order id shown to the user; the times stay the server's raw text.
    fun toOrderDetails(): OrderDetails = OrderDetails(
        orderId = _shortId,
        beginningDateRaw = startTime,
        endingDateRaw = endTime,
        timeZone = timeZone,
        currencyCode = _currency,
        amount = amount,
        parkingFeeAmount = parkingFeeAmount,
        totalAmount = totalFeeAmount,
        evAmount = evAmount,
        evChargeAmount = evChargeAmount,
        posClass = posClass
    )
}
