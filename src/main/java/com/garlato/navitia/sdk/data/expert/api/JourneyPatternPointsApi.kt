/*
 * Declares the Retrofit endpoints that fetch journey pattern points, either as a listing or by id.
 * Each endpoint is scoped to a coverage named by region or by a longitude;latitude pair, and may
 * be nested under another object's uri. Retrofit generates the implementation, and each suspend
 * method becomes one GET request that returns the raw Response. A non-2xx status therefore comes
 * back as a Response to inspect rather than as an exception, while transport failures are thrown
 * from the suspended call. Every query argument defaults to null, and Retrofit leaves null query
 * parameters out of the URL, so callers pass only the options they need.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.JourneyPatternPoints
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All eight methods share the same query options. They differ only in how the coverage is named,
 * whether a parent uri prefixes the path, and whether a single id is requested. The paths have no
 * leading slash, so they resolve relative to the base URL configured on the Retrofit instance.
 */
interface JourneyPatternPointsApi {
    /**
     * The path puts longitude before latitude, while the parameters list lat first. Retrofit fills
     * placeholders by name, so lat = 48.85 and lon = 2.35 give
     * coverage/2.35;48.85/journey_pattern_points. List arguments repeat their key once per
     * element: forbiddenUris = [a, b] sends forbidden_uris[]=a and forbidden_uris[]=b, and an
     * empty list sends nothing. since and until are joda LocalDateTime values with no time zone,
     * and Retrofit turns them into query text through its string conversion.
     */
    @GET("coverage/{lon};{lat}/journey_pattern_points")
    suspend fun getCoverageLonLatJourneyPatternPoints(@Path("lat") lat: Double, @Path("lon") lon: Double, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

    /**
     * Fetches one point by id within the coordinate coverage. Unlike the listing form it takes no
     * filter argument, though paging, depth and the other options are still sent when given.
     */
    @GET("coverage/{lon};{lat}/journey_pattern_points/{id}")
    suspend fun getCoverageLonLatJourneyPatternPointsId(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

    /**
     * Lists points beneath another object identified by uri inside the coordinate coverage. The
     * uri fills its own placeholder between the coordinates and journey_pattern_points, and filter
     * is available here as in the plain listing.
     */
    @GET("coverage/{lon};{lat}/{uri}/journey_pattern_points")
    suspend fun getCoverageLonLatUriJourneyPatternPoints(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

    /**
     * Combines a parent uri with an id, each filling its own placeholder, so the request names one
     * point reached through that object within the coordinate coverage.
     */
    @GET("coverage/{lon};{lat}/{uri}/journey_pattern_points/{id}")
    suspend fun getCoverageLonLatUriJourneyPatternPointsId(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

    /**
     * Region-named counterpart of the coordinate listing. The region string replaces the lon;lat
     * segment, and the query options are identical, including filter and the repeated list keys.
     */
    @GET("coverage/{region}/journey_pattern_points")
    suspend fun getCoverageRegionJourneyPatternPoints(@Path("region") region: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

    /**
     * Fetches one point by id in a named region. As with the other by-id forms, no filter
     * parameter exists, so narrowing relies on the remaining options.
     */
    @GET("coverage/{region}/journey_pattern_points/{id}")
    suspend fun getCoverageRegionJourneyPatternPointsId(@Path("region") region: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

    /**
     * Lists points under a parent uri within a named region, for example region fr-idf and uri
     * lines/A giving coverage/fr-idf/lines/A/journey_pattern_points before the query string is
     * added.
     */
    @GET("coverage/{region}/{uri}/journey_pattern_points")
    suspend fun getCoverageRegionUriJourneyPatternPoints(@Path("region") region: String, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

    /**
     * Most specific form: the region, parent uri and id all come from the path, and the query
     * options match the other by-id methods.
     */
    @GET("coverage/{region}/{uri}/journey_pattern_points/{id}")
    suspend fun getCoverageRegionUriJourneyPatternPointsId(@Path("region") region: String, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<JourneyPatternPoints>

}
