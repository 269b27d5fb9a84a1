/*
 * Exposes the Navitia expert API groups through one shared ExpertSdk obtained from getInstance,
 * which owns a single ApiClient. A caller sets the token and base url with init, then reads API
 * properties; each property asks the ApiClient for its API object on first read and keeps that
 * object afterwards. resetInstance drops the shared instance so the next getInstance builds a
 * fresh one with its own ApiClient, which needs init again.
 */
package com.garlato.navitia.sdk.data.expert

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

/**
 * The private constructor leaves getInstance as the only way to get an instance from outside the
 * class.
 */
class ExpertSdk private constructor() {

    /**
     * Shared state for this instance: init writes url and token into it, and every API property
     * below takes its API object from it.
     */
    private val apiClient = ApiClient()

    /**
     * Overwrites both values each time, so calling it again re-targets this instance. The
     * environment defaults to PROD when omitted; a url given replaces the environment's.
     */
    fun init(token: String, env: NavitiaEnvironment = NavitiaEnvironment.PROD, url: String = env.url) {
        apiClient.url = url
        apiClient.token = token
    }

    /**
     * Like each property below, lazy reads apiClient only on first access and returns that same
     * object on every later read, so the first read decides which object callers get; lazy also
     * guards that first read with a lock, so concurrent first reads share one object. Call init
     * before the first read, since an url or token set by a later init reaches an already read
     * object only if that object itself reads them from apiClient.
     */
    val accessPointsApi: AccessPointsApi by lazy { apiClient.accessPointsApi }

    val addressesApi: AddressesApi by lazy { apiClient.addressesApi }

    val calendarsApi: CalendarsApi by lazy { apiClient.calendarsApi }

    val commercialModesApi: CommercialModesApi by lazy { apiClient.commercialModesApi }

    val companiesApi: CompaniesApi by lazy { apiClient.companiesApi }

    val contributorsApi: ContributorsApi by lazy { apiClient.contributorsApi }

    val coordApi: CoordApi by lazy { apiClient.coordApi }

    val coordsApi: CoordsApi by lazy { apiClient.coordsApi }

    val coverageApi: CoverageApi by lazy { apiClient.coverageApi }

    val datasetsApi: DatasetsApi by lazy { apiClient.datasetsApi }

    val disruptionsApi: DisruptionsApi by lazy { apiClient.disruptionsApi }

    val equipmentReportsApi: EquipmentReportsApi by lazy { apiClient.equipmentReportsApi }

    val freeFloatingsNearbyApi: FreeFloatingsNearbyApi by lazy { apiClient.freeFloatingsNearbyApi }

    val geoStatusApi: GeoStatusApi by lazy { apiClient.geoStatusApi }

    val graphicalIsochroneApi: GraphicalIsochroneApi by lazy { apiClient.graphicalIsochroneApi }

    val heatMapApi: HeatMapApi by lazy { apiClient.heatMapApi }

    val journeyPatternPointsApi: JourneyPatternPointsApi by lazy { apiClient.journeyPatternPointsApi }

    val journeyPatternsApi: JourneyPatternsApi by lazy { apiClient.journeyPatternsApi }

    val journeysApi: JourneysApi by lazy { apiClient.journeysApi }

    val lineGroupsApi: LineGroupsApi by lazy { apiClient.lineGroupsApi }

    val lineReportsApi: LineReportsApi by lazy { apiClient.lineReportsApi }

    val linesApi: LinesApi by lazy { apiClient.linesApi }

    val networksApi: NetworksApi by lazy { apiClient.networksApi }

    val nextArrivalsApi: NextArrivalsApi by lazy { apiClient.nextArrivalsApi }

    val nextDeparturesApi: NextDeparturesApi by lazy { apiClient.nextDeparturesApi }

    val physicalModesApi: PhysicalModesApi by lazy { apiClient.physicalModesApi }

    val placeUriApi: PlaceUriApi by lazy { apiClient.placeUriApi }

    val placesApi: PlacesApi by lazy { apiClient.placesApi }

    val placesNearbyApi: PlacesNearbyApi by lazy { apiClient.placesNearbyApi }

    val poiTypesApi: PoiTypesApi by lazy { apiClient.poiTypesApi }

    val poisApi: PoisApi by lazy { apiClient.poisApi }

    val ptobjectsApi: PtobjectsApi by lazy { apiClient.ptobjectsApi }

    val routeSchedulesApi: RouteSchedulesApi by lazy { apiClient.routeSchedulesApi }

    val routesApi: RoutesApi by lazy { apiClient.routesApi }

    val stopAreasApi: StopAreasApi by lazy { apiClient.stopAreasApi }

    val stopPointsApi: StopPointsApi by lazy { apiClient.stopPointsApi }

    val stopSchedulesApi: StopSchedulesApi by lazy { apiClient.stopSchedulesApi }

    val terminusSchedulesApi: TerminusSchedulesApi by lazy { apiClient.terminusSchedulesApi }

    val trafficReportApi: TrafficReportApi by lazy { apiClient.trafficReportApi }

    val tripsApi: TripsApi by lazy { apiClient.tripsApi }

    val vehicleJourneysApi: VehicleJourneysApi by lazy { apiClient.vehicleJourneysApi }

    /**
     * As with the others, an ExpertSdk built after resetInstance starts with none of these
     * properties read, so its objects come from its own new ApiClient.
     */
    val vehiclePositionsApi: VehiclePositionsApi by lazy { apiClient.vehiclePositionsApi }

    companion object {

        private var instance: ExpertSdk? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ExpertSdk {
            // Creates the instance only when none exists yet or resetInstance has cleared it; the
            // lock makes concurrent first calls receive the same object.
            instance = instance ?: ExpertSdk()
            // The cast cannot fail here because instance was just assigned a non-null value under
            // the same lock.
            return instance as ExpertSdk
        }

        @JvmStatic
        @Synchronized
        fun resetInstance() {
            // References already handed out keep pointing at the old instance and its configured
            // ApiClient; only later getInstance calls see a new instance on which init has not
            // been called.
            this.instance = null
        }
    }

}
