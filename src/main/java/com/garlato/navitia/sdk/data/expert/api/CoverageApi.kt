/*
 * Declares Retrofit suspend endpoints that return Coverages for all coverages, for a named region
 * or for a lon;lat pair, each with an optional disable_geojson flag.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Coverages
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CoverageApi {

    /**
     * A null disableGeojson leaves the query parameter out of the URL, while true or false is sent
     * as its text.
     */
    @GET("coverage/{lon};{lat}/")
    suspend fun getCoverageLonLat(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
    ): Response<Coverages>

    @GET("coverage/")
    suspend fun getCoverage(
        @Query("disable_geojson") disableGeojson: Boolean? = null,
    ): Response<Coverages>

    @GET("coverage/{region}/")
    suspend fun getCoverageRegion(
        @Path("region") region: String,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
    ): Response<Coverages>


}
