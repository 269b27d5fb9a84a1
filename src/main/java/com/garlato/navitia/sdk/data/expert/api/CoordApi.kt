package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.DictAddresses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service for coordinate lookups. Placeholders bind by name, so the URL always carries
 * longitude before latitude, whatever order the parameters are declared in: lat = 48.85 and lon =
 * 2.35 give coord/2.35;48.85/. getCoordLonLat and getCoordsLonLat differ only in the coord and
 * coords segment. An HTTP error status comes back inside the Response instead of throwing.
 */
interface CoordApi {
    /**
     * Allow requests with coordinates
     *
     * @param lat
     * @param lon
     * @return [Response]<[DictAddresses]>
     */
    @GET("coord/{lon};{lat}/")
    suspend fun getCoordLonLat(
            @Path("lat")
            lat: Double,
            @Path("lon")
            lon: Double

    ): Response<DictAddresses>

    /**
     * Allow requests with coordinates
     *
     * @param lat
     * @param lon
     * @return [Response]<[DictAddresses]>
     */
    @GET("coords/{lon};{lat}/")
    suspend fun getCoordsLonLat(
            @Path("lat")
            lat: Double,
            @Path("lon")
            lon: Double

    ): Response<DictAddresses>

    /**
     * To focus the search with coords
     *
     * @param lat
     * @param region
     * @param lon
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{region}/coord/{lon};{lat}/addresses")
    suspend fun getCoverageRegionCoordLonLatAddresses(
            @Path("lat")
            lat: Double,
            @Path("region")
            region: String,
            @Path("lon")
            lon: Double

    ): Response<DictAddresses>

    /**
     * To focus the search with coords
     *
     * @param lat
     * @param region
     * @param lon
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{region}/coords/{lon};{lat}/addresses")
    suspend fun getCoverageRegionCoordsLonLatAddresses(
            @Path("lat")
            lat: Double,
            @Path("region")
            region: String,
            @Path("lon")
            lon: Double

    ): Response<DictAddresses>
}
