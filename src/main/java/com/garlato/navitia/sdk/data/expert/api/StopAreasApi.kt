package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.StopAreas
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit binds these calls; an HTTP error status does not throw, so callers check isSuccessful.
 * Query arguments left null are omitted from the URL. In the coordinate paths, longitude comes
 * before latitude.
 */
interface StopAreasApi {

    @GET("coverage/{region}/stop_areas")
    suspend fun getCoverageRegionStopAreas(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>

    @GET("coverage/{region}/stop_areas/{id}")
    suspend fun getCoverageRegionStopAreasId(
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
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>

    @GET("coverage/{region}/{uri}/stop_areas")
    suspend fun getCoverageRegionUriStopAreas(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>

    @GET("coverage/{region}/{uri}/stop_areas/{id}")
    suspend fun getCoverageRegionUriStopAreasId(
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
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>

    @GET("coverage/{lon};{lat}/stop_areas")
    suspend fun getCoverageLonLatStopAreas(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>

    @GET("coverage/{lon};{lat}/stop_areas/{id}")
    suspend fun getCoverageLonLatStopAreasId(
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
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>

    @GET("coverage/{lon};{lat}/{uri}/stop_areas")
    suspend fun getCoverageLonLatUriStopAreas(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>

    @GET("coverage/{lon};{lat}/{uri}/stop_areas/{id}")
    suspend fun getCoverageLonLatUriStopAreasId(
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
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<StopAreas>
}
