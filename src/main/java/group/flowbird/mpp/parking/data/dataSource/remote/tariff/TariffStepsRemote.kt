package group.flowbird.mpp.parking.data.dataSource.remote.tariff

import com.google.gson.annotations.SerializedName

/**
 * One step of a tariff_steps answer.
 */
data class TariffStepsRemote(
    @SerializedName("amount") val amount: String,
    @SerializedName("duration") val duration: String,
    @SerializedName("paidDuration") val paidDuration: String?,
    @SerializedName("paidAndFreeDuration") val paidAndFreeDuration: String?,
    @SerializedName("freeDuration") val freeDuration: String?,
    @SerializedName("endTime") val endTime: String?,
)
