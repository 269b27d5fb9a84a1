/*
 * Wraps a parsed order-confirmation response and derives display values from its list of orders.
 * `parse` turns a Gson `JsonObject` into this class after textually stripping empty vehicle
 * arrays. Almost every getter first picks one order by numeric id and then reads a single field
 * from it. The pick is either the highest id (overall, or among orders that carry a parking ticket
 * order, ticket response or shopping response) or the lowest id. Date getters parse stored UTC
 * strings and shift them into the zone chosen by `getTimeZone`. Nothing is cached, so each call
 * rescans `orders`, and the setters write through to the nested objects those scans return.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.rest.ParkingSessionReminderType
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderConfirmationJson(

    @SerializedName("id")
    val id: String,

    @SerializedName("shortId")
    val shortId: String,

    @SerializedName("customer")
    val customer: String?,

    @SerializedName("platform")
    override var platform: String?,

    @SerializedName("shopping")
    val shopping: ShoppingCartJson?,

    @SerializedName("orders")
    override val orders: List<OrderJson> = emptyList(),

    @SerializedName("parkingTicket")
    val parkingTicket: ParkingTicketJson?,

    @Transient private var storedTicketMode: TicketMode?,
    var reminderDelay: String?,

    ) : ConfirmationModel, Parcelable {

    companion object {

        /**
         * Expected alert-proposal ids. `confirmationSMSAllowed`, `pushReminderAllowed` and
         * `reminderSMSAllowed` compare against these exact strings.
         */
        const val SMS_CONFIRMATION_ID = "confirmationSMS"
        const val PUSH_REMINDER_ID = "reminderPush"
        const val SMS_REMINDER_ID = "reminderSMS"

        // empty vehicle arrays are removed before parsing
        fun parse(body: JsonObject?): OrderConfirmationJson? {
            // The removal only matches `"vehicle":[],` with its trailing comma, so an empty
            // vehicle array written as the last member of an object is left in place. A null body
            // yields a null string, for which Gson returns null. Malformed JSON is caught and
            // mapped to null, while any other exception propagates.
            return try {
                Gson().fromJson(
                    body?.toString()?.replace("\"vehicle\":[],", ""),
                    OrderConfirmationJson::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    override var ticketMode: TicketMode
        get() {
        // Falls back to CREATE whenever nothing has been assigned, which includes every freshly
        // parsed instance.
        return storedTicketMode ?: TicketMode.CREATE
    }
        set(ticketMode) {
        storedTicketMode = ticketMode
    }


    //currency code e.g. GBP, EUR
    override val currencyCode: String?
        get() {
        // Read from the highest-id order's ticket response, not from the parking ticket response
        // that `totalAmount` uses.
        return lastOrder?.ticketResponse?.currency
    }

    override val currency: Currency?
        get() {
        return try {
            // `Currency.getInstance` throws `IllegalArgumentException` for a code it does not
            // know, so such a code yields null instead of an exception.
            lastOrder?.ticketResponse?.currency?.let { Currency.getInstance(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    // the amount without service fee is only used for e-purse payments in a country where the service fee is disabled
    override fun getAmount(
        flowbirdRepository: FlowbirdRepository?,
        paymentMethodType: PaymentMethodType?
    ): String {
        // The fee-free amount is returned only when all of these hold: the response carries it, a
        // repository with an account repository is given, the favourite country has
        // `disableServiceFee` true, and the payment type is EPURSE. Otherwise the total amount is
        // returned, or "0" when there is none.
        lastOrder?.ticketResponse?.totalAmountWithoutServiceFee?.let { amountWithoutServiceFee ->
            val serviceFeeDisabled = flowbirdRepository?.accountRepository != null &&
                NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.accountRepository)?.disableServiceFee == true &&
                paymentMethodType == PaymentMethodType.EPURSE
            if (serviceFeeDisabled) return amountWithoutServiceFee
        }
        return lastOrder?.ticketResponse?.totalAmount ?: "0"
    }

    override val totalAmount: String
        get() {
        // Reads `newTotalAmount` from the latest order that has a parking ticket response. This
        // can be a different order than the one `getAmount` reads from.
        return getLastParkingTicketResponse()?.newTotalAmount ?: "0"
    }

    override val totalAmountWithoutServiceFee: String
        get() {
        return getLastParkingTicketResponse()?.totalAmountWithoutServiceFee ?: "0"
    }

    override val paymentMethods: List<PaymentMethodJson>?
        get() {
        // check in OrderJSon
        return lastOrder?.ticketResponse?.paymentMethods ?:
        // check in last confirmed OrderJSon
        lastConfirmedOrder?.parkingTicketResponse?.paymentMethods ?:
        // check in first order ticketResponse
        getFirstOrder()?.ticketResponse?.paymentMethods
    }

    fun getPaymentModes(): List<PaymentMethodType> {
        val listOfPymentMethodType = mutableListOf<PaymentMethodType>()
        // Produces one entry per payment method, in order. A PSP that `findByPSP` does not
        // recognise becomes BANK_CARD. The result is an empty list when there are no orders or no
        // methods.
        lastOrder?.ticketResponse?.paymentMethods?.forEach {
            listOfPymentMethodType.add(
                PaymentMethodType.findByPSP(it.psp) ?: PaymentMethodType.BANK_CARD
            )
        }
        return listOfPymentMethodType
    }

    fun getTimeZone(): String {
        var timezone: String? = null
        // The parking ticket's own zone wins outright. Otherwise START_STOP uses the earliest
        // order's response and every other type uses the latest one. The device default is the
        // last resort. The returned id is later passed to `ZoneId.of`, which throws for an id it
        // cannot resolve.
        parkingTicket?.timezone?.let { timezone = it }
        timezone?.let { return it }
        timezone = when (productType) {
            ProductType.START_STOP -> getFirstParkingTicketResponse()?.timezone
            else -> getLastParkingTicketResponse()?.timezone
        }
        return timezone ?: ZoneId.systemDefault().id
    }

    // product type
    override val productType: ProductType
        get() {
        // Taken from the lowest-id order only. It is HOURLY when that order has no parking ticket
        // order or no type.
        return getFirstOrder()?.parkingTicketOrder?.type?.let { ProductType.getTypeByConstant(
            it
        ) }
            ?: ProductType.HOURLY
    }

    // get area coordinates of the transaction
    fun getArea(): Area {
        return Area().apply {
            pndUrl = parkingTicket?.pos
            getLastParkingTicketOrder()?.geo?.let {
                latitude = it.latitude!!.toDouble()
                longitude = it.longitude!!.toDouble()
            }
            setLabel(parkingTicket?.posLabel, null)
            setZoneNumber(parkingTicket?.zoneNumber, null)
            countryCode = parkingTicket?.country
            category = parkingTicket?.vehicleCategory
        }
    }

    // product start date
    fun getStartDate(): OffsetDateTime? {
        // The start time comes from the earliest order's response, while `getEndDate` reads the
        // latest one, so with several orders the two bounds come from different responses.
        // `getTimeZone` is consulted only when a date was parsed.
        val date = getDateFromString(getFirstParkingTicketResponse()?.startTime)
        return date?.let { localDateTime ->
            val zoneId = ZoneId.of(getTimeZone())
            localDateTime.utcToOffset(zoneId)
        }
    }

    // product timestamp date
    fun getTimeStamp(): OffsetDateTime? {
        val date = getDateFromString(getFirstParkingTicketResponse()?.timestamp)
        return date?.let { localDateTime ->
            val zoneId = ZoneId.of(getTimeZone())
            localDateTime.utcToOffset(zoneId)
        }
    }

    // parking end date
    fun getEndDate(): OffsetDateTime? {
        // Returns null when no order has a parking ticket response or when `getDateFromString`
        // yields nothing.
        val date = getDateFromString(getLastParkingTicketResponse()?.endTime)
        return date?.let { localDateTime ->
            val zoneId = ZoneId.of(getTimeZone())
            localDateTime.utcToOffset(zoneId)
        }
    }

    // parking end date max time in expert mode
    fun getEndTimeExpertModeMax(): OffsetDateTime? {
        // Picks the response the same way `getTimeZone` does: the earliest one for START_STOP, the
        // latest one otherwise.
        val ticketResponse = if (productType == ProductType.START_STOP) {
            getFirstParkingTicketResponse()
        } else {
            getLastParkingTicketResponse()
        }
        return ticketResponse?.let {
            val date = getDateFromString(it.endTimeExpertModeMax)
            date?.let { localDateTime ->
                val zoneId = ZoneId.of(getTimeZone())
                localDateTime.utcToOffset(zoneId)
            }
        }
    }

    fun getParkingAmount(): String? {
        return getLastParkingTicketResponse()?.parkingAmount
    }

    fun getSpecificPeriodEndTime(): OffsetDateTime? {
        // The time string is read from the latest parking ticket response and converted with the
        // same zone logic as the other date getters.
        return getLastParkingTicketResponse()?.let {
            val date = getDateFromString(it.specificPeriodEndTime)
            date?.let { localDateTime ->
                val zoneId = ZoneId.of(getTimeZone())
                localDateTime.utcToOffset(zoneId)
            }
        }
    }

    fun getSpecificPeriodApplied(): String? {
        return getLastParkingTicketResponse()?.specificPeriodApplied
    }

    fun getTheme(): String? {
        return getLastParkingTicketResponse()?.confirmationTheme
    }

    fun isBillingAccount(): Boolean {
        // `firstOrNull` gives null for both a missing list and an empty list, so either case falls
        // back to the lowest-id order's first payment method. Both the type and the status must
        // match the literals exactly.
        val paymentMethod = getLastParkingTicketResponse()?.paymentMethods?.firstOrNull() ?: run {
            getFirstOrder()?.parkingTicketResponse?.paymentMethods?.firstOrNull()
        }
        return paymentMethod?.type == "billingAccount" && paymentMethod.status == "available"
    }

    // transaction of the last order with the highest id
    fun getLastTransaction(): TransactionJson? {
        // Uses the same highest-id scan as `getLastOrderFrom`, applied to the transactions of the
        // latest order. For example, ids "3", "7", "5" give "7". A null id counts as 0, ties keep
        // the earlier entry, and a non-numeric id makes `toInt` throw. A single transaction is
        // returned without its id being parsed.
        var lastTransaction: TransactionJson? = null
        val allOrderTransactions = lastOrder?.transactions
        allOrderTransactions?.let {
            val it = it.iterator()
            if (!it.hasNext()) return@let
            var transaction = it.next()
            if (it.hasNext()) {
                var maxId = transaction.id?.toInt() ?: 0
                do {
                    val nextTransaction = it.next()
                    val id = nextTransaction.id?.toInt() ?: 0
                    if (maxId < id) {
                        transaction = nextTransaction
                        maxId = id
                    }
                } while (it.hasNext())
            }
            lastTransaction = transaction
        }
        return lastTransaction
    }

    fun getFirstParkingTicketResponse(): ParkingTicketResponseJson? {
        return getFirstOrder()?.parkingTicketResponse
    }

    override val parkFacility: String?
        get() {
        return getFirstOrder()?.parkingTicketOrder?.parkFacility
    }

    override val operator: String?
        get() {
        return getFirstOrder()?.parkingTicketOrder?.operator
    }

    override var note: String?
        get() {
        return parkingTicket?.note
    }
        set(note) {
        // Has no effect when there is no parking ticket, and the getter then keeps returning null.
        parkingTicket?.note = note
    }

    fun getNoteCategory(): NoteCategory {
        return NoteCategory.getByTypeId(parkingTicket?.purpose)
    }

    fun getVehicle(): VehicleJson? {
        // Prefers the latest order with a parking ticket order. It falls back to the lowest-id
        // order only when the latest one has no vehicle.
        return getLastParkingTicketOrder()?.vehicle ?: getFirstOrder()?.parkingTicketOrder?.vehicle
    }

    fun hasSMSAlerts(): Boolean {
        // Alert classes are matched against the enum's `toString` text.
        return getLastParkingTicketResponse()?.alerts?.find { it.clazz == ParkingSessionReminderType.SMS.toString() } != null
    }

    fun hasSMSAlertProposals(): Boolean {
        return getLastParkingTicketResponse()?.alertProposals?.find { it.clazz == ParkingSessionReminderType.SMS.toString() } != null
    }

    fun hasReminders(): Boolean {
        return getLastParkingTicketResponse()?.alerts?.find { it.reminder != null } != null
    }

    fun hasConfirmationAlerts(): Boolean {
        return getLastParkingTicketResponse()?.alerts?.find { it.confirmation != null } != null
    }

    fun hasReminderAlertProposals(): Boolean {
        return getLastParkingTicketResponse()?.alertProposals?.find { it.reminder != null } != null
    }

    fun confirmationSMSAllowed(): Boolean {
        // `find` returns the first SMS proposal, so only that proposal's confirmation id is
        // checked. A later SMS proposal with the matching id does not count.
        return getLastParkingTicketResponse()?.alertProposals?.find { it.clazz == ParkingSessionReminderType.SMS.toString() }?.confirmation?.id == SMS_CONFIRMATION_ID
    }

    fun pushReminderAllowed(): Boolean {
        return getLastParkingTicketResponse()?.alertProposals?.find { it.clazz == ParkingSessionReminderType.PUSH.toString() }?.reminder?.id == PUSH_REMINDER_ID
    }

    fun reminderSMSAllowed(): Boolean {
        return getLastParkingTicketResponse()?.alertProposals?.find { it.clazz == ParkingSessionReminderType.SMS.toString() }?.reminder?.id == SMS_REMINDER_ID
    }

    override val isEndTimeExpertModeActive: Boolean?
        get() {
        return getLastParkingTicketResponse()?.endTimeExpertModeActive
    }

    override val isDayCardActive: Boolean
        get() {
        return getLastParkingTicketResponse()?.dayCardActive ?: false
    }

    // payment status i.e. confirmed
    override val orderStatus: String
        get() {
        // Empty when there are no orders or the latest order has no status.
        return lastOrder?.status ?: ""
    }

    override val city: String?
        get() {
        return getLastParkingTicketOrder()?.city
    }

    override val vehiclePlate: String?
        get() {
        return getVehicle()?.plate
    }

    override val vehicleCategory: String?
        get() {
        return getVehicle()?.category
    }

    override val orderId: String
        get() {
        // Exposes `shortId`, not the full `id`.
        return shortId
    }

    fun isAutoRenewal(): Boolean {
        return getLastParkingTicketResponse()?.autoRenewal ?: false
    }

    fun setAutoRenewal(isAutoRenewal: Boolean) {
        // Mutates the response object held inside `orders`, so later reads of `isAutoRenewal` see
        // the change. It does nothing when no order has a parking ticket response.
        getLastParkingTicketResponse()?.autoRenewal = isAutoRenewal
    }

    fun isRenewable(): Boolean {
        return getLastParkingTicketResponse()?.isRenewable ?: false
    }


    fun isFitPreAuthWarning(): Boolean {
        return getLastParkingTicketResponse()?.fitPreAuthWarning ?: false
    }

    /**
     * `IsoUtils.formatDate` receives null when no order has a parking ticket response.
     */
    fun getDurationDateHolder(): DateHolder =
        IsoUtils.formatDate(getLastParkingTicketResponse()?.duration)

    fun getFreeDateHolder(): DateHolder =
        IsoUtils.formatDate(getLastParkingTicketResponse()?.freeDuration)

    fun getPaidDurationDateHolder(): DateHolder =
        IsoUtils.formatDate(getLastParkingTicketResponse()?.paidDuration)

    fun getNewPaidDurationDateHolder(): DateHolder =
        IsoUtils.formatDate(getLastParkingTicketResponse()?.newPaidDuration)

    fun getPaidAndFreeDurationDateHolder(): DateHolder =
        IsoUtils.formatDate(getLastParkingTicketResponse()?.paidAndFreeDuration)

    fun isFpsActive(): Boolean {
        return getLastParkingTicketResponse()?.fpsActive ?: false
    }

    fun getWithdrawalMessage() = getLastParkingTicketResponse()?.withdrawalMessage

    fun getSpecificPeriodStartTime(): OffsetDateTime? {
        return getLastParkingTicketResponse()?.let {
            val date = getDateFromString(it.specificPeriodStartTime)
            date?.let { localDateTime ->
                val zoneId = ZoneId.of(getTimeZone())
                localDateTime.utcToOffset(zoneId)
            }
        }
    }

    fun isBookmarkVehicleEditable() =
        getLastParkingTicketResponse()?.isBookmarkVehicleEditable ?: false

    override val lastOrder: OrderJson?
        get() {
        // Recomputed from `orders` on every access.
        return getLastOrderFrom(orders)
    }

    // order with the highest numeric id
    private fun getLastOrderFrom(orderList: List<OrderJson>): OrderJson? {
        // Ids are compared as integers, not as strings. For example, ids "2", "10", "4" start with
        // max 2, then "10" replaces it and "4" does not, giving "10", whereas string order would
        // rank "4" highest. A null id counts as 0 and ties keep the earlier order. A non-numeric
        // id makes `toInt` throw. A one-element list is returned without its id being parsed. An
        // empty list gives null.
        var latestOrder: OrderJson? = null
        val orders = orderList.iterator()
        if (orders.hasNext()) {
            latestOrder = orders.next()
            if (orders.hasNext()) {
                var maxId = latestOrder.id?.toInt() ?: 0
                do {
                    val nextOrder = orders.next()
                    val id = nextOrder.id?.toInt() ?: 0
                    if (maxId < id) {
                        latestOrder = nextOrder
                        maxId = id
                    }
                } while (orders.hasNext())
            }
        }
        return latestOrder
    }

    override val lastConfirmedOrder: OrderJson?
        get() {
        // Only orders whose status is exactly "confirmed" are considered. The result is null when
        // there is none.
        val confirmedOrders = orders.filter { it.status == "confirmed" }
        return getLastOrderFrom(confirmedOrders)
    }

    // order with the lowest numeric id
    fun getFirstOrder(): OrderJson? {
        // Mirrors `getLastOrderFrom` with a strict less-than comparison. Because a null id counts
        // as 0, it is picked ahead of any positive id. For example, ids "5", null, "2" give the
        // null-id order.
        var earliestOrder: OrderJson? = null
        val orders = orders.iterator()
        if (orders.hasNext()) {
            earliestOrder = orders.next()
            if (orders.hasNext()) {
                var minId = earliestOrder.id?.toInt() ?: 0
                do {
                    val order = orders.next()
                    val id = order.id?.toInt() ?: 0
                    if (minId > id) {
                        earliestOrder = order
                        minId = id
                    }
                } while (orders.hasNext())
            }
        }
        return earliestOrder
    }

    fun getLastParkingTicketOrder(): ParkingTicketOrderJson? {
        // Filtering happens before the highest-id pick, so an order with a larger id but no
        // parking ticket order is skipped. For example, ids "1" with a ticket order and "2"
        // without one give order "1".
        val parkingTicketOrders = orders.filter { it.parkingTicketOrder != null }
        return getLastOrderFrom(parkingTicketOrders)?.parkingTicketOrder
    }

    fun getLastParkingTicketResponse(): ParkingTicketResponseJson? {
        val parkingTicketResponseOrders = orders.filter { it.parkingTicketResponse != null }
        return getLastOrderFrom(parkingTicketResponseOrders)?.parkingTicketResponse
    }

    fun getShoppingResponse(): ShoppingCartJson? {
        val shoppingOrders = orders.filter { it.shoppingResponse != null }
        return getLastOrderFrom(shoppingOrders)?.shoppingResponse
    }

    // Property forms of the getters above, for callers that read them as properties. Each reads
    // the getter, so both forms always agree.
    @get:JvmName("durationDateHolderValue")
    val durationDateHolder: DateHolder
        get() = getDurationDateHolder()

    @get:JvmName("endDateValue")
    val endDate: OffsetDateTime?
        get() = getEndDate()

    @get:JvmName("endTimeExpertModeMaxValue")
    val endTimeExpertModeMax: OffsetDateTime?
        get() = getEndTimeExpertModeMax()

    @get:JvmName("firstOrderValue")
    val firstOrder: OrderJson?
        get() = getFirstOrder()

    @get:JvmName("firstParkingTicketResponseValue")
    val firstParkingTicketResponse: ParkingTicketResponseJson?
        get() = getFirstParkingTicketResponse()

    @get:JvmName("freeDateHolderValue")
    val freeDateHolder: DateHolder
        get() = getFreeDateHolder()

    @get:JvmName("lastParkingTicketOrderValue")
    val lastParkingTicketOrder: ParkingTicketOrderJson?
        get() = getLastParkingTicketOrder()

    @get:JvmName("lastParkingTicketResponseValue")
    val lastParkingTicketResponse: ParkingTicketResponseJson?
        get() = getLastParkingTicketResponse()

    @get:JvmName("lastTransactionValue")
    val lastTransaction: TransactionJson?
        get() = getLastTransaction()

    @get:JvmName("newPaidDurationDateHolderValue")
    val newPaidDurationDateHolder: DateHolder
        get() = getNewPaidDurationDateHolder()

    @get:JvmName("paidAndFreeDurationDateHolderValue")
    val paidAndFreeDurationDateHolder: DateHolder
        get() = getPaidAndFreeDurationDateHolder()

    @get:JvmName("paymentModesValue")
    val paymentModes: List<PaymentMethodType>
        get() = getPaymentModes()

    @get:JvmName("shoppingResponseValue")
    val shoppingResponse: ShoppingCartJson?
        get() = getShoppingResponse()

    @get:JvmName("specificPeriodAppliedValue")
    val specificPeriodApplied: String?
        get() = getSpecificPeriodApplied()

    @get:JvmName("specificPeriodEndTimeValue")
    val specificPeriodEndTime: OffsetDateTime?
        get() = getSpecificPeriodEndTime()

    @get:JvmName("startDateValue")
    val startDate: OffsetDateTime?
        get() = getStartDate()

    @get:JvmName("themeValue")
    val theme: String?
        get() = getTheme()

    /**
     * Returns the zone id string, not a `ZoneId`, exactly as `getTimeZone` does.
     */
    @get:JvmName("timeZoneValue")
    val timeZone: String
        get() = getTimeZone()

    @get:JvmName("vehicleValue")
    val vehicle: VehicleJson?
        get() = getVehicle()

    /**
     * Like the other property forms, this is evaluated anew on every read, rescanning `orders`
     * each time.
     */
    @get:JvmName("withdrawalMessageValue")
    val withdrawalMessage: String?
        get() = getWithdrawalMessage()
}
