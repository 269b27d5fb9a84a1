package group.flowbird.transit.utils

import android.content.Context
import lordeno.response.model.DistributeError
import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.options.MppParkingSpecificParams
import group.flowbird.mpp.ticketActions.hourly.ExtendTicketActionsData
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.ticketActions.hourly.OrderStopData
import group.flowbird.mpp.ticketActions.hourly.StopTicketActionsData
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import group.flowbird.transit.viewmodel.InfoTicketOptions
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Currency

internal class TicketUtils {
    companion object {
        /**
         * An empty string rather than null, so it fits non-null String fields.
         */
        const val DEFAULT_PRICE_VALUE = ""
    }
}

/**
 * The server's formatted price, except that a zero price reads as the translated "free" label and
 * a price sent without its text is shown with its currency.
 */
fun validatePrice(formattedPrice: String?, context: Context?, price: String?, currency: String?): String? {
    val isFree = price?.toBigDecimalOrNull()?.signum() == 0
    return if (isFree || formattedPrice.isNullOrBlank() && !price.isNullOrBlank()) {
        ParkeonUtils.getFreeOrAmountLabel(context, price, currency?.let { Currency.getInstance(it) })
    } else {
        formattedPrice
    }
}

/**
 * The start date, or the activation date for a ticket that has none.
 */
fun BoughtProduct.getStartDate(): String? =
    dataBlock?.dataBlockContent?.dataBlockData?.let { it.startDate ?: it.activationDate }

/**
 * The start date as a UTC server date ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), converted from a date sent
 * with another offset. A date that is not ISO is returned as it came.
 */
fun getStartDateUtcFormatted(product: BoughtProduct): String? = product.getStartDate()?.let { date ->
    try {
        OffsetDateTime.parse(date).atZoneSameInstant(ZoneOffset.UTC)
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
    } catch (e: DateTimeParseException) {
        date
    }
}

/**
 * Seconds left until the end date (the receiver), counted from the start date while the ticket has
 * not started yet. Negative once the end date has passed.
 */
fun String?.getRestProgressTime(startTime: String?): Int {
    val now = DateUtil.getCurrentTimeUTCLong()
    val from = maxOf(now, DateUtil.parseFullDate(startTime))
    return ((DateUtil.parseFullDate(this) - from) / DateUtil.ONE_SECOND).toInt()
}

/**
 * ACTIVE until the end date has passed; a ticket without an end date stays active.
 */
fun BoughtProduct.getTicketState(): TicketState {
    val endDate = dataBlock?.dataBlockContent?.dataBlockData?.endDate ?: return TicketState.ACTIVE
    return if (DateUtil.parseFullDate(endDate) > DateUtil.getCurrentTimeUTCLong()) TicketState.ACTIVE
    else TicketState.EXPIRED
}

/**
 * Account-based ticket: the ticket lives on the account, not on the media.
 */
fun BoughtProduct.isAbt(): Boolean = dataBlock?.dataBlockContent?.dataBlockData?.isAbt == true

/**
 * Runs the branch for the kind of ticket: a parking session that can be stopped, a ticket limited
 * by rides or valid without limit (counter and account-based tickets), or a ticket valid for a
 * time.
 */
fun BoughtProduct.typeOfTicket(limitedUnlimited: () -> Unit, timed: () -> Unit, stopParking: () -> Unit) {
    when {
        layout == LayoutType.PARKING_SESSION -> stopParking()
        isCounterProduct || isAbt() -> limitedUnlimited()
        else -> timed()
    }
}

/**
 * Oldest activation first; tickets without an activation date come first.
 */
fun List<BoughtProduct>.sortByActivationDate(): List<BoughtProduct> =
    sortedBy { DateUtil.parseFullDate(it.dataBlock?.dataBlockContent?.dataBlockData?.activationDate) }

/**
 * Texts of an "INFO" ticket, read from its data block options.
 */
fun BoughtProduct.getInfoTicketOptions(): InfoTicketOptions {
    val options = dataBlock?.dataBlockContent?.dataBlockData?.options
    return InfoTicketOptions(options?.getString("subText"), options?.getString("learnMoreLink"))
}

/**
 * Extension data of an MPP parking ticket; null for other tickets or when the order lacks a field
 * the extension needs. The paid end time is shown in the device time zone.
 */
fun BoughtProduct.createExtendAction(): ExtendTicketActionsData? {
    val params = dataBlock?.dataBlockContent?.dataBlockData?.options as? MppParkingSpecificParams ?: return null
    val action = params.extensionActionData
    return ExtendTicketActionsData(
        action.isExtendable,
        OrderExtendData(
            orderId = action.orderId ?: return null,
            pos = action.posUrl,
            userType = action.userType ?: return null,
            vehiclePlate = action.vehiclePlate ?: return null,
            paidEndTime = getDateFromString(action.paidEndTime)?.utcToOffset(ZoneId.systemDefault())
                ?: getCurrentTime(null),
            startTime = action.startTime ?: return null,
            duration = action.duration ?: return null,
            parkingAmount = action.parkingAmount ?: return null,
            freeDuration = action.freeDuration
        ),
        action.parkingTheme
    )
}

/**
 * Stop data of an MPP parking ticket; null for other tickets or without order id and ticket type.
 */
fun BoughtProduct.createStopAction(): StopTicketActionsData? {
    val params = dataBlock?.dataBlockContent?.dataBlockData?.options as? MppParkingSpecificParams ?: return null
    val action = params.stopOrderActionData
    return StopTicketActionsData(
        action.isStoppable,
        OrderStopData(action.orderId ?: return null, action.parkingTicketTypeName ?: return null)
    )
}

/**
 * One line per product the server refused: "label: message", or the message alone.
 */
fun List<DistributeError>.getDistributeErrorMessage(): String =
    flatMap { it.getErrorProducts() }
        .mapNotNull { product ->
            product.error?.message?.let { message -> product.label?.let { "$it: $message" } ?: message }
        }
        .joinToString("\n")
