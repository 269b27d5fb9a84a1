/*
 * Declares Retrofit suspend endpoints that fetch AccessPoints for a place given either as a
 * longitude;latitude pair or as a region, optionally narrowed by a further uri path segment. Every
 * method shares the same four optional query filters, and Retrofit leaves out any filter that is
 * null, so a call with only the path arguments sends a bare path. Results come back wrapped in
 * Response, so the caller checks the HTTP status before reading the body.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.AccessPoints
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AccessPointsApi {
    /**
     * The template puts lon before lat, whatever the argument order: lat = 48.85 and lon = 2.35
     * request coord/2.35;48.85/access_points. Both numbers are written with Double.toString, so a
     * value below 0.001 appears in exponent form, such as 1.0E-4.
     */
    @GET("coord/{lon};{lat}/access_points")
    suspend fun getCoordLonLatAccessPoints(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<AccessPoints>

    @GET("coords/{lon};{lat}/access_points")
    suspend fun getCoordsLonLatAccessPoints(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<AccessPoints>

    @GET("coverage/{lon};{lat}/access_points")
    suspend fun getCoverageLonLatAccessPoints(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<AccessPoints>

    /**
     * A list filter repeats its key once per element, so listOf("a", "b") adds
     * forbidden_uris[]=a&forbidden_uris[]=b. The uri is encoded as one path segment, so a slash
     * inside it is escaped rather than adding a level.
     */
    @GET("coverage/{lon};{lat}/{uri}/access_points")
    suspend fun getCoverageLonLatUriAccessPoints(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<AccessPoints>

    @GET("coverage/{region}/access_points")
    suspend fun getCoverageRegionAccessPoints(
        @Path("region") region: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<AccessPoints>

    @GET("coverage/{region}/{uri}/access_points")
    suspend fun getCoverageRegionUriAccessPoints(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<AccessPoints>
}
