/*
 * Converts the two remote step shapes into one TariffStep model. Hourly steps come from the
 * options payload, and tariff steps come from a tariff response. Both feed
 * TariffGeneralInfo.hourlySteps, so the defaults here decide what callers see whichever source was
 * used.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.HourlyStepsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffStepsRemote
import group.flowbird.mpp.parking.data.repository.model.TariffStep
import javax.inject.Inject

class TariffStepMapper @Inject constructor() {
    /**
     * A null paidAndFreeDuration or freeDuration becomes an empty string, and amount, duration,
     * paidDuration and endTime are copied as they are.
     */
    fun mapHourlySteps(hourlyStepsRemote: HourlyStepsRemote): TariffStep {
        return TariffStep(
            amount = hourlyStepsRemote.amount,
            duration = hourlyStepsRemote.duration,
            paidDuration = hourlyStepsRemote.paidDuration,
            paidAndFreeDuration = hourlyStepsRemote.paidAndFreeDuration ?: "",
            freeDuration = hourlyStepsRemote.freeDuration ?: "",
            endTime = hourlyStepsRemote.endTime
        )
    }


    /**
     * Applies the same defaults as mapHourlySteps, so the two sources give identical results; any
     * change to one should be made to both.
     */
    fun mapTariffSteps(data: TariffStepsRemote): TariffStep {
        return TariffStep(
            amount = data.amount,
            duration = data.duration,
            paidDuration = data.paidDuration,
            paidAndFreeDuration = data.paidAndFreeDuration ?: "",
            freeDuration = data.freeDuration ?: "",
            endTime = data.endTime
        )
    }
}
