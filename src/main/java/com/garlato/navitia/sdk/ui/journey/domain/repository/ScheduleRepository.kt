/*
 * Declares a suspending fetch of stop schedules for one route and stop point, starting from a Joda
 * LocalDateTime.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.domain.ScheduleDomain
import org.joda.time.LocalDateTime

interface ScheduleRepository {

    suspend fun fetchStopSchedules(
        routeId: String,
        stopPointId: String,
        fromDateTime: LocalDateTime
    ): Result<ScheduleDomain>
}
