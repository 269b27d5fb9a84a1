/*
 * Declares the companies endpoints of a transit API as a Retrofit service interface, in eight
 * variants: the coverage is addressed either by a "lon;lat" coordinate pair or by a region name,
 * optionally scoped under another object's uri, and optionally narrowed to one company id. Each
 * method is a suspend function that Retrofit's generated proxy turns into an HTTP GET built from
 * the path template plus whichever query arguments are non-null. All eight share the same paging,
 * depth, exclusion, time-window and output-trimming query parameters and return the raw Response
 * wrapping a Companies body.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Companies
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The paths have no leading slash, so Retrofit resolves them against the base URL the instance was
 * built with, which Retrofit requires to end with "/". Every query argument defaults to null, and
 * Retrofit leaves a null query argument out of the URL entirely, so callers pass only the filters
 * they need. List arguments such as "tags[]" repeat the key once per element, for example tags =
 * listOf("a", "b") gives "tags[]=a&tags[]=b". An empty list adds nothing.
 */
interface CompaniesApi {

    /**
     * Path placeholders are bound by name, not by argument order, so lat is declared first but lon
     * still comes first in the URL. For example, lon = 2.35 and lat = 48.85 produce
     * "coverage/2.35;48.85/companies". Because the return type is Response rather than Companies,
     * a non-2xx status does not throw. Callers must check isSuccessful, since body() is null on
     * failure, while network errors still surface as exceptions from the suspend call.
     */
    @GET("coverage/{lon};{lat}/companies")
    suspend fun getCoverageLonLatCompanies(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>

    /**
     * Fetches a single company by id within a coordinate-addressed coverage. Unlike the list
     * variant, it accepts no "filter" query argument. The id is URL-encoded by Retrofit as a
     * normal path segment, so reserved characters in it are escaped rather than splitting the
     * path.
     */
    @GET("coverage/{lon};{lat}/companies/{id}")
    suspend fun getCoverageLonLatCompaniesId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>

    /**
     * Lists the companies linked to another object, which is named by uri, inside a
     * coordinate-addressed coverage. Because Retrofit encodes path values by default, a uri
     * containing "/" is sent as "%2F" inside one segment and is not expanded into several
     * segments.
     */
    @GET("coverage/{lon};{lat}/{uri}/companies")
    suspend fun getCoverageLonLatUriCompanies(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>

    /**
     * Combines the uri scope with a single company id, so both are encoded as separate path
     * segments. As with the other id variants, this signature has no "filter" argument.
     */
    @GET("coverage/{lon};{lat}/{uri}/companies/{id}")
    suspend fun getCoverageLonLatUriCompaniesId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>

    /**
     * Addresses the coverage by region name instead of coordinates and otherwise mirrors the
     * coordinate list variant. The since and until values are turned into query strings by a
     * registered converter factory's string converter if one is present, and otherwise by
     * LocalDateTime.toString().
     */
    @GET("coverage/{region}/companies")
    suspend fun getCoverageRegionCompanies(
        @Path("region") region: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>

    /**
     * Fetches one company by id within a named region. It takes the same query arguments as the
     * region list call except "filter".
     */
    @GET("coverage/{region}/companies/{id}")
    suspend fun getCoverageRegionCompaniesId(
        @Path("region") region: String,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>

    /**
     * Lists companies related to the object named by uri inside a named region. The uri goes
     * through the same single-segment encoding as in the coordinate form.
     */
    @GET("coverage/{region}/{uri}/companies")
    suspend fun getCoverageRegionUriCompanies(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>

    /**
     * This is the most specific variant: region, related object uri and company id all come from
     * path arguments. It has no "filter" argument, so exactly one company is selected by its path
     * alone.
     */
    @GET("coverage/{region}/{uri}/companies/{id}")
    suspend fun getCoverageRegionUriCompaniesId(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null
    ): Response<Companies>
}
