/*
 * Holds a fine-order confirmation parsed from JSON by Gson and exposes it through
 * ConfirmationModel. Most values come from the fine response of the latest entry in orders, and
 * each getter runs that search again. Getters using !! throw NullPointerException when there is no
 * order, no fine response or no such field. The companion removes empty vehicle arrays from the
 * body before parsing and turns syntax errors into null.
 */
package group.flowbird.mpp.model.order.json

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.enumeration.TicketMode
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.order.ConfirmationModel
import kotlinx.parcelize.Parcelize
import java.util.Currency

@Parcelize
data class FineOrderConfirmation(
    @SerializedName("id") private val id: String,
    @SerializedName("shortId") val shortId: String,
    @SerializedName("customer") private val customer: String?,
    @SerializedName("platform") override var platform: String?,
    @SerializedName("orders") override val orders: List<FineOrderJson> = listOf(),
    @SerializedName("fine") val fine: FineDetailsJson? = null,
    @SerializedName("note") override var note: String? = null
) : ConfirmationModel {

    override fun getAmount(flowbirdRepository: FlowbirdRepository?, paymentMethodType: PaymentMethodType?): String {
        // Both arguments are ignored; the result is the parking amount of the latest order's fine
        // response.
        return lastOrder?.fineResponse?.parkingAmount!!
    }

    override val currencyCode
        get() = this.lastOrder?.fineResponse?.currency

    override val currency: Currency?
        get() = currencyCode?.let { Currency.getInstance(it) }

    override val orderId
        get() = shortId



    fun getFineLegalId(): String? = this.lastOrder?.fineResponse?.fineLegalId

    // Order with the highest numeric id; a missing id counts as 0
    override val lastOrder: FineOrderJson?
        get() {
        // Ids "2", "10" and null compare as 2, 10 and 0, so the order with id "10" wins. A
        // non-numeric id throws NumberFormatException, and an empty list gives null.
        return orders.maxByOrNull { it.id?.toInt() ?: 0 }
    }

    override val lastConfirmedOrder: FineOrderJson?
        get() {
        // Only an exact, case-sensitive "confirmed" status counts; with no such order the result
        // is null.
        return orders.filter { it.status == "confirmed" }.maxByOrNull { it.id?.toInt() ?: 0 }
    }

    override val orderStatus
        get() = lastOrder!!.status

    override val city
        get() = lastOrder?.fineResponse?.city!!

    override val vehicleCategory
        get() = lastOrder?.fineResponse?.vehicle?.category

    override val vehiclePlate
        get() = lastOrder?.fineResponse?.vehicle?.plate

    override val parkFacility
        get() = lastOrder?.fineResponse?.parkFacility

    override val productType
        get() = ProductType.FINE

    /**
     * Assigned values are discarded.
     */
    override var ticketMode: TicketMode
        get() = TicketMode.CREATE
        set(ticketMode) {
    }

    // The ticket mode of a fine is always CREATE

    override val totalAmount: String
        get() = lastOrder?.fineResponse?.totalAmount!!

    override val totalAmountWithoutServiceFee
        get() = lastOrder?.fineResponse?.totalAmountWithoutServiceFee ?: "0"

    override val paymentMethods
        get() = lastOrder?.fineResponse?.paymentMethods

    companion object {

        /**
         * Removes an empty "vehicle" array from the body before parsing it.
         */
        fun replaceVehicleArray(body: JsonObject?): FineOrderConfirmation? {

            return try {
                // Gson's JsonObject.toString() emits compact JSON, so the literals match an empty
                // vehicle array with its separating comma, whether it is followed or preceded by
                // another field, or alone. A null body parses to null.
                val confirmationLegalAsString = body?.toString()?.replace("\"vehicle\":[],", "")
                    ?.replace(",\"vehicle\":[]", "")
                    ?.replace("\"vehicle\":[]", "")
                Gson().fromJson(confirmationLegalAsString, FineOrderConfirmation::class.java)
            } catch (e: JsonSyntaxException) {
                // Only syntax errors are mapped to null; any other exception propagates to the
                // caller.
                null
            }
        }
    }

    /**
     * Fines report no operator and have end-time expert mode and day cards switched off.
     */
    override val operator: String?
        get() = null

    override val isEndTimeExpertModeActive
        get() = false

    override val isDayCardActive
        get() = false
}
