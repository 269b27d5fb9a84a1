/*
 * Declares a Retrofit service for reading vehicle journeys, with each endpoint exposed as a
 * suspend call that returns the whole HTTP Response around a VehicleJourneys body. The endpoints
 * differ only in how the request is scoped: by a longitude;latitude pair or a region name,
 * optionally narrowed by a uri segment or a single id, plus one unscoped top-level path. All of
 * them share the same optional query set for paging, depth, exclusions, time window and tags. The
 * methods hold no state and can be called in any order. The paths are relative, so they resolve
 * against the base URL of the Retrofit instance that creates this interface.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.VehicleJourneys
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime. Any query argument left at its null default is
 * dropped from the URL entirely rather than sent empty. Because the return type is Response, a
 * non-2xx status does not throw: callers must check isSuccessful and handle a null body, while
 * network failures still surface as exceptions from the suspend call.
 */
interface VehicleJourneysApi {

    @GET("coverage/{lon};{lat}/{uri}/vehicle_journeys")
    suspend fun getCoverageLonLatUriVehicleJourneys(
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
    ): Response<VehicleJourneys>

    /**
     * Adds the journey id as a final path segment under the coordinate-plus-uri scope. This
     * variant has no filter parameter, so a filter cannot be sent on this path through this
     * method.
     */
    @GET("coverage/{lon};{lat}/{uri}/vehicle_journeys/{id}")
    suspend fun getCoverageLonLatUriVehicleJourneysId(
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
    ): Response<VehicleJourneys>

    /**
     * The same coordinate scope without the uri segment. The Double values are written with their
     * default string form, so lon=2.35, lat=48.85 yields "coverage/2.35;48.85/vehicle_journeys".
     */
    @GET("coverage/{lon};{lat}/vehicle_journeys")
    suspend fun getCoverageLonLatVehicleJourneys(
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
    ): Response<VehicleJourneys>

    /**
     * Fetches by id under the coordinate scope. The paging, depth and time-window queries are
     * still accepted and appended whenever they are non-null, even though the path already names
     * one journey.
     */
    @GET("coverage/{lon};{lat}/vehicle_journeys/{id}")
    suspend fun getCoverageLonLatVehicleJourneysId(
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
    ): Response<VehicleJourneys>

    /**
     * The region is inserted as a single encoded path segment. A region string containing "/" or
     * ";" therefore arrives escaped instead of adding extra path levels.
     */
    @GET("coverage/{region}/{uri}/vehicle_journeys")
    suspend fun getCoverageRegionUriVehicleJourneys(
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
    ): Response<VehicleJourneys>

    /**
     * This is the most specific region form, with region, uri and id all in the path. As with the
     * other id endpoints, there is no filter argument.
     */
    @GET("coverage/{region}/{uri}/vehicle_journeys/{id}")
    suspend fun getCoverageRegionUriVehicleJourneysId(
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
    ): Response<VehicleJourneys>

    /**
     * Returns the journeys for a whole region. filter is passed through verbatim as one query
     * value; any characters it contains are percent-encoded by Retrofit, not interpreted here.
     */
    @GET("coverage/{region}/vehicle_journeys")
    suspend fun getCoverageRegionVehicleJourneys(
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
    ): Response<VehicleJourneys>

    /**
     * Looks up one journey by id inside a region. An empty id would still produce a trailing
     * "vehicle_journeys/" path, since nothing here checks its value.
     */
    @GET("coverage/{region}/vehicle_journeys/{id}")
    suspend fun getCoverageRegionVehicleJourneysId(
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
    ): Response<VehicleJourneys>

    /**
     * This is the only endpoint without a coverage prefix, so it resolves directly against the
     * base URL. Each list argument repeats its key once per element, so tags=["a","b"] becomes
     * "tags[]=a&tags[]=b", and an empty list adds no parameter at all. since and until are turned
     * into strings by the Retrofit instance's string converter, or by toString when none is
     * registered.
     */
    @GET("vehicle_journeys")
    suspend fun getVehicleJourneys(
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
    ): Response<VehicleJourneys>

}
