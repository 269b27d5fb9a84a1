/*
 * Declares the Retrofit contract for fetching arrivals through four suspend methods that differ
 * only in how the request path is scoped: by a longitude/latitude pair or by a region name, each
 * with or without an extra uri segment. Retrofit generates the implementation, fills the path
 * placeholders by name, appends each non-null query argument and parses the body into Arrivals.
 * Every query argument defaults to null, so callers pass only the filters they need, by name. No
 * state is shared between calls, and the calls need no particular order.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Arrivals
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Because the methods are suspend and return Response, an HTTP error status does not throw: the
 * call completes with a Response whose isSuccessful is false and whose body is null, while network
 * or parsing failures are thrown from the suspending call. The return type is also declared
 * nullable, so callers must null-check both the Response and its body. All four methods take the
 * same query set, so a new query parameter has to be added to every signature for it to be usable
 * on every path.
 */
interface NextArrivalsApi {
    /**
     * Path placeholders are bound by name, not by parameter position, so although lat is declared
     * first, the URL puts lon before lat, joined by a semicolon; with default string conversion,
     * lat 48.85 and lon 2.35 give coverage/2.35;48.85/arrivals. With encoded false, Retrofit
     * percent-encodes path and query values itself, so callers pass raw text. A null query
     * argument is left out of the URL entirely. A list argument repeats its key once per element,
     * and an empty list adds nothing. LocalDateTime and Boolean values are turned into text by the
     * Retrofit instance's string conversion.
     */
    @GET("coverage/{lon};{lat}/arrivals")
    suspend fun getCoverageLonLatArrivals(
        @Path(value = "lat", encoded = false) lat: Double,
        @Path(value = "lon", encoded = false) lon: Double,
        @Query(value = "filter", encoded = false) filter: String? = null,
        @Query(value = "from_datetime", encoded = false) fromDatetime: LocalDateTime? = null,
        @Query(value = "until_datetime", encoded = false) untilDatetime: LocalDateTime? = null,
        @Query(value = "duration", encoded = false) duration: Int? = null,
        @Query(value = "depth", encoded = false) depth: Int? = null,
        @Query(value = "count", encoded = false) count: Int? = null,
        @Query(value = "start_page", encoded = false) startPage: Int? = null,
        @Query(value = "max_date_times", encoded = false) maxDateTimes: Int? = null,
        @Query(value = "forbidden_id[]", encoded = false) forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]", encoded = false) forbiddenUris: List<String>? = null,
        @Query(value = "calendar", encoded = false) calendar: String? = null,
        @Query(value = "distance", encoded = false) distance: Int? = null,
        @Query(value = "data_freshness", encoded = false) dataFreshness: String? = null,
        @Query(value = "items_per_schedule", encoded = false) itemsPerSchedule: Int? = null,
        @Query(value = "disable_geojson", encoded = false) disableGeojson: Boolean? = null,
        @Query(value = "direction_type", encoded = false) directionType: String? = null
    ): Response<Arrivals>?

    @GET("coverage/{lon};{lat}/{uri}/arrivals")
    suspend fun getCoverageLonLatUriArrivals(
        @Path(value = "lat", encoded = false) lat: Double,
        @Path(value = "lon", encoded = false) lon: Double,
        @Path(value = "uri", encoded = false) uri: String,
        @Query(value = "filter", encoded = false) filter: String? = null,
        @Query(value = "from_datetime", encoded = false) fromDatetime: LocalDateTime? = null,
        @Query(value = "until_datetime", encoded = false) untilDatetime: LocalDateTime? = null,
        @Query(value = "duration", encoded = false) duration: Int? = null,
        @Query(value = "depth", encoded = false) depth: Int? = null,
        @Query(value = "count", encoded = false) count: Int? = null,
        @Query(value = "start_page", encoded = false) startPage: Int? = null,
        @Query(value = "max_date_times", encoded = false) maxDateTimes: Int? = null,
        @Query(value = "forbidden_id[]", encoded = false) forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]", encoded = false) forbiddenUris: List<String>? = null,
        @Query(value = "calendar", encoded = false) calendar: String? = null,
        @Query(value = "distance", encoded = false) distance: Int? = null,
        @Query(value = "data_freshness", encoded = false) dataFreshness: String? = null,
        @Query(value = "items_per_schedule", encoded = false) itemsPerSchedule: Int? = null,
        @Query(value = "disable_geojson", encoded = false) disableGeojson: Boolean? = null,
        @Query(value = "direction_type", encoded = false) directionType: String? = null
    ): Response<Arrivals>?


    @GET("coverage/{region}/arrivals")
    suspend fun getCoverageRegionArrivals(
        @Path(value = "region", encoded = false) region: String,
        @Query(value = "filter", encoded = false) filter: String? = null,
        @Query(value = "from_datetime", encoded = false) fromDatetime: LocalDateTime? = null,
        @Query(value = "until_datetime", encoded = false) untilDatetime: LocalDateTime? = null,
        @Query(value = "duration", encoded = false) duration: Int? = null,
        @Query(value = "depth", encoded = false) depth: Int? = null,
        @Query(value = "count", encoded = false) count: Int? = null,
        @Query(value = "start_page", encoded = false) startPage: Int? = null,
        @Query(value = "max_date_times", encoded = false) maxDateTimes: Int? = null,
        @Query(value = "forbidden_id[]", encoded = false) forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]", encoded = false) forbiddenUris: List<String>? = null,
        @Query(value = "calendar", encoded = false) calendar: String? = null,
        @Query(value = "distance", encoded = false) distance: Int? = null,
        @Query(value = "data_freshness", encoded = false) dataFreshness: String? = null,
        @Query(value = "items_per_schedule", encoded = false) itemsPerSchedule: Int? = null,
        @Query(value = "disable_geojson", encoded = false) disableGeojson: Boolean? = null,
        @Query(value = "direction_type", encoded = false) directionType: String? = null
    ): Response<Arrivals>?

    @GET("coverage/{region}/{uri}/arrivals")
    suspend fun getCoverageRegionUriArrivals(
        @Path(value = "region", encoded = false) region: String,
        @Path(value = "uri", encoded = false) uri: String,
        @Query(value = "filter", encoded = false) filter: String? = null,
        @Query(value = "from_datetime", encoded = false) fromDatetime: LocalDateTime? = null,
        @Query(value = "until_datetime", encoded = false) untilDatetime: LocalDateTime? = null,
        @Query(value = "duration", encoded = false) duration: Int? = null,
        @Query(value = "depth", encoded = false) depth: Int? = null,
        @Query(value = "count", encoded = false) count: Int? = null,
        @Query(value = "start_page", encoded = false) startPage: Int? = null,
        @Query(value = "max_date_times", encoded = false) maxDateTimes: Int? = null,
        @Query(value = "forbidden_id[]", encoded = false) forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]", encoded = false) forbiddenUris: List<String>? = null,
        @Query(value = "calendar", encoded = false) calendar: String? = null,
        @Query(value = "distance", encoded = false) distance: Int? = null,
        @Query(value = "data_freshness", encoded = false) dataFreshness: String? = null,
        @Query(value = "items_per_schedule", encoded = false) itemsPerSchedule: Int? = null,
        @Query(value = "disable_geojson", encoded = false) disableGeojson: Boolean? = null,
        @Query(value = "direction_type", encoded = false) directionType: String? = null
    ): Response<Arrivals>?
}
