/*
 * Models a point-of-sale tariff as one of four variants, each a Gson-mapped data class made
 * Parcelable by @Parcelize, so it can travel in Android bundles. Callers branch on the variant to
 * read its own pricing fields and read the shared currency directly.
 */
package group.flowbird.mpp.model.pojo.map.pos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over this type can cover the four subclasses exhaustively without an else
 * branch.
 */
sealed class TariffInformation : Parcelable {
    /**
     * Nullable in every variant, so callers must handle a tariff with no currency.
     */
    abstract val currency: String?

    @Parcelize
    data class StandardTariff(
        @SerializedName("basePrice") val basePrice: Float,
        @SerializedName("dailyCap") val dailyCap: Double,
        @SerializedName("currency") override val currency: String?,
    ) : TariffInformation()

    /**
     * The rush-hour start and end times stay as raw strings and no parsing happens here.
     */
    @Parcelize
    data class RushHoursTariff(
        @SerializedName("rate") val rate: Float,
        @SerializedName("rushHourRate") val rushHourRate: Float,
        @SerializedName("dailyRate") val dailyRate: Float,
        @SerializedName("rushHourStartTime") val rushHourStartTime: String,
        @SerializedName("rushHourEndTime") val rushHourEndTime: String,
        @SerializedName("includeSaturday") val includeSaturday: Boolean,
        @SerializedName("includeSunday") val includeSunday: Boolean,
        @SerializedName("currency") override val currency: String?,
    ) : TariffInformation()

    /**
     * The schedule list is nullable, so an absent list is different from an empty one.
     */
    @Parcelize
    data class TimeBlockTariff(
        @SerializedName("schedules") val schedules: List<TimeBlockSchedules>?,
        @SerializedName("currency") override val currency: String?,
    ) : TariffInformation()

    /**
     * Carries a daily rate next to its schedules, unlike TimeBlockTariff, which has only
     * schedules.
     */
    @Parcelize
    data class TimeSlotTariff(
        @SerializedName("dailyRate") val dailyRate: Float,
        @SerializedName("schedules") val schedules: List<TimeSlotSchedules>?,
        @SerializedName("currency") override val currency: String?,
    ) : TariffInformation()
}
