package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One step of a tariff: paying amount buys duration (paid plus free time), ending at endTime.
 * Free and paid-and-free durations are empty when the server gave none.
 */
@Parcelize
data class TariffStep(
    val amount: String,
    val duration: String,
    val paidDuration: String?,
    val paidAndFreeDuration: String,
    val freeDuration: String,
    val endTime: String?
) : Parcelable
