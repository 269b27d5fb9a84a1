package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.FreeFloatings
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Free-floating vehicles around a coordinate (beta endpoint). Retrofit binds these calls; an HTTP
 * error status does not throw, so callers check isSuccessful. Query arguments left null are
 * omitted from the URL. In the coordinate paths, longitude comes before latitude.
 */
interface FreeFloatingsNearbyApi {

    @GET("coverage/{region}/coord/{coord}/freefloatings_nearby")
    suspend fun getCoverageRegionCoordFreeFloatingsNearby(
        @Path("region") region: String,
        @Path("coord") coord: String,
        @Query("type[]") type: List<String>? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null
    ): Response<FreeFloatings>

    @GET("coverage/{lon};{lat}/freefloatings_nearby")
    suspend fun getCoverageLonLatFreeFloatingsNearby(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("type[]") type: List<String>? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null
    ): Response<FreeFloatings>
}
