/*
 * Declares Retrofit suspend endpoints that return Calendars, scoped by a longitude;latitude pair
 * or a region, optionally through a uri segment, and either listing calendars or addressing one by
 * id. Every method accepts the same eight optional query filters in the same order, so a call site
 * can switch endpoints by changing only the path arguments. Null filters are left out of the URL,
 * and HTTP failures come back through Response instead of being thrown.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Calendars
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarsApi {
    /**
     * The path puts lon before lat: lat = 43.6 and lon = 1.44 give coverage/1.44;43.6/calendars.
     * startDate and endDate are plain strings that are only query-encoded, so the caller owns
     * their format. Each list filter repeats its key once per element, and an empty list adds no
     * pairs.
     */
    @GET("coverage/{lon};{lat}/calendars")
    suspend fun getCoverageLonLatCalendars(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("distance") distance: Int? = null
    ): Response<Calendars>

    /**
     * The id goes after calendars, and the paging and date filters still apply. Passing named
     * arguments keeps the lat and lon Doubles from being swapped, which the compiler cannot
     * detect.
     */
    @GET("coverage/{lon};{lat}/calendars/{id}")
    suspend fun getCoverageLonLatCalendarsId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("id") id: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("distance") distance: Int? = null
    ): Response<Calendars>

    @GET("coverage/{lon};{lat}/{uri}/calendars")
    suspend fun getCoverageLonLatUriCalendars(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("distance") distance: Int? = null
    ): Response<Calendars>

    /**
     * The region is path-encoded, so a value containing a slash or a space is escaped and stays
     * one segment after coverage.
     */
    @GET("coverage/{region}/calendars")
    suspend fun getCoverageRegionCalendars(
        @Path("region") region: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("distance") distance: Int? = null
    ): Response<Calendars>

    @GET("coverage/{region}/calendars/{id}")
    suspend fun getCoverageRegionCalendarsId(
        @Path("region") region: String,
        @Path("id") id: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("distance") distance: Int? = null
    ): Response<Calendars>

    @GET("coverage/{region}/{uri}/calendars")
    suspend fun getCoverageRegionUriCalendars(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("start_date") startDate: String? = null,
        @Query("end_date") endDate: String? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("distance") distance: Int? = null
    ): Response<Calendars>
}
