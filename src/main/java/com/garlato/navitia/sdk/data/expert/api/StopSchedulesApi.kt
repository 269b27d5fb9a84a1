/*
 * Declares a Retrofit interface with three suspend calls that fetch stop schedules and decode the
 * body as StopSchedules. All three share the same sixteen optional query parameters. They differ
 * only in the URL prefix: none, a longitude;latitude coverage, or a named region coverage followed
 * by an object uri. Each call returns the whole Response, so non-2xx statuses reach the caller
 * inside it rather than as an exception, while I/O failures still throw.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.StopSchedules
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrieve stop schedules.
 *
 * The native response is a [StopSchedules]
 */
interface StopSchedulesApi {

  /**
   * The path is relative, so it is resolved against the Retrofit instance's base URL. Any argument
   * left null is dropped from the query string, so a call with no arguments sends a bare request.
   * Each element of forbiddenId or forbiddenUris becomes its own repeated forbidden_id[]= or
   * forbidden_uris[]= pair. LocalDateTime values are written by the instance's string converter,
   * or by toString() if none handles them.
   */
  @GET("stop_schedules")
  suspend fun getStopSchedules(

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

  ): Response<StopSchedules>

  /**
   * The template puts lon before lat even though lat is declared first. Retrofit fills
   * placeholders by name, so swapping the two annotation names would silently query the wrong
   * point. For lon 2.35, lat 48.85 and uri X, the path becomes
   * coverage/2.35;48.85/X/stop_schedules, with each Double rendered by toString(). Query
   * parameters behave as in getStopSchedules.
   */
  @GET("coverage/{lon};{lat}/{uri}/stop_schedules")
  suspend fun getCoverageLonLatUriStopSchedules(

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

  ): Response<StopSchedules>

  /**
   * Region and uri are required path segments, so unlike getStopSchedules this call is always
   * scoped to one named coverage and one object. The query parameters are the same and are also
   * omitted when null.
   */
  @GET("coverage/{region}/{uri}/stop_schedules")
  suspend fun getCoverageRegionUriStopSchedules(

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

  ): Response<StopSchedules>

}
