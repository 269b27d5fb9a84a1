/*
 * Declares two Retrofit suspend calls that read points of interest in a coverage region and decode
 * the body into Pois. One fetches a single POI by id; the other lists the POIs attached to another
 * object's uri. Their query parameter lists are identical.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Pois
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit binds these calls; an HTTP error status does not throw, so callers check isSuccessful.
 * Query arguments left null are omitted from the URL. In the coordinate paths, longitude comes
 * before latitude. extCodeType asks for the real-time POI details (add_poi_infos[], e.g.
 * "bss_stands" or "car_park").
 */
interface PoisApi {

    /**
     * The coverage argument fills {region} and id fills {id}. List arguments repeat their key once
     * per element, so tags = ["a", "b"] adds tags[]=a&tags[]=b, and an empty list adds nothing.
     */
    @GET("coverage/{region}/pois/{id}")
    suspend fun getCoverageRegionPoisId(
        @Path("region") coverage: String,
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
        @Query("original_id") originalId: String? = null,
        @Query("add_poi_infos[]") extCodeType: List<String>? = null
    ): Response<Pois>

    /**
     * Takes the same query parameters as the call above. Here uri fills the segment between the
     * region and pois, so the request asks for the POIs of that object rather than for one POI.
     * Retrofit URL-encodes path values, since encoded is not set.
     */
    @GET("coverage/{region}/{uri}/pois")
    suspend fun getCoverageRegionUriPois(
        @Path("region") coverage: String,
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
        @Query("original_id") originalId: String? = null,
        @Query("add_poi_infos[]") extCodeType: List<String>? = null
    ): Response<Pois>
}
