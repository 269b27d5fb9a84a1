/*
 * Loads the user's favorite addresses, journeys and transports through injected use cases, maps
 * each domain result to presentation models and publishes them in LiveData fields; any failure is
 * passed to the base class's handleFailure. Loading transports also starts one repeating timer per
 * station, to fetch next departures, and one per POI whose type is not OTHER, to fetch
 * availability. Each timer publishes its results tagged with the station or POI it polls. Timers
 * build up in two lists until cancelNextDeparturesTimer or cancelPoiAvailabilityTimer is called,
 * so those cancel methods should be called before transports are fetched again. Delete calls only
 * invoke their use case and publish nothing.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.engine.toolbox.extension.and
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiType
import com.garlato.navitia.sdk.ui.bookmark.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteJourneyDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoritePlacesDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.FavoriteTransportsDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.PoiAvailabilityDomain
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteAddressUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoritePoiUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.DeleteFavoriteStationUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteAddressesUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteJourneysUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchFavoriteTransportsUseCase
import com.garlato.navitia.sdk.ui.bookmark.domain.interactor.FetchPoiAvailabilityUseCase
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.NextDeparturesModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.PoiAvailabilityModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.toDeparturesModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.toFavoriteJourneyModels
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.toFavoritePlaceModels
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.toFavoriteTransportModels
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.toPoiAvailabilityModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class FavoriteViewModel @Inject constructor(
    private val deleteFavoriteAddressUseCase: DeleteFavoriteAddressUseCase,
    private val deleteFavoriteJourneyUseCase: DeleteFavoriteJourneyUseCase,
    private val deleteFavoritePoiUseCase: DeleteFavoritePoiUseCase,
    private val deleteFavoriteStationUseCase: DeleteFavoriteStationUseCase,
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchFavoriteAddressesUseCase: FetchFavoriteAddressesUseCase,
    private val fetchFavoriteJourneysUseCase: FetchFavoriteJourneysUseCase,
    private val fetchFavoriteTransportsUseCase: FetchFavoriteTransportsUseCase,
    private val fetchPoiAvailabilityUseCase: FetchPoiAvailabilityUseCase
) : BaseViewModel() {

    /**
     * Tasks started by the two timer methods. Each task's cancel also cancels its own Timer, so
     * cancelling every entry stops the Timer threads as well.
     */
    private val departureTimers = mutableListOf<TimerTask>()
    private val poiAvailabilityTimers = mutableListOf<TimerTask>()

    /**
     * The first element is passed through unchanged from the departures use case result, so
     * observers can match each update to the station that produced it.
     */
    internal val departures = MutableLiveData<Pair<String, List<NextDeparturesModel>>>()
    internal val placeFavorites = MutableLiveData<List<FavoriteModel>>()
    internal val journeyFavorites = MutableLiveData<List<FavoriteModel>>()
    internal val transportFavorites = MutableLiveData<List<FavoriteModel>>()
    /**
     * Holds the POI id, its availability model and its type, so one shared LiveData can serve
     * every polled POI.
     */
    internal val poiAvailability = MutableLiveData<Triple<String, PoiAvailabilityModel, PoiType>>()

    /**
     * Detaches the owner from every LiveData this class declares, not only those the base class
     * knows; a new LiveData field must be added here too.
     */
    public override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        departures.removeObservers(owner)
        placeFavorites.removeObservers(owner)
        journeyFavorites.removeObservers(owner)
        transportFavorites.removeObservers(owner)
        poiAvailability.removeObservers(owner)
    }

    /**
     * Clearing after cancelling drops the dead tasks, so a later transports fetch starts from an
     * empty list.
     */
    fun cancelNextDeparturesTimer() {
        departureTimers.forEach(TimerTask::cancel)
        departureTimers.clear()
    }

    // Refreshes the next departures of a station every 30 seconds
    private fun startNextDeparturesTimer(lineId: String, stopAreaId: String) {
        // Each call creates its own named, non-daemon Timer thread, which runs until the task
        // cancels it.
        Timer(generateCallId(), false).apply {
            fun runTask() {
                FetchDeparturesUseCase.Params(lineId, stopAreaId).let { params ->
                    fetchDeparturesUseCase.invoke(params) {
                        it.done(::handleFailure, ::handleNextDeparturesResult)
                    }
                }
            }
            // Cancelling only the TimerTask would leave its Timer thread alive and idle; the
            // override also cancels the enclosing Timer through the labelled this@apply.
            val task = object : TimerTask() {
                override fun run() { runTask() }
                override fun cancel(): Boolean = super.cancel().also { this@apply.cancel() }
            }
            // A delay of 0 makes the first fetch run at once. The period is 30 * 1000 = 30000 ms,
            // and fixed-rate scheduling times each run from the planned start of the first one.
            scheduleAtFixedRate(task, 0, 30 * 1000)
            departureTimers.add(task)
        }
    }

    /**
     * On success the mapped models go to placeFavorites.
     */
    fun fetchFavoriteAddresses() = fetchFavoriteAddressesUseCase.invoke {
        it.done(::handleFailure, ::handleFavoriteAddressesResult)
    }

    fun fetchFavoriteJourneys() = fetchFavoriteJourneysUseCase.invoke {
        it.done(::handleFailure, ::handleFavoriteJourneysResult)
    }

    fun fetchTransportFavorites() = fetchFavoriteTransportsUseCase.invoke {
        it.done(::handleFailure, ::handleFavoriteTransportsResult)
    }

    /**
     * None of the delete methods passes a result callback, so no list LiveData changes here; the
     * caller must fetch again to see the removal.
     */
    fun deleteFavoriteJourney(travelId: String) = deleteFavoriteJourneyUseCase.invoke(
        DeleteFavoriteJourneyUseCase.Params(travelId)
    )

    fun deleteFavoritePlace(poiId: String) = deleteFavoritePoiUseCase.invoke(
        DeleteFavoritePoiUseCase.Params(poiId)
    )

    /**
     * Parking and bike-share deletions use the same POI use case and parameters as
     * deleteFavoritePlace.
     */
    fun deleteFavoriteParking(poiId: String) = deleteFavoritePoiUseCase.invoke(
        DeleteFavoritePoiUseCase.Params(poiId)
    )

    fun deleteFavoriteBssStation(poiId: String) = deleteFavoritePoiUseCase.invoke(
        DeleteFavoritePoiUseCase.Params(poiId)
    )

    fun deleteFavoriteAddress(addressId: String) = deleteFavoriteAddressUseCase.invoke(
        DeleteFavoriteAddressUseCase.Params(addressId)
    )

    /**
     * The parameter order here is stopAreaId then lineId, the reverse of
     * startNextDeparturesTimer's arguments.
     */
    fun deleteFavoriteStation(stopAreaId: String, lineId: String) = deleteFavoriteStationUseCase.invoke(
        DeleteFavoriteStationUseCase.Params(stopAreaId, lineId)
    )

    // Refreshes the availability of a POI every 30 seconds
    private fun startPoiAvailabilityTimer(poiId: String, poiType: PoiType) {
        Timer(generateCallId(), false).apply {
            fun runTask() {
                FetchPoiAvailabilityUseCase.Params(poiId).let { params ->
                    fetchPoiAvailabilityUseCase.invoke(params) {
                        // The lambda captures poiId and poiType, so every result from this timer
                        // is tagged with the POI it polls.
                        it.done(::handleFailure) { poiAvailabilityDomain ->
                            handlePoiAvailabilityResult(poiId, poiAvailabilityDomain, poiType)
                        }
                    }
                }
            }
            val task = object : TimerTask() {
                override fun run() { runTask() }
                override fun cancel(): Boolean = super.cancel().also { this@apply.cancel() }
            }
            scheduleAtFixedRate(task, 0, 30 * 1000)
            poiAvailabilityTimers.add(task)
        }
    }

    /**
     * Works the same way as cancelNextDeparturesTimer, but on the POI availability tasks.
     */
    fun cancelPoiAvailabilityTimer() {
        poiAvailabilityTimers.forEach(TimerTask::cancel)
        poiAvailabilityTimers.clear()
    }

    private fun handleFavoriteAddressesResult(favoritePlacesDomain: FavoritePlacesDomain) {
        placeFavorites.value = favoritePlacesDomain.toFavoritePlaceModels()
    }

    private fun handleFavoriteJourneysResult(favoriteJourneyDomains: List<FavoriteJourneyDomain>) {
        journeyFavorites.value = favoriteJourneyDomains.toFavoriteJourneyModels()
    }

    private fun handleFavoriteTransportsResult(favoriteTransportsDomain: FavoriteTransportsDomain) {
        // A new departures timer is started for every station on each call, and earlier timers are
        // left running, so two calls without a cancel poll each station twice.
        favoriteTransportsDomain.stations.forEach { station ->
            startNextDeparturesTimer(station.line.id, station.stopAreaId)
        }
        // POIs of type OTHER get no availability polling. Both groups of timers start before the
        // list is published, so their first results can come before transportFavorites is set.
        favoriteTransportsDomain.pois
            .filter { it.type != PoiType.OTHER }
            .forEach { startPoiAvailabilityTimer(it.id, it.type) }
        transportFavorites.value = favoriteTransportsDomain.toFavoriteTransportModels()
    }

    private fun handleNextDeparturesResult(departuresDomain: Pair<String, DeparturesDomain>) {
        departures.value = departuresDomain.first to departuresDomain.second.toDeparturesModel()
    }

    private fun handlePoiAvailabilityResult(
            poiId: String,
            poiAvailabilityDomain: PoiAvailabilityDomain,
            poiType: PoiType) {
        // The boolean passed to the mapper is true only for BSS POIs. The toolbox `and` combines
        // the id-to-model pair with poiType to build the Triple stored in poiAvailability.
        poiAvailability.value = (poiId to poiAvailabilityDomain.toPoiAvailabilityModel(poiType == PoiType.BSS)) and poiType
    }
}
