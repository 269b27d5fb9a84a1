package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The tariff of a user type at a point of sale: its steps, in the currency and time zone of the
 * park facility, and whether the end time may be picked freely (expert mode) up to a maximum.
 */
@Parcelize
data class TariffGeneralInfo(
    val startTime: String?,
    val currency: String?,
    val timezone: String?,
    val endTimeExpertModeActive: Boolean,
    val endTimeExpertModeMax: String?,
    val fpsActive: Boolean,
    val fpsAmount: String,
    val hourlySteps: List<TariffStep>,
    val hideLegalInformation: Boolean? = null
) : Parcelable {
    @IgnoredOnParcel
    val tariffSteps: List<TariffStep> get() = hourlySteps

    @IgnoredOnParcel
    val timeZone: String? get() = timezone

    @IgnoredOnParcel
    val isEndTimeExpertModeActive: Boolean get() = endTimeExpertModeActive
}
