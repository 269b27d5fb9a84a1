package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Contributors
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ContributorsApi {
    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param lat
     * @param lon
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param filter To find a resource according to another related object
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{lon};{lat}/contributors")
    suspend fun getCoverageLonLatContributors(
            @Path("lat")
            lat: Double,
            @Path("lon")
            lon: Double,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("filter")
            filter: String? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>

    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param lat
     * @param lon
     * @param id
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{lon};{lat}/contributors/{id}")
    suspend fun getCoverageLonLatContributorsId(
            @Path("lat")
            lat: Double,
            @Path("lon")
            lon: Double,
            @Path("id")
            id: String,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>

    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param lat
     * @param lon
     * @param uri
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param filter To find a resource according to another related object
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{lon};{lat}/{uri}/contributors")
    suspend fun getCoverageLonLatUriContributors(
            @Path("lat")
            lat: Double,
            @Path("lon")
            lon: Double,
            @Path("uri")
            uri: String,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("filter")
            filter: String? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>

    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param lat
     * @param lon
     * @param uri
     * @param id
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{lon};{lat}/{uri}/contributors/{id}")
    suspend fun getCoverageLonLatUriContributorsId(
            @Path("lat")
            lat: Double,
            @Path("lon")
            lon: Double,
            @Path("uri")
            uri: String,
            @Path("id")
            id: String,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>

    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param region
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param filter To find a resource according to another related object
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{region}/contributors")
    suspend fun getCoverageRegionContributors(
            @Path("region")
            region: String,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("filter")
            filter: String? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>

    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param region
     * @param id
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{region}/contributors/{id}")
    suspend fun getCoverageRegionContributorsId(
            @Path("region")
            region: String,
            @Path("id")
            id: String,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>

    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param region
     * @param uri
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param filter To find a resource according to another related object
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{region}/{uri}/contributors")
    suspend fun getCoverageRegionUriContributors(
            @Path("region")
            region: String,
            @Path("uri")
            uri: String,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("filter")
            filter: String? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>

    /**
     * Contributors are data providers of public transport
     *
     * The contributor API gives the complete list of all contributors for all coverages
     * @param region
     * @param uri
     * @param id
     * @param startPage Skip the first start_page object
     * @param count Number of objects on each paginated response
     * @param depth See the resolution of the output. Some depth may be better suited
     * to each API query. 1: only stop areas for /places_nearby - simple information for
     * other entry points 2: full stop areas for /places_nearby - lines for others 3:
     * full stop areas and lines for /places_nearby - stop areas with lines for
     * others 50: complete resolution on a single response 100: maximum depth for
     * nested objects
     * @param forbiddenId Removes the requested physical_modes,commercial_modes etc of
     * navitia
     * @param forbiddenUris Removes the requested objects (e.g.: "commercial_mode,physical_modes") of navitia
     * @param externalCode Search for the external code given
     * @param headsign Search for the headsign given
     * @param odtLevel Search for a specific or more generic mode level
     * | ODT Level        | scheduled_only | with_direction | zonal | all |
     * |------------------|----------------|----------------|-------|-----|
     * | scheduled_only   | X              |                |       |     |
     * | with_direction   | X              | X              |       |     |
     * | zonal            | X              |                | X     |     |
     * | all              | X              | X              | X     | X   |
     * @param dataFreshness You can choose to search for the data_freshness of base_schedule (
     * Theoric schedules ) or realtime (schedules updated by disruptions)
     * @param distance Distance of finding places (in meters) by default 200 meters you
     * can ask altitude by giving the layer to return
     * @param since The start of the bound of the time interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param until The end of the time bound interval, in ISO 8601 format (
     * YYYYMMDDTHHMMSS
     * @param disableGeojson Disable geojson in the response
     * @param disableDisruption Disable disruption in the response
     * @param tags filtering with tags of disruption / feed_publisher / pois
     * @return [Response]<[Contributors]>
     */
    @GET("coverage/{region}/{uri}/contributors/{id}")
    suspend fun getCoverageRegionUriContributorsId(
            @Path("region")
            region: String,
            @Path("uri")
            uri: String,
            @Path("id")
            id: String,
            @Query("start_page")
            startPage: Int? = null,
            @Query("count")
            count: Int? = null,
            @Query("depth")
            depth: Int? = null,
            @Query("forbidden_id[]")
            forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]")
            forbiddenUris: List<String>? = null,
            @Query("external_code")
            externalCode: String? = null,
            @Query("headsign")
            headsign: String? = null,
            @Query("odt_level")
            odtLevel: String? = null,
            @Query("data_freshness")
            dataFreshness: String? = null,
            @Query("distance")
            distance: Int? = null,
            @Query("since")
            since: LocalDateTime? = null,
            @Query("until")
            until: LocalDateTime? = null,
            @Query("disable_geojson")
            disableGeojson: Boolean? = null,
            @Query("disable_disruption")
            disableDisruption: Boolean? = null,
            @Query("tags[]")
            tags: List<String>? = null

    ): Response<Contributors>
}
