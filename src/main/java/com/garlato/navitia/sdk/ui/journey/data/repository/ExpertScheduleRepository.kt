/*
 * Fetches real-time stop schedules for one route at one stop point from the Expert stop_schedules
 * API and maps the reply into a ScheduleDomain. Errors come back as a failed Result instead of
 * being thrown: NetworkFailure for SSL errors, FetchSchedulesFailure otherwise.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.garlato.navitia.sdk.data.expert.StopSchedules
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.FetchSchedulesFailure
import com.garlato.navitia.sdk.ui.journey.data.toScheduleDomain
import com.garlato.navitia.sdk.ui.journey.domain.ScheduleDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.ScheduleRepository
import javax.inject.Inject
import javax.net.ssl.SSLException
import org.joda.time.LocalDateTime

/**
 * Real Time Schedule fetcher data implementation
 */
internal class ExpertScheduleRepository @Inject constructor() : ScheduleRepository {

  /**
   * fetch StopSchedule API and map into ScheduleDomain
   */
  override suspend fun fetchStopSchedules(
    routeId: String,
    stopPointId: String,
    fromDateTime: LocalDateTime
  ): Result<ScheduleDomain> {
    return try {
      // With routeId "R1" and stopPointId "SP1" the uri is "routes/R1/stop_points/SP1". The
      // request asks for realtime data starting at fromDateTime, with duration 1.
      val response = JourneyUI.instance.expertSdk.stopSchedulesApi.getCoverageRegionUriStopSchedules(
        region = JourneyUI.instance.config.coverage,
        uri = "routes/$routeId/stop_points/$stopPointId",
        dataFreshness = "realtime",
        fromDatetime = fromDateTime,
        duration = 1
      )
      // A null body fails the non-null cast and is caught below as FetchSchedulesFailure.
      if (response.isSuccessful) Result.success((response.body() as StopSchedules).toScheduleDomain())
      else Result.fail(FetchSchedulesFailure())
    } catch (sslException: SSLException) {
      // This catch sits before the Exception catch because SSLException is a subclass of
      // Exception.
      Result.fail(NetworkFailure())
    } catch (ex: Exception) {
      ex.printStackTrace()
      Result.fail(FetchSchedulesFailure())
    }
  }
}
