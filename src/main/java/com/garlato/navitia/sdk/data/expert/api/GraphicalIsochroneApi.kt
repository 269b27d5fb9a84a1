package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.GraphicalIsochrones
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Areas reachable within a duration (beta endpoint). Retrofit binds these calls; an HTTP error
 * status does not throw, so callers check isSuccessful. Query arguments left null are omitted from
 * the URL. In the coordinate paths, longitude comes before latitude.
 */
interface GraphicalIsochroneApi {

    @GET("coverage/{region}/isochrones")
    suspend fun getCoverageRegionIsochrones(
        @Path("region") region: String,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("datetime") datetime: LocalDateTime? = null,
        @Query("datetime_represents") datetimeRepresents: String? = null,
        @Query("max_duration") maxDuration: Int? = null,
        @Query("min_duration") minDuration: Int? = null,
        @Query("boundary_duration[]") boundaryDuration: List<Int>? = null,
        @Query("first_section_mode[]") firstSectionMode: List<String>? = null,
        @Query("last_section_mode[]") lastSectionMode: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("wheelchair") wheelchair: Boolean? = null
    ): Response<GraphicalIsochrones>

    @GET("coverage/{lon};{lat}/isochrones")
    suspend fun getCoverageLonLatIsochrones(
        @Path("lat") lat: Double,
        @Path("lon") lon: Double,
        @Query("from") from: String? = null,
        @Query("to") to: String? = null,
        @Query("datetime") datetime: LocalDateTime? = null,
        @Query("datetime_represents") datetimeRepresents: String? = null,
        @Query("max_duration") maxDuration: Int? = null,
        @Query("min_duration") minDuration: Int? = null,
        @Query("boundary_duration[]") boundaryDuration: List<Int>? = null,
        @Query("first_section_mode[]") firstSectionMode: List<String>? = null,
        @Query("last_section_mode[]") lastSectionMode: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("wheelchair") wheelchair: Boolean? = null
    ): Response<GraphicalIsochrones>
}
