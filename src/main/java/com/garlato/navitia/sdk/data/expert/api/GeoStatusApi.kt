package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.GeoStatus1
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Status of the geographical data of a coverage. Retrofit binds these calls; an HTTP error status
 * does not throw, so callers check isSuccessful. Query arguments left null are omitted from the
 * URL. In the coordinate paths, longitude comes before latitude.
 */
interface GeoStatusApi {

    @GET("coverage/{region}/_geo_status")
    suspend fun getCoverageRegionGeoStatus(
        @Path("region") region: String
    ): Response<GeoStatus1>

    @GET("coverage/{lon};{lat}/_geo_status")
    suspend fun getCoverageLonLatGeoStatus(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double
    ): Response<GeoStatus1>
}
