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

    @Transient private var ticketMode: TicketMode?,
    var reminderDelay: String?,

    ) : ConfirmationModel, Parcelable {

    companion object {

        /**
         * These ids are compared with the confirmation and reminder ids of alert proposals.
         */
        const val SMS_CONFIRMATION_ID = "confirmationSMS"
        const val PUSH_REMINDER_ID = "reminderPush"
        const val SMS_REMINDER_ID = "reminderSMS"

        // empty vehicle arrays are removed before parsing
        fun parse(body: JsonObject?): OrderConfirmationJson? {
            return try {
                // Only a "vehicle":[] entry followed by a comma is removed from the text. A null
                // body gives Gson a null string, which returns null. Malformed JSON also returns
                // null instead of throwing.
                Gson().fromJson(
                    body?.toString()?.replace("\"vehicle\":[],", ""),
                    OrderConfirmationJson::class.java
                )
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    override fun getTicketMode(): TicketMode {
        return ticketMode ?: TicketMode.CREATE
    }

    override fun setTicketMode(ticketMode: TicketMode) {
        this.ticketMode = ticketMode
    }

    //currency code e.g. GBP, EUR
    override fun getCurrencyCode(): String? {
        return getLastOrder()?.ticketResponse?.currency
    }

    override fun getCurrency(): Currency? {
        // An unknown currency code gives null instead of IllegalArgumentException.
        return try {
            getLastOrder()?.ticketResponse?.currency?.let { Currency.getInstance(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    // the amount without service fee is only used for e-purse payments in a country where the service fee is disabled
    override fun getAmount(
        flowbirdRepository: FlowbirdRepository?,
        paymentMethodType: PaymentMethodType?
    ): String {
        // The amount without service fee is returned only when an account repository exists, the
        // favourite country disables the fee and the method is EPURSE. Otherwise it is
        // totalAmount, or "0" when there is no order.
        getLastOrder()?.ticketResponse?.totalAmountWithoutServiceFee?.let { amountWithoutServiceFee ->
            val serviceFeeDisabled = flowbirdRepository?.accountRepository != null &&
                NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.accountRepository)?.disableServiceFee == true &&
                paymentMethodType == PaymentMethodType.EPURSE
            if (serviceFeeDisabled) return amountWithoutServiceFee
        }
        return getLastOrder()?.ticketResponse?.totalAmount ?: "0"
    }

    override fun getTotalAmount(): String {
        // Reads the last parking ticket response, unlike getAmount, which reads the last order's
        // ticket response.
        return getLastParkingTicketResponse()?.newTotalAmount ?: "0"
    }

    override fun getTotalAmountWithoutServiceFee(): String {
        return getLastParkingTicketResponse()?.totalAmountWithoutServiceFee ?: "0"
    }

    /**
     * Fallback order: last order's ticket response, then last confirmed order's parking ticket
     * response, then first order's ticket response.
     */
    override fun getPaymentMethods(): List<PaymentMethodJson>? {
        // check in OrderJSon
        return getLastOrder()?.ticketResponse?.paymentMethods ?:
        // check in last confirmed OrderJSon
        getLastConfirmedOrder()?.parkingTicketResponse?.paymentMethods ?:
        // check in first order ticketResponse
        getFirstOrder()?.ticketResponse?.paymentMethods
    }

    fun getPaymentModes(): List<PaymentMethodType> {
        val listOfPymentMethodType = mutableListOf<PaymentMethodType>()
        // One entry per payment method, duplicates kept. A PSP that findByPSP does not know is
        // reported as BANK_CARD.
        getLastOrder()?.ticketResponse?.paymentMethods?.forEach {
            listOfPymentMethodType.add(
                PaymentMethodType.findByPSP(it.psp) ?: PaymentMethodType.BANK_CARD
            )
        }
        return listOfPymentMethodType
    }

    /**
     * The parking ticket's own timezone wins. Otherwise start-stop products read the first
     * response and other products the last. The device zone is the final fallback. Callers pass
     * the result to ZoneId.of, which throws on an unknown id.
     */
    fun getTimeZone(): String {
        var timezone: String? = null
        parkingTicket?.timezone?.let { timezone = it }
        timezone?.let { return it }
        timezone = when (getProductType()) {
            ProductType.START_STOP -> getFirstParkingTicketResponse()?.timezone
            else -> getLastParkingTicketResponse()?.timezone
        }
        return timezone ?: ZoneId.systemDefault().id
    }

    // product type
    override fun getProductType(): ProductType {
        return getFirstOrder()?.parkingTicketOrder?.type?.let { ProductType.getTypeByConstant(
            it
        ) }
            ?: ProductType.HOURLY
    }

    // get area coordinates of the transaction
    fun getArea(): Area {
        val area = Area().apply {
            pndUrl = parkingTicket?.pos
            // When geo is present, both latitude and longitude must be non-null or !! throws.
            getLastParkingTicketOrder()?.geo?.let {
                latitude = it.latitude!!.toDouble()
                longitude = it.longitude!!.toDouble()
            }
            setLabel(parkingTicket?.posLabel, null)
            setZoneNumber(parkingTicket?.zoneNumber, null)
            countryCode = parkingTicket?.country
            category = parkingTicket?.vehicleCategory
        }
        return area
    }

    // product start date
    fun getStartDate(): OffsetDateTime? {
        // Start comes from the first order and end from the last, so an extended session keeps its
        // original start. Times are read as UTC and shifted into getTimeZone().
        val date = getDateFromString(getFirstParkingTicketResponse()?.startTime)
        return date?.let { localDateTime ->
            val zoneId = ZoneId.of(getTimeZone())
            utcToOffset(localDateTime, zoneId)
        }
    }

    // product timestamp date
    fun getTimeStamp(): OffsetDateTime? {
        val date = getDateFromString(getFirstParkingTicketResponse()?.timestamp)
        return date?.let { localDateTime ->
            val zoneId = ZoneId.of(getTimeZone())
            utcToOffset(localDateTime, zoneId)
        }
    }

    // parking end date
    fun getEndDate(): OffsetDateTime? {
        val date = getDateFromString(getLastParkingTicketResponse()?.endTime)
        val res = date?.let { localDateTime ->
            val zoneId = ZoneId.of(getTimeZone())
            utcToOffset(localDateTime, zoneId)
        }
        return res
    }

    // parking end date max time in expert mode
    fun getEndTimeExpertModeMax(): OffsetDateTime? {
        // Start-stop takes the first response, matching the choice getTimeZone makes.
        val ticketResponse = if (getProductType() == ProductType.START_STOP) {
            getFirstParkingTicketResponse()
        } else {
            getLastParkingTicketResponse()
        }
        val res = ticketResponse?.let {
            val date = getDateFromString(it.endTimeExpertModeMax)
            date?.let { localDateTime ->
                val zoneId = ZoneId.of(getTimeZone())
                utcToOffset(localDateTime, zoneId)
            }
        }
        return res
    }

    fun getParkingAmount(): String? {
        val res = getLastParkingTicketResponse()?.parkingAmount
        return res
    }

    fun getSpecificPeriodEndTime(): OffsetDateTime? {
        return getLastParkingTicketResponse()?.let {
            val date = getDateFromString(it.specificPeriodEndTime)
            date?.let { localDateTime ->
                val zoneId = ZoneId.of(getTimeZone())
                utcToOffset(localDateTime, zoneId)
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
        // Only the first payment method is checked. The first order's response is used only when
        // the last response has no methods or an empty list.
        val paymentMethod = getLastParkingTicketResponse()?.paymentMethods?.firstOrNull() ?: run {
            getFirstOrder()?.parkingTicketResponse?.paymentMethods?.firstOrNull()
        }
        return paymentMethod?.type == "billingAccount" && paymentMethod.status == "available"
    }

    // transaction of the last order with the highest id
    fun getLastTransaction(): TransactionJson? {
        var transactions: TransactionJson? = null
        val allOrderTransactions = getLastOrder()?.transactions
        allOrderTransactions?.let {
            val it = it.iterator()
            if (!it.hasNext()) return@let
            var transaction = it.next()
            if (it.hasNext()) {
                val initialId = transaction.id?.toInt() ?: 0
                var maxId = initialId
                do {
                    val transaction2 = it.next()
                    val id = transaction2.id?.toInt() ?: 0
                    if (maxId < id) {
                        transaction = transaction2
                        maxId = id
                    }
                } while (it.hasNext())
            }
            transactions = transaction
        }
        return transactions
    }

    fun getFirstParkingTicketResponse(): ParkingTicketResponseJson? {
        return getFirstOrder()?.parkingTicketResponse
    }

    override fun getParkFacility(): String? {
        return getFirstOrder()?.parkingTicketOrder?.parkFacility
    }

    override fun getOperator(): String? {
        return getFirstOrder()?.parkingTicketOrder?.operator
    }

    override fun getNote(): String? {
        return parkingTicket?.note
    }

    fun getNoteCategory(): NoteCategory {
        return NoteCategory.getByTypeId(parkingTicket?.purpose)
    }

    fun getVehicle(): VehicleJson? {
        return getLastParkingTicketOrder()?.vehicle ?: getFirstOrder()?.parkingTicketOrder?.vehicle
    }

    fun hasSMSAlerts(): Boolean {
        return getLastParkingTicketResponse()?.alerts?.find { it.type == ParkingSessionReminderType.SMS.toString() } != null
    }

    fun hasSMSAlertProposals(): Boolean {
        return getLastParkingTicketResponse()?.alertProposals?.find { it.type == ParkingSessionReminderType.SMS.toString() } != null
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
        // find returns the first SMS proposal only, so a later proposal of the same type is never
        // checked.
        return getLastParkingTicketResponse()?.alertProposals?.find { it.type == ParkingSessionReminderType.SMS.toString() }?.confirmation?.id == SMS_CONFIRMATION_ID
    }

    fun pushReminderAllowed(): Boolean {
        return getLastParkingTicketResponse()?.alertProposals?.find { it.type == ParkingSessionReminderType.PUSH.toString() }?.reminder?.id == PUSH_REMINDER_ID
    }

    fun reminderSMSAllowed(): Boolean {
        return getLastParkingTicketResponse()?.alertProposals?.find { it.type == ParkingSessionReminderType.SMS.toString() }?.reminder?.id == SMS_REMINDER_ID
    }

    override fun isEndTimeExpertModeActive(): Boolean? {
        return getLastParkingTicketResponse()?.endTimeExpertModeActive
    }

    override fun isDayCardActive(): Boolean {
        return getLastParkingTicketResponse()?.dayCardActive ?: false
    }

    // payment status i.e. confirmed
    override fun getOrderStatus(): String {
        // Returns "" when there are no orders.
        return getLastOrder()?.status ?: ""
    }

    override fun getCity(): String? {
        return getLastParkingTicketOrder()?.city
    }

    override fun getVehiclePlate(): String? {
        return getVehicle()?.plate
    }

    override fun getVehicleCategory(): String? {
        return getVehicle()?.category
    }

    override fun getOrderId(): String {
        return shortId
    }

    fun isAutoRenewal(): Boolean {
        return getLastParkingTicketResponse()?.autoRenewal ?: false
    }

    fun setAutoRenewal(isAutoRenewal: Boolean) {
        // This changes the response held inside orders and does nothing when there is none.
        getLastParkingTicketResponse()?.autoRenewal = isAutoRenewal
    }

    fun isRenewable(): Boolean {
        return getLastParkingTicketResponse()?.isRenewable ?: false
    }

    override fun setNote(note: String?) {
        // Does nothing when parkingTicket is null.
        parkingTicket?.note = note
    }

    fun isFitPreAuthWarning(): Boolean {
        return getLastParkingTicketResponse()?.fitPreAuthWarning ?: false
    }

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
                utcToOffset(localDateTime, zoneId)
            }
        }
    }

    fun isBookmarkVehicleEditable() =
        getLastParkingTicketResponse()?.isBookmarkVehicleEditable ?: false

    override fun getLastOrder(): OrderJson? {
        return getLastOrderFrom(orders)
    }

    // order with the highest numeric id
    private fun getLastOrderFrom(orderList: List<OrderJson>): OrderJson? {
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

    override fun getLastConfirmedOrder(): OrderJson? {
        // Status must equal "confirmed" exactly.
        val confirmedOrders = orders.filter { it.status == "confirmed" }
        return getLastOrderFrom(confirmedOrders)
    }

    // order with the lowest numeric id
    fun getFirstOrder(): OrderJson? {
        var latestOrder: OrderJson? = null
        val orders = orders.iterator()
        if (orders.hasNext()) {
            latestOrder = orders.next()
            if (orders.hasNext()) {
                var minId = latestOrder.id?.toInt() ?: 0
                do {
                    val order = orders.next()
                    val id = order.id?.toInt() ?: 0
                    if (minId > id) {
                        latestOrder = order
                        minId = id
                    }
                } while (orders.hasNext())
            }
        }
        return latestOrder
    }

    fun getLastParkingTicketOrder(): ParkingTicketOrderJson? {
        // Filtering first means a newer order without a parking ticket order cannot hide an older
        // one that has it.
        val parkingTicketOrders = orders.filter { it.parkingTicketOrder != null }
        return getLastOrderFrom(parkingTicketOrders)?.parkingTicketOrder
    }

    fun getLastParkingTicketResponse(): ParkingTicketResponseJson? {
        val parkingTicketResponse = orders.filter { it.parkingTicketResponse != null }
        return getLastOrderFrom(parkingTicketResponse)?.parkingTicketResponse
    }

    fun getShoppingResponse(): ShoppingCartJson? {
        val shoppingOrders = orders.filter { it.shoppingResponse != null }
        return getLastOrderFrom(shoppingOrders)?.shoppingResponse
    }
}
