/*
 * Holds one order's data as a Parcelable bundle of mutable, mostly nullable fields, many of them
 * raw strings. Derived values are computed on read rather than stored: the currency from its code,
 * start and end times from the raw dates plus timeZone, an EV flag, and a map marker drawable
 * built from posClass and posColor. The currency should be set through setCurrency, since that is
 * the only place other than the constructor that writes mCurrency. The product type can be set
 * from a constant string through setProductType.
 */
package group.flowbird.mpp.model.order

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Parcelable
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.map.posIcons.PosMarkerIconDrawableProvider
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.customer.CarHistory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetails(
    var expansionList: List<Expansion> = ArrayList(),
    var ticketUserStopEndingDate: String? = null,
    var posUrl: String? = null,
    var parkingTicketDuration: String? = null,
    var freeDuration: String? = null,
    var vehicleEditable: Boolean? = null,
    var vehiclePlate: String? = null,
    var vehicleCategory: String? = null,
    var carHistory: MutableList<CarHistory> = ArrayList(),
    var note: String? = null,
    var pedestrianNavigationActive: Boolean = false,
    var endingDate: String? = null,
    var ticketCancellationTime: String? = null,
    var productType: ProductType? = null,
    var orderId: String? = null,
    var parkFacility: String? = null,
    var ticketId: String? = null,
    var status: String? = null,
    var beginningDateRaw: String? = null,
    var endingDateRaw: String? = null,
    var parkingAmount: String? = null,
    var timeZone: String? = null,
    var isExtendable: Boolean = false,
    var isStoppable: Boolean = false,
    var isRenewable: Boolean = false,
    var isAutoRenewal: Boolean = false,
    var hidePos: Boolean = false,
    var isFpsActive: Boolean = false,
    var hideLegalInformation: Boolean = false,
    var theme: String? = null,
    var productName: String? = null,
    var noteCategory: NoteCategory = NoteCategory.PRIVATE,
    var transaction: Transaction? = null,
    var isPRDBFailure: Boolean = false,
    var isPRDBRetrySuccess: Boolean = false,
    var redeemCode: String? = null,
    var currencyCode: String? = null,
    var consumedAmount: String? = null,
    var amount: String? = null,
    var city: String? = null,
    var space: String? = null,
    var posAlternateName: String? = null,
    var posNumber: String? = null,
    var statusLabel: String? = null,
    var tariffLabel: String? = null,
    var totalAmount: String? = null,
    var usertypeExpirationDate: String? = null,
    var freeDateHolder: DateHolder? = null,
    var consumedTime: DateHolder? = null,
    var durationDateHolder: DateHolder? = null,
    var paidAndFreeDateHolder: DateHolder? = null,
    var car: Car? = null,
    var area: Area? = null,
    private var mCurrency: Currency? = null,
    var posAddress: String? = null,
    var posPostalCode: String? = null,
    var posClass: PosClassType? = null,
    var posColor: String? = null,
    var initialDuration: DateHolder? = null,
    var initialAmount: String? = null,
    var operatorName: String? = null,
    var invoiceExternalNumber: String? = null,
    var endTimeFromPRDB: String? = null,
    var timestamp: String? = null,
    var parkingFeeAmount: String? = null,
    var totalFeeAmount: String? = null,
    var evFeeAmount: String? = null,
    var evChargeAmount: String? = null,
    var evAmount: String? = null
): Parcelable {

    /** The same flag as isAutoRenewal, for callers that name it without the "is". */
    @IgnoredOnParcel
    var autoRenewal: Boolean
        get() = isAutoRenewal
        // Without this name the setter would compile to setAutoRenewal, which the isAutoRenewal
        // property already uses on the JVM, so the two would clash.
        @JvmName("setAutoRenewalValue")
        set(value) {
            isAutoRenewal = value
        }

    // Read-only view of mCurrency; because mCurrency is a constructor parameter, it is parceled
    // with the rest.
    val currency: Currency?
        get() = mCurrency

    // Wraps the marker bitmap for this order's class and color; passing context.resources lets the
    // drawable take the screen density.
    fun getPosDrawable(context: Context, uiParams: UiParams): Drawable {
        val posBitmap = PosMarkerIconDrawableProvider.getPosBitmap(context, posClass, posColor, uiParams)
        return BitmapDrawable(context.resources, posBitmap)
    }

    // Example: "EUR" sets currencyCode and mCurrency to EUR. An unknown code such as "XX" makes
    // Currency.getInstance throw after currencyCode is already "XX", so mCurrency keeps its
    // previous value and the two disagree.
    fun setCurrency(currency: String) {
        try {
            this.currencyCode = currency
            this.mCurrency = Currency.getInstance(currency)
        } catch (iae: IllegalArgumentException) {
            //do nothing
        }
    }

    fun setProductType(productType: String) {
        // The string is mapped through ProductType.getTypeByConstant, and whatever that returns
        // replaces productType.
        this.productType = ProductType.getTypeByConstant(productType)
    }

    val startTime: OffsetDateTime?
        get() {
            // A null or unparseable beginningDateRaw gives no date, so startTime is null and the
            // zone is never read.
            val date = beginningDateRaw.getDateFromString()

            return date?.let {
                // timeZone must be a zone ID that ZoneId.of accepts, such as "Europe/Paris", or
                // this throws.
                val zoneId = ZoneId.of(timeZone)
                it.utcToOffset(zoneId)
            }
        }

    val endTime: OffsetDateTime?
        get() {
            // Same conversion as startTime, applied to endingDateRaw and using the same timeZone.
            val date = endingDateRaw.getDateFromString()

            return date?.let {
                val zoneId = ZoneId.of(timeZone)
                it.utcToOffset(zoneId)
            }
        }

    // True when the point of sale's class is "parkAndCharge" or when evAmount passes
    // isNotNullOrEmpty. Example: with posClass null and evAmount "2.50", the result is true.
    val isEvOrder : Boolean
        get() = posClass?.cls == "parkAndCharge" || evAmount.isNotNullOrEmpty()
}
