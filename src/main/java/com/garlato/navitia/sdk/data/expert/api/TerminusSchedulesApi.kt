/*
 * Declares a Retrofit interface with three suspend calls that fetch terminus schedules and decode
 * the body as TerminusSchedules. The parameter list copies the stop schedules calls exactly:
 * sixteen optional query values, plus optional path segments for a coordinate or region coverage
 * and an object uri. Because each call returns Response, the caller must check isSuccessful and
 * read the body or error body itself. Only transport failures surface as exceptions.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.TerminusSchedules
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrieve terminus schedules.
 *
 * The native response is a [TerminusSchedules]
 */
interface TerminusSchedulesApi {

  /**
   * This unscoped call takes no path arguments, and every query value defaults to null. Retrofit
   * leaves null values out entirely, so a filter or other setting is sent only when it is given.
   * The list parameters expand into one repeated key per element. An empty list adds no pairs at
   * all.
   */
  @GET("terminus_schedules")
  suspend fun getTerminusSchedules(

    @Query("filter")
    filter: String? = null,

    @Query("from_datetime")
    fromDatetime: LocalDateTime? = null,

    @Query("until_datetime")
    untilDatetime: LocalDateTime? = null,

    @Query("duration")
    duration: Int? = null,

    @Query("depth")
    depth: Int? = null,

    @Query("count")
    count: Int? = null,

    @Query("start_page")
    startPage: Int? = null,

    @Query("max_date_times")
    maxDateTimes: Int? = null,

    @Query("forbidden_id[]")
    forbiddenId: List<String>? = null,

    @Query("forbidden_uris[]")
    forbiddenUris: List<String>? = null,

    @Query("calendar")
    calendar: String? = null,

    @Query("distance")
    distance: Int? = null,

    @Query("data_freshness")
    dataFreshness: String? = null,

    @Query("items_per_schedule")
    itemsPerSchedule: Int? = null,

    @Query("disable_geojson")
    disableGeojson: Boolean? = null,

    @Query("direction_type")
    directionType: String? = null

  ): Response<TerminusSchedules>

  /**
   * The URL lists {lon};{lat} while the function declares lat before lon. Named arguments avoid
   * mixing them up, since both are Double and the compiler cannot catch a swap. For example, lat
   * 48.85 and lon 2.35 give coverage/2.35;48.85/{uri}/terminus_schedules. The query parameters are
   * handled as in getTerminusSchedules.
   */
  @GET("coverage/{lon};{lat}/{uri}/terminus_schedules")
  suspend fun getCoverageLonLatUriTerminusSchedules(

    @Path("lat")
    lat: Double,

    @Path("lon")
    lon: Double,

    @Path("uri")
    uri: String,

    @Query("filter")
    filter: String? = null,

    @Query("from_datetime")
    fromDatetime: LocalDateTime? = null,

    @Query("until_datetime")
    untilDatetime: LocalDateTime? = null,

    @Query("duration")
    duration: Int? = null,

    @Query("depth")
    depth: Int? = null,

    @Query("count")
    count: Int? = null,

    @Query("start_page")
    startPage: Int? = null,

    @Query("max_date_times")
    maxDateTimes: Int? = null,

    @Query("forbidden_id[]")
    forbiddenId: List<String>? = null,

    @Query("forbidden_uris[]")
    forbiddenUris: List<String>? = null,

    @Query("calendar")
    calendar: String? = null,

    @Query("distance")
    distance: Int? = null,

    @Query("data_freshness")
    dataFreshness: String? = null,

    @Query("items_per_schedule")
    itemsPerSchedule: Int? = null,

    @Query("disable_geojson")
    disableGeojson: Boolean? = null,

    @Query("direction_type")
    directionType: String? = null

  ): Response<TerminusSchedules>

  /**
   * The coverage is selected by region name instead of coordinates. Region and uri are non-null
   * and are substituted into the path in that order. The remaining query parameters stay optional
   * and are omitted when null, as in the other two calls.
   */
  @GET("coverage/{region}/{uri}/terminus_schedules")
  suspend fun getCoverageRegionUriTerminusSchedules(

    @Path("region")
    region: String,

    @Path("uri")
    uri: String,

    @Query("filter")
    filter: String? = null,

    @Query("from_datetime")
    fromDatetime: LocalDateTime? = null,

    @Query("until_datetime")
    untilDatetime: LocalDateTime? = null,

    @Query("duration")
    duration: Int? = null,

    @Query("depth")
    depth: Int? = null,

    @Query("count")
    count: Int? = null,

    @Query("start_page")
    startPage: Int? = null,

    @Query("max_date_times")
    maxDateTimes: Int? = null,

    @Query("forbidden_id[]")
    forbiddenId: List<String>? = null,

    @Query("forbidden_uris[]")
    forbiddenUris: List<String>? = null,

    @Query("calendar")
    calendar: String? = null,

    @Query("distance")
    distance: Int? = null,

    @Query("data_freshness")
    dataFreshness: String? = null,

    @Query("items_per_schedule")
    itemsPerSchedule: Int? = null,

    @Query("disable_geojson")
    disableGeojson: Boolean? = null,

    @Query("direction_type")
    directionType: String? = null

  ): Response<TerminusSchedules>

}
