/*
 * Declares Retrofit suspend endpoints that fetch a DictAddresses result for a coord or coords
 * path. Each endpoint is addressed either by a named region or by a lon;lat pair, can be narrowed
 * by a uri segment, and can end with an id. The methods share no state: Retrofit builds the
 * implementation and resolves each relative path against its base URL. An HTTP error status comes
 * back inside the Response instead of being thrown.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.DictAddresses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface CoordsApi {

    @GET("coverage/{region}/coord")
    suspend fun getCoverageRegionCoord(
        @Path("region") region: String,
    ): Response<DictAddresses>

    /**
     * Longitude comes first in the path even though lat is the first parameter. Retrofit matches
     * values by name, so argument order does not matter. Each Double is written with its toString,
     * so lon 2.35 and lat 48.85 give coverage/2.35;48.85/coord.
     */
    @GET("coverage/{lon};{lat}/coord")
    suspend fun getCoverageLonLatCoord(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
    ): Response<DictAddresses>

    /**
     * The uri value fills a single path segment. Retrofit percent-encodes a slash inside it, so
     * a/b becomes a%2Fb rather than two segments.
     */
    @GET("coverage/{region}/{uri}/coord")
    suspend fun getCoverageRegionUriCoord(
        @Path("region") region: String,
        @Path("uri") uri: String,
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/{uri}/coord")
    suspend fun getCoverageLonLatUriCoord(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
    ): Response<DictAddresses>

    @GET("coverage/{region}/coord/{id}")
    suspend fun getCoverageRegionCoordId(
        @Path("region") region: String,
        @Path("id") id: String,
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/coord/{id}")
    suspend fun getCoverageLonLatCoordId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("id") id: String,
    ): Response<DictAddresses>

    @GET("coverage/{region}/{uri}/coord/{id}")
    suspend fun getCoverageRegionUriCoordId(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Path("id") id: String,
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/{uri}/coord/{id}")
    suspend fun getCoverageLonLatUriCoordId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Path("id") id: String,
    ): Response<DictAddresses>

    /**
     * The coords group repeats the eight coord variants with the plural segment, using the same
     * region or lon;lat, uri and id combinations.
     */
    @GET("coverage/{region}/coords")
    suspend fun getCoverageRegionCoords(
        @Path("region") region: String,
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/coords")
    suspend fun getCoverageLonLatCoords(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
    ): Response<DictAddresses>

    @GET("coverage/{region}/{uri}/coords")
    suspend fun getCoverageRegionUriCoords(
        @Path("region") region: String,
        @Path("uri") uri: String,
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/{uri}/coords")
    suspend fun getCoverageLonLatUriCoords(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
    ): Response<DictAddresses>

    @GET("coverage/{region}/coords/{id}")
    suspend fun getCoverageRegionCoordsId(
        @Path("region") region: String,
        @Path("id") id: String,
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/coords/{id}")
    suspend fun getCoverageLonLatCoordsId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("id") id: String,
    ): Response<DictAddresses>

    @GET("coverage/{region}/{uri}/coords/{id}")
    suspend fun getCoverageRegionUriCoordsId(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Path("id") id: String,
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/{uri}/coords/{id}")
    suspend fun getCoverageLonLatUriCoordsId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Path("id") id: String,
    ): Response<DictAddresses>


}
