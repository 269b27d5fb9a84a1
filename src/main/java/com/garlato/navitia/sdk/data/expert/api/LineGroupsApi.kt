package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.LineGroups
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LineGroupsApi {

    /**
     * Retrieves line_groups information.
     *
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("line_groups")
    suspend fun getLineGroups(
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
    ): Response<LineGroups>

    /**
     * Retrieves line_groups information.
     *
     * @param lon Longitude of the entrance point
     * @param lat Latitude of the entrance point
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{lon};{lat}/line_groups")
    suspend fun getCoverageLonLatLineGroups(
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
    ): Response<LineGroups>

    /**
     * Retrieves line_groups information.
     *
     * @param lon Longitude of the entrance point
     * @param lat Latitude of the entrance point
     * @param uri Id of objects on which a query is to be performed
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{lon};{lat}/{uri}/line_groups")
    suspend fun getCoverageLonLatUriLineGroups(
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
    ): Response<LineGroups>

    /**
     * Retrieves line_groups information.
     *
     * @param region Region on which the query is to be performed
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{region}/line_groups")
    suspend fun getCoverageRegionLineGroups(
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
    ): Response<LineGroups>

    /**
     * Retrieves line_groups information.
     *
     * @param region Region on which the query is to be performed
     * @param uri Id of objects on which a query is to be performed
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{region}/{uri}/line_groups")
    suspend fun getCoverageRegionUriLineGroups(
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
    ): Response<LineGroups>

    /**
     * Retrieves one or more line_groups.
     *
     * @param region Region on which the query is to be performed
     * @param id External code of the requested object
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param count Number of objects per page
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{region}/line_groups/{id}")
    suspend fun getCoverageRegionLineGroupsId(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<LineGroups>

    /**
     * Retrieves one or more line_groups.
     *
     * @param region Region on which the query is to be performed
     * @param uri Id of objects on which a query is to be performed
     * @param id External code of the requested object
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param count Number of objects per page
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{region}/{uri}/line_groups/{id}")
    suspend fun getCoverageRegionUriLineGroupsId(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<LineGroups>

    /**
     * Retrieves one or more line_groups.
     *
     * @param id External code of the requested object
     * @param lon Longitude of the entrance point
     * @param lat Latitude of the entrance point
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param count Number of objects per page
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{lon};{lat}/line_groups/{id}")
    suspend fun getCoverageLonLatLineGroupsId(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<LineGroups>

    /**
     * Retrieves one or more line_groups.
     *
     * @param id External code of the requested object
     * @param lon Longitude of the entrance point
     * @param lat Latitude of the entrance point
     * @param uri Id of objects on which a query is to be performed
     * @param startPage (Optional) To go to the following page, or
     * &#x60;start_page&#x60; can be set to &#x60;start_page&#x3D;1&#x60; for the
     * following one.
     * @param count Number of objects per page
     * @param depth Fix the depth of the display of the referenced objects
     * @param forbiddenId Identifiers of forbidden objects
     * @param forbiddenUris Identifiers of forbidden objects
     * @param dataFreshness Tells which type of additional data to use in case several are
     * available under a same coverage.
     * @param since Filters objects that have been valid at least once after the date
     * &#x60;since&#x60;.
     * @param until Filters objects that have been valid at least once before the date
     * &#x60;until&#x60;.
     * @param disableGeojson If &#x60;true&#x60;, removes the geojson part.
     * @param disableDisruption If &#x60;true&#x60;, will not query the disruption data at all.
     */
    @GET("coverage/{lon};{lat}/{uri}/line_groups/{id}")
    suspend fun getCoverageLonLatUriLineGroupsId(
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
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null
    ): Response<LineGroups>
}
