package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.EquipmentReports
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Equipment states (lifts, escalators) by line and stop area (beta endpoint). Retrofit binds these
 * calls; an HTTP error status does not throw, so callers check isSuccessful. Query arguments left
 * null are omitted from the URL. In the coordinate paths, longitude comes before latitude.
 */
interface EquipmentReportsApi {

    @GET("coverage/{region}/equipment_reports")
    suspend fun getCoverageRegionEquipmentReports(
        @Path("region") region: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<EquipmentReports>

    @GET("coverage/{region}/{uri}/equipment_reports")
    suspend fun getCoverageRegionUriEquipmentReports(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null
    ): Response<EquipmentReports>
}
