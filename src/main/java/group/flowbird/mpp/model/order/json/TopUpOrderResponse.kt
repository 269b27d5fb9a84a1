/*
 * Holds a top-up order response that Gson reads from JSON and that can be passed through a Parcel.
 * It carries the amounts, fees, payment methods and transactions, and keeps the raw top-up steps
 * private. Those steps are exposed through a getter that builds a new map, sorted by key with
 * StepsComparator, on each access.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Comparator

@Parcelize
data class TopUpOrderResponse(
    @SerializedName("class") val cls: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("timestamp") val timestamp: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("topUpCustomAmountAllowed") val topUpCustomAmountAllowed: Boolean = true,
    @SerializedName("topUpFeeTaxRate") val topUpFeeTaxRate: String? = null,
    @SerializedName("topUpAmount") val topUpAmount: Double? = null,
    @SerializedName("topUpFeeTaxAmount") val topUpFeeTaxAmount: String? = null,
    @SerializedName("topUpFee") val topUpFee: Double? = null,
    @SerializedName("totalAmount") val totalAmount: Double? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("topUpSteps") private val steps: Map<Long, TopUpFee?>? = null,
    @SerializedName("parkFacility") val parkFacility: String? = null,
    @SerializedName("suggestTokenization") val suggestTokenization: Boolean = false,
    @SerializedName("paymentMethods") val paymentMethods: List<PaymentMethodJson> = listOf(),
    @SerializedName("transactions") val transactions: List<TransactionJson> = listOf()
): Parcelable {

    // Steps sorted by their amount key
    val topUpSteps: Map<Long, TopUpFee?>?
        get() = steps?.toSortedMap(
            StepsComparator()
        )

    /**
     * Being inner, each instance holds a reference to its enclosing response, though the
     * comparison itself never uses it.
     */
    inner class StepsComparator : Comparator<Long>{
        override fun compare(item1: Long, item2: Long): Int {
            // Orders keys in ascending numeric order, so keys 500, 100 and 1000 come out as 100,
            // 500, 1000.
            return item1.compareTo(item2)
        }
    }
}
