/*
 * Builds TariffGeneralInfo from either of two sources: the options payload paired with one user
 * type, or a standalone tariff response. Both paths default missing booleans to false and a
 * missing fps amount to "0". Both send their steps through TariffStepMapper, so the result has the
 * same shape whichever endpoint supplied it.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.UserTypesRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import javax.inject.Inject

class TariffGeneralInfoMapper @Inject constructor(
    private val tariffStepMapper: TariffStepMapper
) {
    /**
     * startTime, currency and timezone come from the parent payload, and every other field comes
     * from the user type.
     */
    fun mapParkingOptions(
        parkingOptionsRemote: ParkingOptionsRemote,
        userTypesRemote: UserTypesRemote
    ): TariffGeneralInfo {
        // Absent hourlySteps give an empty list, and hideLegalInformation is set only on this
        // path.
        return TariffGeneralInfo(
            startTime = parkingOptionsRemote.startTime,
            currency = parkingOptionsRemote.currency,
            timezone = parkingOptionsRemote.timezone,
            endTimeExpertModeActive = userTypesRemote.endTimeExpertModeActive ?: false,
            endTimeExpertModeMax = userTypesRemote.endTimeExpertModeMax,
            fpsActive = userTypesRemote.fpsActive ?: false,
            fpsAmount = userTypesRemote.fpsAmount ?: "0",
            hourlySteps = userTypesRemote.hourlySteps?.map { tariffStepMapper.mapHourlySteps(it) } ?: emptyList(),
            hideLegalInformation = userTypesRemote.hideLegalInformation
        )
    }
    /**
     * hideLegalInformation is not passed here, so TariffGeneralInfo's own default applies to
     * tariff responses.
     */
    fun mapTariff(data: TariffRemote): TariffGeneralInfo {
        // tariffStepRemotes is mapped without a null fallback, unlike hourlySteps in
        // mapParkingOptions.
        return TariffGeneralInfo(
            startTime = data.startTime,
            currency = data.currency,
            timezone = data.timezone,
            endTimeExpertModeActive = data.endTimeExpertModeActive ?: false,
            endTimeExpertModeMax = data.endTimeExpertModeMax,
            fpsActive = data.fpsActive ?: false,
            fpsAmount = data.fpsAmount ?: "0",
            hourlySteps = data.tariffStepRemotes.map { tariffStepMapper.mapTariffSteps(it) }
        )
    }
}
