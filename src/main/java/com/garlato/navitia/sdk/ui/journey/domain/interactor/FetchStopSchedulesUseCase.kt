/*
 * Fetches the schedules of one stop point on one route from a given start date and time through
 * the schedule repository, and returns them as a Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor

import com.garlato.navitia.sdk.engine.toolbox.base.BaseAsyncUseCase
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.ScheduleDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.ScheduleRepository
import javax.inject.Inject
import org.joda.time.LocalDateTime

class FetchStopSchedulesUseCase @Inject constructor(private val scheduleRepository: ScheduleRepository) :
    BaseAsyncUseCase<ScheduleDomain, FetchStopSchedulesUseCase.Params>() {

    override suspend fun execute(params: Params): Result<ScheduleDomain> {
        // The repository takes the route id before the stop point id, which is the reverse of the
        // order in Params.
        val result = scheduleRepository.fetchStopSchedules(params.routeId, params.stopPointId, params.fromDateTime)
        return if (result.hasFailed()) Result.fail(result.failure()) else Result.success(result.get())
    }

    data class Params(val stopPointId: String, val routeId: String, val fromDateTime: LocalDateTime)
}
