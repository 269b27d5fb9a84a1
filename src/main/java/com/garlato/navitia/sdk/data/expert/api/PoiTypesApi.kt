package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PoiTypes
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PoiTypesApi {

    /**
     *  Retrieves the list of poi_types belonging to a specific coord.
     *
     * @param lon  (required)
     * @param lat  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param filter  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{lon};{lat}/poi_types")
    suspend fun getCoverageLonLatPoiTypes(
        @Path("lat") lat: kotlin.Double, 
        @Path("lon") lon: kotlin.Double,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("filter") filter: kotlin.String? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

    /**
     *  Get informations about a specific poi_type.
     *
     * @param lon  (required)
     * @param lat  (required)
     * @param id  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{lon};{lat}/poi_types/{id}")
    suspend fun getCoverageLonLatPoiTypesId(
        @Path("lat") lat: kotlin.Double, 
        @Path("lon") lon: kotlin.Double, 
        @Path("id") id: kotlin.String,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

    /**
     *  Retrieves the list of poi_types belonging to a specific lon/lat, filtered by uri.
     *
     * @param lon  (required)
     * @param lat  (required)
     * @param uri  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param filter  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{lon};{lat}/{uri}/poi_types")
    suspend fun getCoverageLonLatUriPoiTypes(
        @Path("lat") lat: kotlin.Double, 
        @Path("lon") lon: kotlin.Double, 
        @Path("uri") uri: kotlin.String,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("filter") filter: kotlin.String? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

    /**
     *  Get informations about a specific poi_type, filtered by uri.
     *
     * @param lon  (required)
     * @param lat  (required)
     * @param uri  (required)
     * @param id  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{lon};{lat}/{uri}/poi_types/{id}")
    suspend fun getCoverageLonLatUriPoiTypesId(
        @Path("lat") lat: kotlin.Double, 
        @Path("lon") lon: kotlin.Double, 
        @Path("uri") uri: kotlin.String, 
        @Path("id") id: kotlin.String,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

    /**
     *  Get one or more poi_types in a region.
     *
     * @param region  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param filter  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{region}/poi_types")
    suspend fun getCoverageRegionPoiTypes(
        @Path("region") region: kotlin.String,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("filter") filter: kotlin.String? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

    /**
     *  Get one or more poi_type by region and id.
     *
     * @param region  (required)
     * @param id  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{region}/poi_types/{id}")
    suspend fun getCoverageRegionPoiTypesId(
        @Path("region") region: kotlin.String, 
        @Path("id") id: kotlin.String,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

    /**
     *  Retrieves the list of poi_types belonging to a specific region, filtered by uri.
     *
     * @param region  (required)
     * @param uri  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param filter  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{region}/{uri}/poi_types")
    suspend fun getCoverageRegionUriPoiTypes(
        @Path("region") region: kotlin.String, 
        @Path("uri") uri: kotlin.String,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("filter") filter: kotlin.String? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

    /**
     *  Get informations about a specific poi_type inside a region.
     *
     * @param region  (required)
     * @param uri  (required)
     * @param id  (required)
     * @param startPage  (optional)
     * @param count  (optional)
     * @param depth  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param externalCode  (optional)
     * @param headsign  (optional)
     * @param odtLevel  (optional)
     * @param dataFreshness  (optional)
     * @param distance  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param disableGeojson  (optional)
     * @param disableDisruption  (optional)
     * @param tags  (optional)
     * @return Response<PoiTypes>
     */
    @GET("coverage/{region}/{uri}/poi_types/{id}")
    suspend fun getCoverageRegionUriPoiTypesId(
        @Path("region") region: kotlin.String, 
        @Path("uri") uri: kotlin.String, 
        @Path("id") id: kotlin.String,
        @Query("start_page") startPage: kotlin.Int? = null,
        @Query("count") count: kotlin.Int? = null,
        @Query("depth") depth: kotlin.Int? = null,
        @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null,
        @Query("external_code") externalCode: kotlin.String? = null,
        @Query("headsign") headsign: kotlin.String? = null,
        @Query("odt_level") odtLevel: kotlin.String? = null,
        @Query("data_freshness") dataFreshness: kotlin.String? = null,
        @Query("distance") distance: kotlin.Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null,
        @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null,
        @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null
    ) : Response<PoiTypes>

}
