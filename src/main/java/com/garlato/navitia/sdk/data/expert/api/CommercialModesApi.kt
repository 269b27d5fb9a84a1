package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.CommercialModes
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds each call from the annotations. A query argument left null is dropped from the
 * URL, so every optional parameter defaults to "not sent" and the server applies its own default,
 * not a client one.
 */
interface CommercialModesApi {

    /**
    * Get commercial modes related to a given coords
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param lat Latitude
    * @param lon Longitude
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param filter Filter your objects
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{lon};{lat}/commercial_modes")
    @JvmSuppressWildcards suspend fun getCoverageLonLatCommercialModes(@Path("lat") lat: Double, @Path("lon") lon: Double, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

    /**
    * Get a commercial mode related to a given coords
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param lat Latitude
    * @param lon Longitude
    * @param id id of the desired object
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{lon};{lat}/commercial_modes/{id}")
    @JvmSuppressWildcards suspend fun getCoverageLonLatCommercialModesId(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

    /**
    * Get commercial modes
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param lat Latitude
    * @param lon Longitude
    * @param uri Uniform resource identifier of any navitia object
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param filter Filter your objects
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{lon};{lat}/{uri}/commercial_modes")
    @JvmSuppressWildcards suspend fun getCoverageLonLatUriCommercialModes(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

    /**
    * Get a commercial mode
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param lat Latitude
    * @param lon Longitude
    * @param uri Uniform resource identifier of any navitia object
    * @param id id of the desired object
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{lon};{lat}/{uri}/commercial_modes/{id}")
    @JvmSuppressWildcards suspend fun getCoverageLonLatUriCommercialModesId(@Path("lat") lat: Double, @Path("lon") lon: Double, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

    /**
    * Get Commercial modes
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param region valid region
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param filter Filter your objects
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{region}/commercial_modes")
    @JvmSuppressWildcards suspend fun getCoverageRegionCommercialModes(@Path("region") region: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

    /**
    * Get a commercial mode
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param region valid region
    * @param id id of the desired object
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{region}/commercial_modes/{id}")
    @JvmSuppressWildcards suspend fun getCoverageRegionCommercialModesId(@Path("region") region: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

    /**
    * Get commercial modes
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param region valid region
    * @param uri Uniform resource identifier of any navitia object
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param filter Filter your objects
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{region}/{uri}/commercial_modes")
    @JvmSuppressWildcards suspend fun getCoverageRegionUriCommercialModes(@Path("region") region: String, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

    /**
    * Get a commercial mode
    *
    * Commercial modes are the names used to call different types of public transport
    *
    * @param region valid region
    * @param uri Uniform resource identifier of any navitia object
    * @param id id of the desired object
    * @param startPage Current page Number
    * @param count Items per page
    * @param depth Specify how many link we want to show for each association
    * @param forbiddenId Specify Line, line section, routes or physical modes which you want to
    *         release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_id[]=physical_mode
    * @param forbiddenUris Specify deprecated Line, line section, routes or physical modes which
    *         you want to release the use for building routing response.
    *         You can take several values, they are stacked like that : forbidden_uris[]=physical_mode
    * @param externalCode Allow to query a particular object through its external code
    * @param headsign Specify by which headsign you want to filter
    * @param odtLevel Odt level to be applied
    * @param dataFreshness ID realtime vs theorical
    * @param distance Maximum distance between the returned physical_stops and the entry point
    *         (journey origin or destination). The value is in meters.
    * @param since Not mandatory, used to define the start of the period of validity to apply
    * @param until Same but for the end of the period of validity. we can mix since and until so that
    *         it will fit a period validity
    * @param disableGeojson Remove the geojson from the response
    * @param tags Filter additional services returned by tags
    */
    @GET("coverage/{region}/{uri}/commercial_modes/{id}")
    @JvmSuppressWildcards suspend fun getCoverageRegionUriCommercialModesId(@Path("region") region: String, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null) : Response<CommercialModes>

}
