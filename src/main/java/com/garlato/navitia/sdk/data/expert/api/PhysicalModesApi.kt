package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PhysicalModes
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The coordinate variants put longitude before latitude in the path ("{lon};{lat}"), though the
 * parameters are declared lat first. Retrofit fills placeholders by name, so reordering the
 * parameters is harmless. Swapping the two values at a call site still yields a valid request, but
 * for another place, with no error raised. For example, lon = 2.35 and lat = 48.85 give
 * "coverage/2.35;48.85/physical_modes".
 */
interface PhysicalModesApi {

    /**
     * Access to the list of all the coverage physical modes
     *
     * @param lat  (required)
     * @param lon  (required)
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param filter Filter your request (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{lon};{lat}/physical_modes")
    suspend fun getCoverageLonLatPhysicalModes(@Path("lat") lat: Double, @Path("lon") lon: Double, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>

    /**
     * Access to one physical mode
     *
     * @param lat  (required)
     * @param lon  (required)
     * @param id id of the requested object (required)
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{lon};{lat}/physical_modes/{id}")
    suspend fun getCoverageLonLatPhysicalModesId(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>

    /**
     * Access to the list of all the uri physical modes
     *
     * @param lat  (required)
     * @param lon  (required)
     * @param uri The unique identifier of the object
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param filter Filter your request (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{lon};{lat}/{uri}/physical_modes")
    suspend fun getCoverageLonLatUriPhysicalModes(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>

    /**
     * Access to one physical mode
     *
     * @param lat  (required)
     * @param lon  (required)
     * @param uri The unique identifier of the object
     * @param id id of the requested object (required)
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{lon};{lat}/{uri}/physical_modes/{id}")
    suspend fun getCoverageLonLatUriPhysicalModesId(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>

    /**
     * Access to the list of all the region physical modes
     *
     * @param region The region to search in or the unique identifier of the requested object (required)
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param filter Filter your request (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{region}/physical_modes")
    suspend fun getCoverageRegionPhysicalModes(@Path("region") region: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>

    /**
     * Access to one physical mode
     *
     * @param region The region to search in or the unique identifier of the requested object (required)
     * @param id id of the requested object (required)
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{region}/physical_modes/{id}")
    suspend fun getCoverageRegionPhysicalModesId(@Path("region") region: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>

    /**
     * Access to the list of all the uri physical modes
     *
     * @param region The region to search in or the unique identifier of the requested object (required)
     * @param uri The unique identifier of the object
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param filter Filter your request (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{region}/{uri}/physical_modes")
    suspend fun getCoverageRegionUriPhysicalModes(@Path("region") region: String, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>

    /**
     * Access to one physical mode
     *
     * @param region The region to search in or the unique identifier of the requested object (required)
     * @param uri The unique identifier of the object
     * @param id id of the requested object (required)
     * @param startPage The page number of the ressources to display (optional)
     * @param count The number of ressources to display per page (optional)
     * @param depth The depth of objects (optional)
     * @param forbiddenId Forbidden uris (optional)
     * @param forbiddenUris Alias for forbidden_id (optional)
     * @param externalCode An external code to query (optional)
     * @param headsign Physical mode headsign (optional)
     * @param odtLevel ODT integration level (optional)
     * @param dataFreshness Define the freshness of data to use (optional)
     * @param distance Distance (optional)
     * @param since Start date and time (optional)
     * @param until End date and time (optional)
     * @param disableGeojson Disable geojson in response (optional)
     * @param disableDisruption Hide disrupted objects (optional)
     * @param tags List of free tags. Only returns objects linked with all the specified tags. (optional)
     * @return [Response]<[PhysicalModes]>
     */
    @GET("coverage/{region}/{uri}/physical_modes/{id}")
    suspend fun getCoverageRegionUriPhysicalModesId(@Path("region") region: String, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null): Response<PhysicalModes>
}
