package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.RouteSchedules
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RouteSchedulesApi {
    /**
     * Retrieve the route schedules of an object around the source point
     * @param lat  (required) Latitude
     * @param lon  (required) Longitude
     * @param uri  (required) The object on which you request the schedules
     * @param filter  (optional) Filter applied to the objects
     * @param fromDatetime  (optional) The datetime from which you want the schedules
     * @param untilDatetime  (optional) Filters all results until the given datetime
     * @param duration  (optional) Maximum duration between datetime and the result
     * @param depth  (optional) The depth of objects
     * @param count  (optional) Maximum number of objects in the returned paginated result
     * @param startPage  (optional) Number of the first returned page
     * @param maxDateTimes  (optional) Maximum number of datetimes in a schedule
     * @param forbiddenId  (optional) Objects to exclude from the response, defined by their ID
     * @param forbiddenUris  (optional) Objects to exclude from the response, defined by their URI
     * @param calendar  (optional) Calendar the used vehicles must be associated with
     * @param distance  (optional) Distance in meters to find a stop point around a coordinate
     * @param dataFreshness  (optional) Freshness of the data used: base_schedule, adapted_schedule or realtime
     * @param itemsPerSchedule  (optional) Number of departures in the schedules
     * @param disableGeojson  (optional) `true` Does not return geojson objects in the result. `false` Returns geojson objects in the result.
     * @param directionType  (optional) Traversal direction of the route: `forward` or `backward`
     */
    @GET("coverage/{lon};{lat}/{uri}/route_schedules")
    suspend fun getCoverageLonLatUriRouteSchedules(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Query("filter") filter: String? = null, @Query("from_datetime") fromDatetime: LocalDateTime? = null, @Query("until_datetime") untilDatetime: LocalDateTime? = null, @Query("duration") duration: Int? = null, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("max_date_times") maxDateTimes: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("calendar") calendar: String? = null, @Query("distance") distance: Int? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("items_per_schedule") itemsPerSchedule: Int? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("direction_type") directionType: String? = null): Response<RouteSchedules>

    /**
     * Retrieve the route schedules of an object in a region
     * @param region  (required) ID of a region
     * @param uri  (required) The object on which you request the schedules
     * @param filter  (optional) Filter applied to the objects
     * @param fromDatetime  (optional) The datetime from which you want the schedules
     * @param untilDatetime  (optional) Filters all results until the given datetime
     * @param duration  (optional) Maximum duration between datetime and the result
     * @param depth  (optional) The depth of objects
     * @param count  (optional) Maximum number of objects in the returned paginated result
     * @param startPage  (optional) Number of the first returned page
     * @param maxDateTimes  (optional) Maximum number of datetimes in a schedule
     * @param forbiddenId  (optional) Objects to exclude from the response, defined by their ID
     * @param forbiddenUris  (optional) Objects to exclude from the response, defined by their URI
     * @param calendar  (optional) Calendar the used vehicles must be associated with
     * @param distance  (optional) Distance in meters to find a stop point around a coordinate
     * @param dataFreshness  (optional) Freshness of the data used: base_schedule, adapted_schedule or realtime
     * @param itemsPerSchedule  (optional) Number of departures in the schedules
     * @param disableGeojson  (optional) `true` Does not return geojson objects in the result. `false` Returns geojson objects in the result.
     * @param directionType  (optional) Traversal direction of the route: `forward` or `backward`
     */
    @GET("coverage/{region}/{uri}/route_schedules")
    suspend fun getCoverageRegionUriRouteSchedules(@Path("region") region: String, @Path("uri") uri: String, @Query("filter") filter: String? = null, @Query("from_datetime") fromDatetime: LocalDateTime? = null, @Query("until_datetime") untilDatetime: LocalDateTime? = null, @Query("duration") duration: Int? = null, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("max_date_times") maxDateTimes: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("calendar") calendar: String? = null, @Query("distance") distance: Int? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("items_per_schedule") itemsPerSchedule: Int? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("direction_type") directionType: String? = null): Response<RouteSchedules>

    /**
     * Retrieve route schedules
     * @param filter  (optional) Filter applied to the objects
     * @param fromDatetime  (optional) The datetime from which you want the schedules
     * @param untilDatetime  (optional) Filters all results until the given datetime
     * @param duration  (optional) Maximum duration between datetime and the result
     * @param depth  (optional) The depth of objects
     * @param count  (optional) Maximum number of objects in the returned paginated result
     * @param startPage  (optional) Number of the first returned page
     * @param maxDateTimes  (optional) Maximum number of datetimes in a schedule
     * @param forbiddenId  (optional) Objects to exclude from the response, defined by their ID
     * @param forbiddenUris  (optional) Objects to exclude from the response, defined by their URI
     * @param calendar  (optional) Calendar the used vehicles must be associated with
     * @param distance  (optional) Distance in meters to find a stop point around a coordinate
     * @param dataFreshness  (optional) Freshness of the data used: base_schedule, adapted_schedule or realtime
     * @param itemsPerSchedule  (optional) Number of departures in the schedules
     * @param disableGeojson  (optional) `true` Does not return geojson objects in the result. `false` Returns geojson objects in the result.
     * @param directionType  (optional) Traversal direction of the route: `forward` or `backward`
     */
    @GET("route_schedules")
    suspend fun getRouteSchedules(@Query("filter") filter: String? = null, @Query("from_datetime") fromDatetime: LocalDateTime? = null, @Query("until_datetime") untilDatetime: LocalDateTime? = null, @Query("duration") duration: Int? = null, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("max_date_times") maxDateTimes: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("calendar") calendar: String? = null, @Query("distance") distance: Int? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("items_per_schedule") itemsPerSchedule: Int? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("direction_type") directionType: String? = null): Response<RouteSchedules>

}
