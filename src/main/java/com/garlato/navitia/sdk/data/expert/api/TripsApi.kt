package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Trips
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TripsApi {

    /**
     * @param lat latitude
     * @param lon longitude
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param filter Filter your objects with a specific attribute
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{lon};{lat}/trips")
    suspend fun getCoverageLonLatTrips(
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
    ): Response<Trips>

    /**
     * @param lat latitude
     * @param lon longitude
     * @param id Trip id
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{lon};{lat}/trips/{id}")
    suspend fun getCoverageLonLatTripsId(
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
    ): Response<Trips>

    /**
     * @param lat latitude
     * @param lon longitude
     * @param uri Id (or uri) of an object used as filter
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param filter Filter your objects with a specific attribute
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{lon};{lat}/{uri}/trips")
    suspend fun getCoverageLonLatUriTrips(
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
    ): Response<Trips>

    /**
     * @param lat latitude
     * @param lon longitude
     * @param uri Id (or uri) of an object used as filter
     * @param id Trip id
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{lon};{lat}/{uri}/trips/{id}")
    suspend fun getCoverageLonLatUriTripsId(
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
    ): Response<Trips>

    /**
     * @param region region
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param filter Filter your objects with a specific attribute
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{region}/trips")
    suspend fun getCoverageRegionTrips(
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
    ): Response<Trips>

    /**
     * @param region region
     * @param id Trip id
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{region}/trips/{id}")
    suspend fun getCoverageRegionTripsId(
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
    ): Response<Trips>

    /**
     * @param region region
     * @param uri Id (or uri) of an object used as filter
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param filter Filter your objects with a specific attribute
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{region}/{uri}/trips")
    suspend fun getCoverageRegionUriTrips(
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
    ): Response<Trips>

    /**
     * @param region region
     * @param uri Id (or uri) of an object used as filter
     * @param id Trip id
     * @param startPage The page number of the resources
     * @param count The number of the items in the page
     * @param depth Degree of precision of objects
     * @param forbiddenId Forbidden id(s)
     * @param forbiddenUris Forbidden uri(s)
     * @param externalCode Filter by external code
     * @param headsign Filter by headsign
     * @param odtLevel Filter by On Demand Transport (ODT) level
     * @param dataFreshness Selection of the data freshness
     * @param distance Distance to the requested coordinates
     * @param since Start of the time frame (used with until)
     * @param until End of the time frame (used with since)
     * @param disableGeojson Remove the geojson part of the response
     * @param disableDisruption Disable disruptions in the response
     * @param tags Filter by tags
     * @return [Trips]
     */
    @GET("coverage/{region}/{uri}/trips/{id}")
    suspend fun getCoverageRegionUriTripsId(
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
    ): Response<Trips>

}
