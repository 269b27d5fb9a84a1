/*
 * Builds one shared HTTP stack and hands out typed Retrofit proxies for the Navitia expert
 * endpoint interfaces. The internal url and token must be set first. The Retrofit instance reads
 * url once, on the first access of any service property, and the authenticator reads token on each
 * 401 challenge. The OkHttpClient, the Retrofit instance and every service property are lazy and
 * created at most once per ApiClient, so all services share one connection pool, one JSON setup
 * and one set of timeouts. Changing url after the first service access has no effect on that
 * instance.
 */
package com.garlato.navitia.sdk.data.expert

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.garlato.navitia.sdk.data.expert.api.AccessPointsApi
import com.garlato.navitia.sdk.data.expert.api.AddressesApi
import com.garlato.navitia.sdk.data.expert.api.CalendarsApi
import com.garlato.navitia.sdk.data.expert.api.CommercialModesApi
import com.garlato.navitia.sdk.data.expert.api.CompaniesApi
import com.garlato.navitia.sdk.data.expert.api.ContributorsApi
import com.garlato.navitia.sdk.data.expert.api.CoordApi
import com.garlato.navitia.sdk.data.expert.api.CoordsApi
import com.garlato.navitia.sdk.data.expert.api.CoverageApi
import com.garlato.navitia.sdk.data.expert.api.DatasetsApi
import com.garlato.navitia.sdk.data.expert.api.DisruptionsApi
import com.garlato.navitia.sdk.data.expert.api.EquipmentReportsApi
import com.garlato.navitia.sdk.data.expert.api.FreeFloatingsNearbyApi
import com.garlato.navitia.sdk.data.expert.api.GeoStatusApi
import com.garlato.navitia.sdk.data.expert.api.GraphicalIsochroneApi
import com.garlato.navitia.sdk.data.expert.api.HeatMapApi
import com.garlato.navitia.sdk.data.expert.api.JourneyPatternPointsApi
import com.garlato.navitia.sdk.data.expert.api.JourneyPatternsApi
import com.garlato.navitia.sdk.data.expert.api.JourneysApi
import com.garlato.navitia.sdk.data.expert.api.LineGroupsApi
import com.garlato.navitia.sdk.data.expert.api.LineReportsApi
import com.garlato.navitia.sdk.data.expert.api.LinesApi
import com.garlato.navitia.sdk.data.expert.api.NetworksApi
import com.garlato.navitia.sdk.data.expert.api.NextArrivalsApi
import com.garlato.navitia.sdk.data.expert.api.NextDeparturesApi
import com.garlato.navitia.sdk.data.expert.api.PhysicalModesApi
import com.garlato.navitia.sdk.data.expert.api.PlaceUriApi
import com.garlato.navitia.sdk.data.expert.api.PlacesApi
import com.garlato.navitia.sdk.data.expert.api.PlacesNearbyApi
import com.garlato.navitia.sdk.data.expert.api.PoiTypesApi
import com.garlato.navitia.sdk.data.expert.api.PoisApi
import com.garlato.navitia.sdk.data.expert.api.PtobjectsApi
import com.garlato.navitia.sdk.data.expert.api.RouteSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.RoutesApi
import com.garlato.navitia.sdk.data.expert.api.StopAreasApi
import com.garlato.navitia.sdk.data.expert.api.StopPointsApi
import com.garlato.navitia.sdk.data.expert.api.StopSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.TerminusSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.TrafficReportApi
import com.garlato.navitia.sdk.data.expert.api.TripsApi
import com.garlato.navitia.sdk.data.expert.api.VehicleJourneysApi
import com.garlato.navitia.sdk.data.expert.api.VehiclePositionsApi
import java.util.concurrent.TimeUnit
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Takes no constructor arguments; url and token are internal, so only code in the same module can
 * configure an instance.
 */
@OptIn(ExperimentalSerializationApi::class)
class ApiClient {
    /**
     * Passed to Retrofit.Builder.baseUrl, which rejects a base URL whose path does not end in a
     * slash, so a path like /v1 must be given as /v1/.
     */
    internal lateinit var url: String

    /**
     * Used verbatim as the Authorization header value, with no prefix added. It is read on every
     * challenge, so assigning a new value affects the next retried request.
     */
    internal lateinit var token: String

    private val json: Json = Json {
        // A response field that no model declares is skipped instead of failing the whole decode.
        ignoreUnknownKeys = true
        // Besides nulls, an enum string not listed in the model also falls back to the property's
        // default, provided the property declares one.
        coerceInputValues = true // Coerce null enum values into their defaults
    }

    /**
     * Each timeout applies to one phase (connecting, or a single read or write), so 30 seconds
     * does not cap a whole call.
     */
    private val httpClient: OkHttpClient by lazy {
        // Trace for a protected endpoint: the first request carries no Authorization header, the
        // server answers 401, and the authenticator returns a copy with the token that OkHttp then
        // sends. If that copy also gets 401, null is returned and the caller receives that
        // response.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .authenticator(Authenticator { _, response ->
                // A token already sent and refused is not sent again: the 401 reaches the caller.
                if (response.request.header("Authorization") != null) null
                else response.request.newBuilder()
                    .header("Authorization", token)
                    .build()
            })
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Added with addInterceptor, so it sits before OkHttp's retry handling: it logs
                // the request as the caller built it and only the final response after any
                // authenticator retry, with headers but no bodies.
                level = HttpLoggingInterceptor.Level.HEADERS
            })
            .build()
    }

    /**
     * The first access throws if url is still unset; once built, the instance is cached and never
     * rebuilt.
     */
    private val retrofit: Retrofit by lazy {
        // Every request and response body goes through the json instance above, declared as
        // application/json.
        Retrofit.Builder()
            .baseUrl(url)
            .client(httpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    // Navitia Expert Api
    val accessPointsApi: AccessPointsApi by lazy { retrofit.create(AccessPointsApi::class.java) }
    /**
     * Every property in this block follows one pattern: retrofit.create returns a proxy of the
     * interface on first access, which is reused afterwards. Whichever property is touched first
     * also builds retrofit and the OkHttpClient.
     */
    val addressesApi: AddressesApi by lazy { retrofit.create(AddressesApi::class.java) }
    val calendarsApi: CalendarsApi by lazy { retrofit.create(CalendarsApi::class.java) }
    val commercialModesApi: CommercialModesApi by lazy { retrofit.create(CommercialModesApi::class.java) }
    val companiesApi: CompaniesApi by lazy { retrofit.create(CompaniesApi::class.java) }
    val contributorsApi: ContributorsApi by lazy { retrofit.create(ContributorsApi::class.java) }
    val coordApi: CoordApi by lazy { retrofit.create(CoordApi::class.java) }
    val coordsApi: CoordsApi by lazy { retrofit.create(CoordsApi::class.java) }
    val coverageApi: CoverageApi by lazy { retrofit.create(CoverageApi::class.java) }
    val datasetsApi: DatasetsApi by lazy { retrofit.create(DatasetsApi::class.java) }
    val disruptionsApi: DisruptionsApi by lazy { retrofit.create(DisruptionsApi::class.java) }
    val equipmentReportsApi: EquipmentReportsApi by lazy { retrofit.create(EquipmentReportsApi::class.java) }
    val freeFloatingsNearbyApi: FreeFloatingsNearbyApi by lazy { retrofit.create(FreeFloatingsNearbyApi::class.java) }
    val geoStatusApi: GeoStatusApi by lazy { retrofit.create(GeoStatusApi::class.java) }
    val graphicalIsochroneApi: GraphicalIsochroneApi by lazy { retrofit.create(GraphicalIsochroneApi::class.java) }
    val heatMapApi: HeatMapApi by lazy { retrofit.create(HeatMapApi::class.java) }
    val journeyPatternPointsApi: JourneyPatternPointsApi by lazy { retrofit.create(JourneyPatternPointsApi::class.java) }
    val journeyPatternsApi: JourneyPatternsApi by lazy { retrofit.create(JourneyPatternsApi::class.java) }
    val journeysApi: JourneysApi by lazy { retrofit.create(JourneysApi::class.java) }
    val lineGroupsApi: LineGroupsApi by lazy { retrofit.create(LineGroupsApi::class.java) }
    val lineReportsApi: LineReportsApi by lazy { retrofit.create(LineReportsApi::class.java) }
    val linesApi: LinesApi by lazy { retrofit.create(LinesApi::class.java) }
    val networksApi: NetworksApi by lazy { retrofit.create(NetworksApi::class.java) }
    val nextArrivalsApi: NextArrivalsApi by lazy { retrofit.create(NextArrivalsApi::class.java) }
    val nextDeparturesApi: NextDeparturesApi by lazy { retrofit.create(NextDeparturesApi::class.java) }
    val physicalModesApi: PhysicalModesApi by lazy { retrofit.create(PhysicalModesApi::class.java) }
    val placeUriApi: PlaceUriApi by lazy { retrofit.create(PlaceUriApi::class.java) }
    val placesApi: PlacesApi by lazy { retrofit.create(PlacesApi::class.java) }
    val placesNearbyApi: PlacesNearbyApi by lazy { retrofit.create(PlacesNearbyApi::class.java) }
    val poiTypesApi: PoiTypesApi by lazy { retrofit.create(PoiTypesApi::class.java) }
    val poisApi: PoisApi by lazy { retrofit.create(PoisApi::class.java) }
    val ptobjectsApi: PtobjectsApi by lazy { retrofit.create(PtobjectsApi::class.java) }
    val routeSchedulesApi: RouteSchedulesApi by lazy { retrofit.create(RouteSchedulesApi::class.java) }
    val routesApi: RoutesApi by lazy { retrofit.create(RoutesApi::class.java) }
    val stopAreasApi: StopAreasApi by lazy { retrofit.create(StopAreasApi::class.java) }
    val stopPointsApi: StopPointsApi by lazy { retrofit.create(StopPointsApi::class.java) }
    val stopSchedulesApi: StopSchedulesApi by lazy { retrofit.create(StopSchedulesApi::class.java) }
    val terminusSchedulesApi: TerminusSchedulesApi by lazy { retrofit.create(TerminusSchedulesApi::class.java) }
    val trafficReportApi: TrafficReportApi by lazy { retrofit.create(TrafficReportApi::class.java) }
    val tripsApi: TripsApi by lazy { retrofit.create(TripsApi::class.java) }
    val vehicleJourneysApi: VehicleJourneysApi by lazy { retrofit.create(VehicleJourneysApi::class.java) }
    /**
     * validateEagerly is not set, so Retrofit parses each interface method's annotations on that
     * method's first call, not during create. A bad annotation therefore surfaces as an exception
     * from the call itself.
     */
    val vehiclePositionsApi: VehiclePositionsApi by lazy { retrofit.create(VehiclePositionsApi::class.java) }
}
