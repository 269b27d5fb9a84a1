package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The server's answer about a fine (FPS) being paid: the fine itself (legal id, date, amounts,
 * reductions, until when it can be paid), where and for which vehicle it was issued, and how it can
 * be paid.
 */
@Parcelize
data class FineResponseJson(
    @SerializedName("class")
    override val clazz: String?,
    @SerializedName("currency")
    override val currency: String?,
    @SerializedName("totalAmount")
    override val totalAmount: String?,
    @SerializedName("paymentMethods")
    override val paymentMethods: List<PaymentMethodJson>?,
    @SerializedName("noPayment")
    override val noPayment: Boolean?,
    @SerializedName("timestamp")
    override val timestamp: String?,
    @SerializedName("theme")
    override val theme: String?,
    @SerializedName("timezone")
    override val timezone: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("parkFacility")
    val parkFacility: String?,
    @SerializedName("vehicle")
    val vehicle: VehicleJson?,
    @SerializedName("fineLegalId")
    val fineLegalId: String?,
    @SerializedName("statementDateTime")
    val statementDateTime: String?,
    @SerializedName("statementStreetAddress")
    val statementStreetAddress: String? = null,
    @SerializedName("validityDateTime")
    val validityDateTime: String? = null,
    @SerializedName("reducedDateTime")
    val reducedDateTime: String?,
    @SerializedName("fineAmount")
    val fineAmount: String?,
    @SerializedName("fineDiscountAmount")
    val fineDiscountAmount: String?,
    @SerializedName("fineAlreadyPaidAmount")
    val fineAlreadyPaidAmount: String?,
    @SerializedName("parkingAmount")
    val parkingAmount: String?,
    @SerializedName("totalAmountWithoutServiceFee")
    val totalAmountWithoutServiceFee: String?,
) : BaseTicketResponse, Parcelable
