package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Datasets
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path value is bound by its name, not by its position. The coordinate variants declare lat
 * before lon, but the URL puts lon first: lat = 48.85 and lon = 2.35 give
 * "coverage/2.35;48.85/datasets". Callers passing arguments by position must keep lat first, or
 * the two values end up swapped in the URL.
 */
interface DatasetsApi {

    /**
     * Get a list of the loaded datasets
     *
     * List all the datasets loaded at this coordinates Ex.
     *
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param filter A pt object filters to apply to the request.
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{lon};{lat}/datasets")
    suspend fun getCoverageLonLatDatasets(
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
    ): Response<Datasets>

    /**
     * Get information about a dataset
     *
     * Returns the detail of a dataset Ex.
     *
     * @param lat Latitude of the coordinate
     * @param lon Longitude of the coordinate
     * @param id Unique identifier
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{lon};{lat}/datasets/{id}")
    suspend fun getCoverageLonLatDatasetsId(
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
    ): Response<Datasets>

    /**
     * Get a list of the loaded datasets relative to a resource
     *
     * List all the datasets loaded in the resource Ex.
     *
     * @param lat Latitude of the coordinate
     * @param lon Longitude of the coordinate
     * @param uri Unique identifier of the resource
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param filter A pt object filters to apply to the request.
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{lon};{lat}/{uri}/datasets")
    suspend fun getCoverageLonLatUriDatasets(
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
    ): Response<Datasets>

    /**
     * Get information about the dataset of a resource
     *
     * Returns the details of a dataset of a resource Ex.
     *
     * @param lat Latitude of the coordinate
     * @param lon Longitude of the coordinate
     * @param uri Unique identifier of the resource
     * @param id Unique identifier
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{lon};{lat}/{uri}/datasets/{id}")
    suspend fun getCoverageLonLatUriDatasetsId(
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
    ): Response<Datasets>

    /**
     * Get a list of the loaded datasets
     *
     * List all the datasets loaded in this coverage Ex.
     *
     * @param region Unique id of a region
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param filter A pt object filters to apply to the request.
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{region}/datasets")
    suspend fun getCoverageRegionDatasets(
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
    ): Response<Datasets>

    /**
     * Get information about a dataset
     *
     * Returns the detail of a dataset Ex.
     *
     * @param region Unique id of a region
     * @param id Unique identifier
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{region}/datasets/{id}")
    suspend fun getCoverageRegionDatasetsId(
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
    ): Response<Datasets>

    /**
     * Get a list of the loaded datasets relative to a resource
     *
     * List all the datasets loaded in the resource Ex.
     *
     * @param region Unique id of a region
     * @param uri Unique identifier of the resource
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param filter A pt object filters to apply to the request.
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{region}/{uri}/datasets")
    suspend fun getCoverageRegionUriDatasets(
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
    ): Response<Datasets>

    /**
     * Get information about the dataset of a resource
     *
     * Returns the details of a dataset of a resource Ex.
     *
     * @param region Unique id of a region
     * @param uri Unique identifier of the resource
     * @param id Unique identifier
     * @param startPage Specify the starting page of the results
     * @param count Specify the number of elements by page
     * @param depth Maximum depth of embedded objects
     * @param forbiddenId Ids of objects to hide (same format as in the URL)
     * @param forbiddenUris Deprecated: forbidden_id[] must be used (Forbidden URI)
     * @param externalCode A code which identifies objects and it's unique by kind (not only in this kind)
     * @param headsign Filter by headsign
     * @param odtLevel Filter by ODT (On-Demand Transport) level
     * @param dataFreshness Indicate which kind of public transportation data to return (`base_schedule` or
     * `adapted_schedule`) Available: base_schedule, adapted_schedule
     * @param distance Distance in meters from the coord for places_nearby (coordinate is set with "?lon=&lat=" in the url
     * @param since Filters elements, the query only applies to the data that is between the dates indicated (works also
     * with since or until separately)
     * @param until Filters elements, the query only applies to the data which is between the dates indicated (works also
     * with since or until separatly)
     * @param disableGeojson this parameter can heavily cut down the size of the output
     * @param disableDisruption remove disruptions from the response
     * @param tags If not empty, only vehicle_journeys with one of the given tags will be returned.
     * @return [Response]<[Datasets]>
     */
    @GET("coverage/{region}/{uri}/datasets/{id}")
    suspend fun getCoverageRegionUriDatasetsId(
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
    ): Response<Datasets>
}
