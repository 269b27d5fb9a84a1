package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * One hourly tariff step of a user type in an all_options answer.
 */
data class HourlyStepsRemote(
    @SerializedName("amount") val amount: String,
    @SerializedName("duration") val duration: String,
    @SerializedName("paidDuration") val paidDuration: String?,
    @SerializedName("paidAndFreeDuration") val paidAndFreeDuration: String?,
    @SerializedName("freeDuration") val freeDuration: String?,
    @SerializedName("endTime") val endTime: String?,
)
