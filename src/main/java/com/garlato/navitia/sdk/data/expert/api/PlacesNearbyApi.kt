package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PlacesNearby
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Places around a coordinate or an object. Retrofit binds these calls; an HTTP error status does
 * not throw, so callers check isSuccessful. Query arguments left null are omitted from the URL. In
 * the coordinate paths, longitude comes before latitude.
 */
interface PlacesNearbyApi {

    @GET("coverage/{region}/places_nearby")
    suspend fun getCoverageRegionPlacesNearby(
        @Path("region") region: String,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null
    ): Response<PlacesNearby>

    @GET("coverage/{region}/{uri}/places_nearby")
    suspend fun getCoverageRegionUriPlacesNearby(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null
    ): Response<PlacesNearby>

    @GET("coverage/{lon};{lat}/places_nearby")
    suspend fun getCoverageLonLatPlacesNearby(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null
    ): Response<PlacesNearby>

    @GET("coverage/{lon};{lat}/{uri}/places_nearby")
    suspend fun getCoverageLonLatUriPlacesNearby(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null
    ): Response<PlacesNearby>
}
