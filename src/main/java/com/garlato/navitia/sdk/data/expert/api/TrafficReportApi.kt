/*
 * Declares a Retrofit service with four suspend GET calls that fetch traffic reports for a
 * coverage area, chosen either by a "lon;lat" pair or a region name and optionally narrowed to one
 * object uri. All four take the same optional query filters, and Retrofit leaves out any query
 * whose argument is null. Each returns Response<TrafficReports>, so a non-2xx status comes back as
 * an unsuccessful response instead of an exception, while a network failure still throws from the
 * call.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.TrafficReports
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TrafficReportApi {

    /**
     * Path values bind by name, not by parameter order, so lat=48.85 and lon=2.35 build
     * coverage/2.35;48.85/traffic_reports even though lat is declared first. List filters repeat
     * their key, e.g. forbidden_uris[]=a&forbidden_uris[]=b.
     */
    @GET("coverage/{lon};{lat}/traffic_reports")
    suspend fun getCoverageLonLatTrafficReports(
        @Path(value = "lat") lat: Double,
        @Path(value = "lon") lon: Double,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null
    ): Response<TrafficReports>

    /**
     * Retrofit percent-encodes region as a single path segment, so a "/" inside it does not add
     * segments.
     */
    @GET("coverage/{region}/traffic_reports")
    suspend fun getCoverageRegionTrafficReports(
        @Path(value = "region") region: String,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null
    ): Response<TrafficReports>

    /**
     * Coordinates bind as in the lon;lat call, with uri added as one more segment before
     * traffic_reports.
     */
    @GET("coverage/{lon};{lat}/{uri}/traffic_reports")
    suspend fun getCoverageLonLatUriTrafficReports(
        @Path(value = "lat") lat: Double,
        @Path(value = "lon") lon: Double,
        @Path(value = "uri") uri: String,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null
    ): Response<TrafficReports>

    /**
     * Both region and uri are encoded path segments, so a uri such as "lines/L1" is sent as
     * lines%2FL1 and not as two segments.
     */
    @GET("coverage/{region}/{uri}/traffic_reports")
    suspend fun getCoverageRegionUriTrafficReports(
        @Path(value = "region") region: String,
        @Path(value = "uri") uri: String,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null
    ): Response<TrafficReports>
}
