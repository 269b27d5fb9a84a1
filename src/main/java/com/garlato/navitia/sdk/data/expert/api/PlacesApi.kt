package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Places
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Autocompletion on places. filter is the searched text (q) and level the depth of the returned
 * objects. Retrofit binds these calls; an HTTP error status does not throw, so callers check
 * isSuccessful. Query arguments left null are omitted from the URL. In the coordinate paths,
 * longitude comes before latitude.
 */
interface PlacesApi {

    @GET("coverage/{region}/places")
    suspend fun getCoverageRegionPlaces(
        @Path("region") region: String,
        @Query("q") filter: String? = null,
        @Query("type[]") type: List<String>? = null,
        @Query("count") count: Int? = null,
        @Query("admin_uri[]") adminUri: List<String>? = null,
        @Query("depth") level: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("from") from: String? = null
    ): Response<Places>
}
