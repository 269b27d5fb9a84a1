/*
 * Parcelable, Gson-mapped charging tariff whose per-kWh and per-minute amounts are formatted as
 * currency strings through ParkeonUtils, using the Currency looked up from the currency code.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Currency
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tariff(
        @SerializedName("id") val id: String,
        @SerializedName("computationMode") val computationMode: String,
        @SerializedName("currency") val currency: String,
        @SerializedName("amountPerKWH") val amountPerKWH: Float,
        @SerializedName("amountPerMinute") val amountPerMinute: Float) : Parcelable {

    fun getTariffPerKWH(): String = ParkeonUtils.adaptCurrencyPositionToSymbol(
            amountPerKWH, Currency.getInstance(currency))

    /**
     * Multiplies the per-minute amount by the minute count before formatting, so 0.05 per minute
     * over 30 minutes formats 1.5.
     */
    fun getTariffPerTime(nbMinute: Int): String = ParkeonUtils.adaptCurrencyPositionToSymbol(
            amountPerMinute * nbMinute, Currency.getInstance(currency))
}
