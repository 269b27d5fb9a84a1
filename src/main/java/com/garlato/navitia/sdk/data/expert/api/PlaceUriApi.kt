package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Places
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Details of one place from its id. Retrofit binds these calls; an HTTP error status does not
 * throw, so callers check isSuccessful. Query arguments left null are omitted from the URL. In the
 * coordinate paths, longitude comes before latitude.
 */
interface PlaceUriApi {

    @GET("coverage/{region}/places/{id}")
    suspend fun getCoverageRegionPlacesId(
        @Path("region") region: String,
        @Path("id") id: String,
        @Query("depth") depth: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null
    ): Response<Places>

    @GET("places/{id}")
    suspend fun getPlacesId(
        @Path("id") id: String,
        @Query("depth") depth: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null
    ): Response<Places>
}
