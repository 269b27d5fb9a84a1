/*
 * Declares a Retrofit service for suspend GET calls that fetch vehicle positions. A request is
 * scoped by a longitude/latitude pair or by a coverage region, and can be narrowed further to one
 * uri. Every endpoint takes the same optional depth, count, filter, start_page and
 * forbidden_uris[] query parameters. Retrofit leaves out null query values and repeats the list
 * parameter once per element. Each call returns a Response, so HTTP error statuses reach the
 * caller as a value and are not thrown.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.VehiclePositions1
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is a suspend function, so callers must invoke it from a coroutine.
 */
interface VehiclePositionsApi {
    /**
     * The path puts lon before lat, separated by a semicolon. Binding is by name, not by argument
     * order: lat=48.85 and lon=2.35 produce "coord/2.35;48.85/vehicle_positions".
     */
    @GET("coord/{lon};{lat}/vehicle_positions")
    suspend fun getCoordLonLatVehiclePositions(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
        ): Response<VehiclePositions1>?
@GET("coords/{lon};{lat}/vehicle_positions")
    suspend fun getCoordsLonLatVehiclePositions(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
        ): Response<VehiclePositions1>?
@GET("coverage/{lon};{lat}/{uri}/vehicle_positions")
    suspend fun getCoverageLonLatUriVehiclePositions(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Path("uri") uri: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
        ): Response<VehiclePositions1>?
@GET("coverage/{lon};{lat}/vehicle_positions")
    suspend fun getCoverageLonLatVehiclePositions(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
        ): Response<VehiclePositions1>?
@GET("coverage/{region}/{uri}/vehicle_positions")
    suspend fun getCoverageRegionUriVehiclePositions(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
        ): Response<VehiclePositions1>?
@GET("coverage/{region}/vehicle_positions")
    suspend fun getCoverageRegionVehiclePositions(
        @Path("region") region: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
        ): Response<VehiclePositions1>?
}
