/*
 * Holds one parking ticket response as Gson reads it from JSON, with each property bound to its
 * JSON key by @SerializedName, and lets it travel between Android components as a Parcelable.
 * Every property is nullable, and every constructor default is null, so a key missing from the
 * payload leaves its property null rather than failing the parse. Amounts, durations, tax figures
 * and times stay as the strings received; nothing here parses, converts or checks them. The class
 * fulfils BaseTicketResponse through its overridden properties, so code typed against that
 * interface reads class, currency, timezone, timestamp, totalAmount, theme, payment methods and
 * noPayment from it. The raw posClass key is private and reached only through the posClass getter
 * in the body.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParkingTicketResponseJson(
    @SerializedName("class")
    override val clazz: String?,
    @SerializedName("proposalId")
    val proposalId: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("isVehicleEditable")
    val isVehicleEditable: Boolean?,
    @SerializedName("paidDuration")
    val paidDuration: String?,
    @SerializedName("freeDuration")
    val freeDuration: String?,
    @SerializedName("paidAndFreeDuration")
    val paidAndFreeDuration: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("isExtendable")
    val isExtendable: Boolean?,
    @SerializedName("isStoppable")
    val isStoppable: Boolean?,
    @SerializedName("isCancellable")
    val isCancellable: Boolean?,
    @SerializedName("isRenewable")
    val isRenewable: Boolean?,
    @SerializedName("autoRenewal")
    var autoRenewal: Boolean?,
    @SerializedName("parkingAmount")
    val parkingAmount: String?,
    @SerializedName("parkingTaxAmount")
    val parkingTaxAmount: String?,
    @SerializedName("parkingTaxFreeAmount")
    val parkingTaxFreeAmount: String?,
    @SerializedName("productLabel")
    val productLabel: String?,
    @SerializedName("productName")
    val productName: String?,
    @SerializedName("taxAmount")
    val taxAmount: String?,
    @SerializedName("taxFreeAmount")
    val taxFreeAmount: String?,
    @SerializedName("taxRate")
    val taxRate: String?,
    @SerializedName("tariffName")
    val tariffName: String?,
    @SerializedName("tariffLabel")
    val tariffLabel: String?,
    @SerializedName("timezone")
    override val timezone: String? = null,
    @SerializedName("endTimeChanged")
    val endTimeChanged: Boolean?,
    @SerializedName("currency")
    override val currency: String?,
    @SerializedName("timestamp")
    override val timestamp: String?,
    @SerializedName("confirmationAmount")
    val confirmationAmount: String?,
    @SerializedName("remindersAmount")
    val remindersAmount: String?,
    @SerializedName("reminderAmount")
    val reminderAmount: String?,
    @SerializedName("totalAmount")
    override val totalAmount: String?,
    @SerializedName("newTotalAmount")
    val newTotalAmount: String?,
    @SerializedName("totalAmountWithoutServiceFee")
    val totalAmountWithoutServiceFee: String?,
    @SerializedName("fitPreAuthWarning")
    val fitPreAuthWarning: Boolean?,
    @SerializedName("serviceFeeAmount")
    val serviceFeeAmount: String?,
    @SerializedName("theme")
    override val theme: String?,
    @SerializedName("withdrawalMessage")
    val withdrawalMessage: String?,
    @SerializedName("alerts")
    var alerts: ArrayList<AlertJson>?,
    @SerializedName("alertProposals")
    val alertProposals: ArrayList<AlertJson>?,
    @SerializedName("paymentMethods")
    override val paymentMethods: List<PaymentMethodJson>?,
    @SerializedName("fpsActive")
    val fpsActive: Boolean?,
    @SerializedName("noPayment")
    override val noPayment: Boolean?,
    @SerializedName("pedestrianNavigationActive")
    val pedestrianNavigationActive: Boolean?,
    @SerializedName("externalId")
    val externalId: String?,
    @SerializedName("externalAuthCode")
    val externalAuthCode: String?,
    @SerializedName("scanCodeLink")
    val scanCodeLink: String?,
    @SerializedName("confirmationTheme")
    val confirmationTheme: String?,
    @SerializedName("specificPeriodApplied")
    val specificPeriodApplied: String?,
    @SerializedName("specificPeriodStartTime")
    val specificPeriodStartTime: String?,
    @SerializedName("specificPeriodEndTime")
    val specificPeriodEndTime: String?,
    @SerializedName("parkingRefund")
    val parkingRefund: String?,
    @SerializedName("paidReduction")
    val paidReduction: String?,
    @SerializedName("newDuration")
    val newDuration: String?,
    @SerializedName("newFreeDuration")
    val newFreeDuration: String?,
    @SerializedName("newPaidDuration")
    val newPaidDuration: String?,
    @SerializedName("newPaidAndFreeDuration")
    val newPaidAndFreeDuration: String?,
    @SerializedName("endTimeExpertModeActive")
    val endTimeExpertModeActive: Boolean? = null,
    @SerializedName("endTimeExpertModeMax")
    val endTimeExpertModeMax: String? = null,
    @SerializedName("dayCardActive")
    val dayCardActive: Boolean? = null,
    @SerializedName("isBookmarkVehicleEditable")
    val isBookmarkVehicleEditable: Boolean? = null,
    @SerializedName("doors")
    val doors: List<Doors>? = null,
    @SerializedName("displayStartTime")
    val isDisplayStartTime: Boolean? = null,
    @SerializedName("posClass")
    private val _posClass: PosClassType? = null,
    @SerializedName("preferredPaymentMethod")
    val preferredPaymentMethod: String?,
    @SerializedName("evAmount")
    val evAmount: String? = null,
    @SerializedName("evChargeAmount")
    val evChargeAmount: String? = null,
    @SerializedName("evFeeAmount")
    val evFeeAmount: String? = null,
    @SerializedName("evTaxAmount")
    val evTaxAmount: String?,
    @SerializedName("newEvAmount")
    val newEvAmount: String? = null,
    @SerializedName("newEvChargeAmount")
    val newEvChargeAmount: String? = null,
    @SerializedName("newEvFeeAmount")
    val newEvFeeAmount: String? = null,
    @SerializedName("newEvTaxAmount")
    val newEvTaxAmount: String?
) : BaseTicketResponse {

    // Default position class; not serialized.
    @Transient
    @IgnoredOnParcel
    private var defaultPosClass = PosClassType.ON_STREET
    // Callers read the position class only through this getter, which never returns null. A
    // response without posClass yields ON_STREET; one that carries it returns it unchanged.
    // The getter falls back to the ON_STREET constant, so a ticket parsed by Gson or rebuilt
    // from a parcel gives the same result.
    val posClass: PosClassType
        get() = _posClass ?: PosClassType.ON_STREET
}
