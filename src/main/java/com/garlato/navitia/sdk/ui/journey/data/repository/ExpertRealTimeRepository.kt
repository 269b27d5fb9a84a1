/*
 * Fetches real-time availability for the point of interest nearest a coordinate from the Expert
 * pois API, querying bike-share stations or car parks depending on the RealTimeType. availabililty
 * opens a ticker channel and keeps it in availabilityChannel so that cancelAvailabililty, called
 * from elsewhere, can stop the wait. It runs one fetch on the first tick and maps the first
 * returned POI into a PoiDomain. The private fetchers report SSL errors as NetworkFailure, but
 * availabililty turns every failure into FetchRealTimeFailure.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.data.expert.ExpertSdk
import com.garlato.navitia.sdk.data.expert.Pois
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBssRealTimeFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchCarParkRealTimeFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRealTimeFailure
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.data.toPoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject
import javax.net.ssl.SSLException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.take

/**
 * RealTime data layer implementation
 * Fetch PoiDomain from Expert Pois REST API
 */
internal class ExpertRealTimeRepository @Inject constructor() : RealTimeRepository {

  /**
   * Each call to availabililty overwrites this field, so cancelAvailabililty only reaches the
   * channel of the latest call.
   */
  private var availabilityChannel: ReceiveChannel<Unit>? = null

  /**
   * Fetch BSS POI from Expert API
   */
  private suspend fun fetchBssPois(latLng: LatLng): Result<Pois> {
    return try {
      // The coordinate goes longitude first, then latitude, joined by ";" passed through
      // TextUtils.htmlEncode: for longitude 2.35 and latitude 48.85 the path ends in "coord/2.35",
      // the encoded separator, then "48.85".
      val response = ExpertSdk.getInstance().poisApi.getCoverageRegionUriPois(
        coverage = JourneyUI.instance.config.coverage,
        uri = "poi_types/poi_type:amenity:bicycle_rental/coord/${latLng.longitude}${TextUtils.htmlEncode(";")}${latLng.latitude}",
        depth = 10,
        extCodeType = listOf("bss_stands")
      )
      // A null body fails the non-null cast and throws, which the generic catch below turns into
      // FetchBssRealTimeFailure.
      if (response.isSuccessful) Result.success(response.body() as Pois)
      else Result.fail(FetchBssRealTimeFailure())
    } catch (sslException: SSLException) {
      // This catch must stay above the Exception catch, because SSLException is an Exception and
      // would otherwise fall into the generic branch.
      Result.fail(NetworkFailure())
    } catch (ex: Exception) {
      ex.printStackTrace()
      Result.fail(FetchBssRealTimeFailure())
    }
  }

  /**
   * Fetch car park POI from Expert API
   */
  private suspend fun fetchCarParkPois(latLng: LatLng): Result<Pois> {
    return try {
      // The request matches the bike-share one except for the poi type and the ext code type.
      val response = ExpertSdk.getInstance().poisApi.getCoverageRegionUriPois(
        coverage = JourneyUI.instance.config.coverage,
        uri = "poi_types/poi_type:amenity:parking/coord/${latLng.longitude}${TextUtils.htmlEncode(";")}${latLng.latitude}",
        depth = 10,
        extCodeType = listOf("car_park")
      )
      if (response.isSuccessful) Result.success(response.body() as Pois)
      else Result.fail(FetchCarParkRealTimeFailure())
    } catch (sslException: SSLException) {
      Result.fail(NetworkFailure())
    } catch (ex: Exception) {
      ex.printStackTrace()
      Result.fail(FetchCarParkRealTimeFailure())
    }
  }

  /**
   * availability of POI, every 30s
   */
  override suspend fun availabililty(
    type: RealTimeType,
    coords: LatLng
  ): Result<PoiDomain> {
    // This default is returned when the flow ends without a tick, for instance when the channel is
    // cancelled before its first element.
    var result: Result<Pois> = Result.fail(FetchRealTimeFailure())
    // The first tick fires at once
    ticker(30000, 0)
      .also { ticker ->
        availabilityChannel = ticker
        try {
        // Once take(1) has one element the flow completes, and consumeAsFlow then cancels the
        // ticker channel, so no further ticks run.
        ticker.consumeAsFlow().take(1)
          .collect {
            // Only the first tick is fetched: each caller waits for one result (RoadmapViewModel
            // once per item, GuidanceViewModel from its own 30 s Timer).
            result = when (type) {
              RealTimeType.BSS_RENT,
              RealTimeType.BSS_PUT_BACK -> fetchBssPois(coords)
              RealTimeType.CAR_PARK_PRM,
              RealTimeType.CAR_PARK -> fetchCarParkPois(coords)
            }
          }
        } catch (e: CancellationException) {
          // Cancelling the channel surfaces here as a CancellationException and is swallowed.
          // ensureActive rethrows it only if the calling coroutine itself was cancelled.
          currentCoroutineContext().ensureActive()
        }
      }
    // Only the first POI is mapped, and an empty list also yields FetchRealTimeFailure.
    return if (result.hasFailed()) Result.fail(FetchRealTimeFailure())
    else result.get().pois.firstOrNull()?.let { Result.success(it.toPoiDomain()) }
      ?: Result.fail(FetchRealTimeFailure())
  }

  override fun cancelAvailabililty() {
    // This does nothing if availabililty has never run.
    availabilityChannel?.cancel()
  }
}
