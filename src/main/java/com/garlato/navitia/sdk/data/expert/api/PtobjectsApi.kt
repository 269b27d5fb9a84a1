package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PtObjects
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PtobjectsApi {
    /**
     * Retrieve pt_objects from the source point
     * @param lat  (required) Latitude
     * @param lon  (required) Longitude
     * @param q  (optional) Filters pt objects by their name
     * @param type  (optional) Type of entities requested
     * @param count  (optional) Number of objects per page
     * @param adminUri  (optional) Filter the pt objects by administrative regions
     * @param depth  (optional) The depth of objects
     * @param disableGeojson  (optional) `true` Does not return geojson objects in the result. `false` Returns geojson objects in the result.
     * @param disableDisruption  (optional) `true` Does not return disruptions in the result. `false` Returns disruptions in the result.
     * @param filter  (optional) Filter applied to the objects
     */
    @GET("coverage/{lon};{lat}/pt_objects")
    suspend fun getCoverageLonLatPtObjects(@Path("lat") lat: Double, @Path("lon") lon: Double, @Query("q") q: String? = null, @Query("type[]") type: List<String>? = null, @Query("count") count: Int? = null, @Query("admin_uri[]") adminUri: List<String>? = null, @Query("depth") depth: Int? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null): Response<PtObjects>

    /**
     * Retrieve pt_objects of a region
     * @param region  (required) ID of a region
     * @param q  (optional) Filters pt objects by their name
     * @param type  (optional) Type of entities requested
     * @param count  (optional) Number of objects per page
     * @param adminUri  (optional) Filter the pt objects by administrative regions
     * @param depth  (optional) The depth of objects
     * @param disableGeojson  (optional) `true` Does not return geojson objects in the result. `false` Returns geojson objects in the result.
     * @param disableDisruption  (optional) `true` Does not return disruptions in the result. `false` Returns disruptions in the result.
     * @param filter  (optional) Filter applied to the objects
     */
    @GET("coverage/{region}/pt_objects")
    suspend fun getCoverageRegionPtObjects(@Path("region") region: String, @Query("q") q: String? = null, @Query("type[]") type: List<String>? = null, @Query("count") count: Int? = null, @Query("admin_uri[]") adminUri: List<String>? = null, @Query("depth") depth: Int? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null): Response<PtObjects>

}
