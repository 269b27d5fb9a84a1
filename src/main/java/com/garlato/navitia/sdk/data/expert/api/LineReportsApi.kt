package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.LineReports
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit binds these calls. Returning Response instead of LineReports means an HTTP error status
 * does not throw: the call completes, and callers must check isSuccessful, since the body is null
 * on failure. Any query argument left null is omitted from the URL, so the defaults send only the
 * path. A list argument repeats its key once per element, for example
 * filter_status[]=a&filter_status[]=b. An empty list adds nothing. In the coordinate paths,
 * longitude comes before latitude even though lat is declared first. For example, lat 48.85 and
 * lon 2.35 give coverage/2.35;48.85/line_reports. Path values are URL-encoded, so a uri holding a
 * slash stays one segment.
 */
interface LineReportsApi {

    /**
     * Getting list of line reports of a network or on one specific line_report
     *
     * @param region Region ID, required for some object
     * @param uri The id of an object
     * @param since The active period is between since and until params
     * @param until The active period is between since and until params
     * @param filterStatus Filter on the status of disruption
     * @return [Response]<[LineReports]>
     */
    @GET("coverage/{region}/{uri}/line_reports")
    suspend fun getCoverageRegionUriLineReports(@Path("region") region: String, @Path("uri") uri: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("filter_status[]") filterStatus: List<String>? = null): Response<LineReports>

    /**
     * Getting list of line reports of a network or on one specific line_report
     *
     * @param region Region ID, required for some object
     * @param since The active period is between since and until params
     * @param until The active period is between since and until params
     * @param filterStatus Filter on the status of disruption
     * @return [Response]<[LineReports]>
     */
    @GET("coverage/{region}/line_reports")
    suspend fun getCoverageRegionLineReports(@Path("region") region: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("filter_status[]") filterStatus: List<String>? = null): Response<LineReports>

    /**
     * Getting list of line reports of a network or on one specific line_report
     *
     * @param lat Latitude
     * @param lon Longitude
     * @param uri The id of an object
     * @param since The active period is between since and until params
     * @param until The active period is between since and until params
     * @param filterStatus Filter on the status of disruption
     * @return [Response]<[LineReports]>
     */
    @GET("coverage/{lon};{lat}/{uri}/line_reports")
    suspend fun getCoverageLonLatUriLineReports(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("filter_status[]") filterStatus: List<String>? = null): Response<LineReports>

    /**
     * Getting list of line reports of a network or on one specific line_report
     *
     * @param lat Latitude
     * @param lon Longitude
     * @param since The active period is between since and until params
     * @param until The active period is between since and until params
     * @param filterStatus Filter on the status of disruption
     * @return [Response]<[LineReports]>
     */
    @GET("coverage/{lon};{lat}/line_reports")
    suspend fun getCoverageLonLatLineReports(@Path("lat") lat: Double, @Path("lon") lon: Double, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("filter_status[]") filterStatus: List<String>? = null): Response<LineReports>
}
