/*
 * Declares Retrofit suspend endpoints that return DictAddresses for a place given as a
 * longitude;latitude pair or a region. An optional uri segment can come before addresses, and an
 * optional id after it. No method takes query parameters, so the path values alone decide each
 * request. Non-2xx replies arrive as a Response rather than as an exception.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.DictAddresses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AddressesApi {
    /**
     * Longitude fills the first slot: lat = 45.0 and lon = 5.0 yield coverage/5.0;45.0/addresses.
     */
    @GET("coverage/{lon};{lat}/addresses")
    suspend fun getCoverageLonLatAddresses(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/addresses/{id}")
    suspend fun getCoverageLonLatAddressesId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("id") id: String
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/{uri}/addresses")
    suspend fun getCoverageLonLatUriAddresses(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String
    ): Response<DictAddresses>

    @GET("coverage/{lon};{lat}/{uri}/addresses/{id}")
    suspend fun getCoverageLonLatUriAddressesId(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Path("id") id: String
    ): Response<DictAddresses>

    @GET("coverage/{region}/addresses")
    suspend fun getCoverageRegionAddresses(
        @Path("region") region: String
    ): Response<DictAddresses>

    @GET("coverage/{region}/addresses/{id}")
    suspend fun getCoverageRegionAddressesId(
        @Path("region") region: String,
        @Path("id") id: String
    ): Response<DictAddresses>

    @GET("coverage/{region}/{uri}/addresses")
    suspend fun getCoverageRegionUriAddresses(
        @Path("region") region: String,
        @Path("uri") uri: String
    ): Response<DictAddresses>

    /**
     * Each of the three values is path-encoded on its own, so an id or uri containing a slash
     * stays a single segment.
     */
    @GET("coverage/{region}/{uri}/addresses/{id}")
    suspend fun getCoverageRegionUriAddressesId(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Path("id") id: String
    ): Response<DictAddresses>
}
