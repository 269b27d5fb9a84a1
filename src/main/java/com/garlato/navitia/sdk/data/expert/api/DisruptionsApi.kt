package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Disruptions
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Available disruptions
 */

interface DisruptionsApi {
    /**
     * Get disruptions
     *
     * @param lat Latitude of the point
     * @param lon Longitude of the point
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{lon};{lat}/disruptions")
    suspend fun getCoverageLonLatDisruptions(
        @Path("lat")
        lat: Double,
        @Path("lon")
        lon: Double,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>

    /**
     * Get details on disruptions informations
     *
     * @param lat Latitude of the point
     * @param lon Longitude of the point
     * @param id id of disruption
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{lon};{lat}/disruptions/{id}")
    suspend fun getCoverageLonLatDisruptionsId(
        @Path("lat")
        lat: Double,
        @Path("lon")
        lon: Double,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>

    /**
     * Get details on disruptions informations
     *
     * @param lat Latitude of the point
     * @param lon Longitude of the point
     * @param uri Id of the object which lines you want to return
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{lon};{lat}/{uri}/disruptions")
    suspend fun getCoverageLonLatUriDisruptions(
        @Path("lat")
        lat: Double,
        @Path("lon")
        lon: Double,
        @Path("uri")
        uri: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>

    /**
     * Get details on disruptions informations
     *
     * @param lat Latitude of the point
     * @param lon Longitude of the point
     * @param uri Id of the object which lines you want to return
     * @param id id of disruption
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{lon};{lat}/{uri}/disruptions/{id}")
    suspend fun getCoverageLonLatUriDisruptionsId(
        @Path("lat")
        lat: Double,
        @Path("lon")
        lon: Double,
        @Path("uri")
        uri: String,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>

    /**
     * Get details on disruptions informations
     *
     * @param region Id of the region
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{region}/disruptions")
    suspend fun getCoverageRegionDisruptions(
        @Path("region")
        region: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>

    /**
     * Get details on disruptions informations
     *
     * @param region Id of the region
     * @param id id of disruption
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{region}/disruptions/{id}")
    suspend fun getCoverageRegionDisruptionsId(
        @Path("region")
        region: String,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>

    /**
     * Get details on disruptions informations
     *
     * @param region Id of the region
     * @param uri Id of the object which lines you want to return
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{region}/{uri}/disruptions")
    suspend fun getCoverageRegionUriDisruptions(
        @Path("region")
        region: String,
        @Path("uri")
        uri: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>

    /**
     * Get details on disruptions informations
     *
     * @param region Id of the region
     * @param uri Id of the object which lines you want to return
     * @param id id of disruption
     * @param startPage The page of the result
     * @param count The number of objects per page
     * @param depth level of depth of the objects you want to return
     * @param forbiddenId filters some modes from the response
     * @param externalCode get objects from their external codes
     * @param odtLevel get stop_times according to a odt level
     * @param dataFreshness Define how fresh the data are. Can be base_shedule (only theoretical data) or adapted_schedule (theoretical and real-time data)
     * @return [Disruptions]
     */
    @GET("coverage/{region}/{uri}/disruptions/{id}")
    suspend fun getCoverageRegionUriDisruptionsId(
        @Path("region")
        region: String,
        @Path("uri")
        uri: String,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("original_id")
        originalId: String? = null
    ): Response<Disruptions>
}
