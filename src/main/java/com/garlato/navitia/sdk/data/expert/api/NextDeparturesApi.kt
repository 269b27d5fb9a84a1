/*
 * Declares the Retrofit contract for fetching departures, mirroring the arrivals interface path
 * for path and parameter for parameter, but ending in /departures and parsing the body into
 * Departures. Retrofit generates the implementation, and each suspend method fills its named path
 * placeholders and appends the non-null query arguments. Each method returns the raw Response, so
 * the caller can inspect status and headers. The four methods scope the request by coordinates or
 * by region, each with or without a uri segment, and they share no state.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Departures
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Unlike the arrivals interface, every method here declares a non-null Response, so callers only
 * null-check the body, which Retrofit leaves null on non-2xx statuses while exposing errorBody;
 * transport failures are thrown from the suspending call instead. Since all query arguments
 * default to null, callers should pass them as named arguments, which keeps call sites correct
 * even if the parameter list is reordered.
 */
interface NextDeparturesApi {
    /**
     * The path puts lon before lat, joined by a semicolon, even though lat is the first parameter.
     * Retrofit binds by placeholder name, so lat 45.76 and lon 4.83 yield
     * coverage/4.83;45.76/departures. Swapping the two names in the template would silently query
     * a different point.
     */
    @GET("coverage/{lon};{lat}/departures")
    suspend fun getCoverageLonLatDepartures(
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
    ): Response<Departures>

    /**
     * Adds a uri segment between the coordinates and departures. With encoded false, Retrofit
     * percent-encodes reserved characters in it, so passing an already-encoded uri would encode
     * its percent signs a second time.
     */
    @GET("coverage/{lon};{lat}/{uri}/departures")
    suspend fun getCoverageLonLatUriDepartures(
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
    ): Response<Departures>


    /**
     * Scopes the request by a region name instead of coordinates. A two-entry forbiddenUris list
     * becomes two forbidden_uris[] parameters, one per entry, with the brackets in the key
     * percent-encoded because encoded is false. An empty or null list adds nothing.
     */
    @GET("coverage/{region}/departures")
    suspend fun getCoverageRegionDepartures(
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
    ): Response<Departures>

    /**
     * Combines the region and uri segments. Duration and count are sent as plain integers and
     * disableGeojson as true or false. Any argument left null is omitted, so the request carries
     * no value for it.
     */
    @GET("coverage/{region}/{uri}/departures")
    suspend fun getCoverageRegionUriDepartures(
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
    ): Response<Departures>
}
