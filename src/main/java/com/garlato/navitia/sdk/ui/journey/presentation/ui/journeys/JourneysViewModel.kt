/*
 * Drives the journey search screen by calling use cases and publishing the mapped models through
 * LiveData. Each tracked request gets a fresh call id, and a callback whose id no longer matches
 * the latest one is dropped. A transport search empties the shared journeys map, then refills it.
 * When the result reports a direct bike path, a bike request is chained and its results are merged
 * into the BIKE list of that same map. Ridesharing results are appended to its RIDESHARING list. A
 * Timer refreshes departures for listed journeys every 30 seconds until cancelled, which each new
 * transport search does.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.engine.toolbox.extension.and
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionListType
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionDomain
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.SavedJourneysDomain
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBookmarkedJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.reverseToLineDomains
import com.garlato.navitia.sdk.ui.journey.presentation.model.toAutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toDeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toJourneyModels
import com.garlato.navitia.sdk.ui.journey.presentation.model.toJourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toSavedJourneyModels
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class JourneysViewModel @Inject constructor(
    private val deleteAutoCompletionUseCase: DeleteAutoCompletionUseCase,
    private val deleteFavoriteAddressUseCase: DeleteFavoriteAddressUseCase,
    private val deleteFavoriteJourneyUseCase: DeleteFavoriteJourneyUseCase,
    private val deleteFavoritePoiUseCase: DeleteFavoritePoiUseCase,
    private val deleteHistoryJourneyUseCase: DeleteHistoryJourneyUseCase,
    private val fetchAutoCompletionUseCase: FetchAutoCompletionUseCase,
    private val fetchBikeJourneysUseCase: FetchBikeJourneysUseCase,
    private val fetchBookmarkedJourneyUseCase: FetchBookmarkedJourneyUseCase,
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchJourneysUseCase: FetchJourneysUseCase,
    private val fetchRidesharingJourneysUseCase: FetchRidesharingJourneysUseCase,
    private val fetchSavedJourneysUseCase: FetchSavedJourneysUseCase,
    private val saveHistoryAutoCompletionUseCase: SaveHistoryAutoCompletionUseCase,
    private val saveHistoryJourneyUseCase: SaveHistoryJourneyUseCase
) : BaseViewModel() {
    /**
     * Each flag is set true when its request starts and is cleared only by the callback carrying
     * the latest call id, so a superseded request never resets it.
     */
    internal var isLoadingBikeJourneys = false
    internal var isLoadingJourneys = false
    internal var isLoadingRidesharingJourneys = false
    internal var requestForAvoidance = false

    /**
     * Each fetch overwrites its id before invoking the use case, and results are compared against
     * it, so only the most recent request of each kind is applied.
     */
    private var autoCompletionCallId = ""
    private var bikeJourneysCallId = ""
    private var journeysCallId = ""
    /**
     * Created lazily by fetchNextDepartures and reused across calls. It is reset to null on cancel
     * because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var nextDeparturesTimer: Timer? = null
    private var ridesharingJourneysCallId = ""

    /**
     * Holds the wall-clock milliseconds at which the latest transport search started.
     */
    private val refreshTime = MutableLiveData<Long>()

    internal val autoCompletion = MutableLiveData<AutoCompletionModel>()
    internal val bikeJourneys = MutableLiveData<List<JourneyResultModel>>()
    /**
     * Triple of the tab, the journey's index within the list given to fetchNextDepartures, and
     * that journey's departures.
     */
    internal val journeyDepartures = MutableLiveData<Triple<JourneyType, Int, DeparturesModel>>()
    internal val journeys = MutableLiveData<JourneysModel>()
    internal val ridesharingJourneyDepartures =
        MutableLiveData<Triple<JourneyType, Int, DeparturesModel>>()
    internal val ridesharingJourneys = MutableLiveData<List<JourneyResultModel>>()
    internal val savedJourneys = MutableLiveData<List<JourneyListItemModel>>()

    /**
     * Tags departure updates for journeys that are not ridesharing, read when each departures
     * callback runs.
     */
    internal var currentTab = JourneyType.TRANSPORTS
    internal var journeysRequest = JourneysRequest()
    internal var journeysRequestParams = JourneysRequestParams()

    internal fun fetchBikeJourneys(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams
    ) {
        bikeJourneysCallId = generateCallId()
        isLoadingBikeJourneys = true

        fetchBikeJourneysUseCase.invoke(
            FetchBikeJourneysUseCase.Params(journeysRequest, journeysRequestParams),
            bikeJourneysCallId
        ) { result ->
            if (result.callId == bikeJourneysCallId) {
                isLoadingBikeJourneys = false
                result.done(::handleFailure, ::handleBikeJourneysResult)
            }
        }
    }

    /**
     * Keeps only models whose bikeJourneyType is not DEFAULT and rebuilds the BIKE list in place.
     * The new models go first, followed by the old entries that are not a single BIKE section.
     * Example: existing [A: one BIKE section, B: bike and train] with new [C, D] gives [C, D, B].
     * If nothing survives the filter, the existing BIKE list, possibly null, is republished
     * unchanged.
     */
    internal fun handleBikeJourneysResult(journeyDomains: List<JourneyDomain>) {
        val journeysModels = journeyDomains.toJourneyModels().filter {
            it.bikeJourneyType != BikeJourneyType.DEFAULT
        }
        if (journeysModels.isNotEmpty()) {
            // filter returns a new list, so these survivors outlive the clear() below, which
            // empties the map's own list.
            val otherBikeJourneys = journeys.value?.journeys?.get(JourneyType.BIKE)
                ?.filter { !(it.sections.size == 1 && it.sections.first().mode == SectionMode.BIKE) }
            // If journeys or its BIKE entry is null, nothing is published on this branch.
            journeys.value?.journeys?.get(JourneyType.BIKE)?.let { list ->
                list.clear()
                if (otherBikeJourneys?.isNotEmpty() == true) {
                    list.addAll(otherBikeJourneys)
                }
                list.addAll(0, journeysModels)
                // Publishes the same mutable list object held in the journeys map, not a copy.
                bikeJourneys.value = list
            }
        } else {
            bikeJourneys.value = journeys.value?.journeys?.get(JourneyType.BIKE)
        }
    }

    internal fun showJourneyDepartures(
        index: Int,
        journeyType: JourneyType,
        departuresDomain: DeparturesDomain
    ) {
        // Departures for any other tab are dropped.
        when (journeyType) {
            JourneyType.TRANSPORTS -> {
                journeyDepartures.value = (journeyType to index) and departuresDomain.toDeparturesModel()
            }
            JourneyType.RIDESHARING -> {
                ridesharingJourneyDepartures.value = (journeyType to index) and departuresDomain.toDeparturesModel()
            }
            else -> {}
        }
    }

    /**
     * Merges into the RIDESHARING list of the current journeys map but publishes only the newly
     * received models. Example: existing [R1] and new [R2] leaves the map with [R1, R2] while
     * ridesharingJourneys gets [R2].
     */
    internal fun handleRidesharingJourneysResult(journeyDomains: List<JourneyDomain>) {
        val journeysModels = journeyDomains.toJourneyModels().toMutableList()
        val otherRidesharingJourneys = journeys.value?.journeys?.get(JourneyType.RIDESHARING)
        // An existing but empty list is replaced rather than appended to. If journeys.value is
        // null, the put is skipped and only ridesharingJourneys is updated.
        if (otherRidesharingJourneys.isNullOrEmpty()) {
            journeys.value?.journeys?.put(JourneyType.RIDESHARING, journeysModels)
        } else {
            otherRidesharingJourneys.addAll(journeysModels)
        }
        ridesharingJourneys.value = journeysModels
    }

    internal fun cancelNextDeparturesTimer() {
        nextDeparturesTimer?.cancel()
        nextDeparturesTimer = null
    }

    /**
     * The list type depends on the search text captured when the call is made: an empty search
     * gives HISTORY, and any other text, such as "abc", gives RESULTS.
     */
    internal fun fetchAutoCompletion(search: String = "", showMyPosition: Boolean = true) {
        autoCompletionCallId = generateCallId()

        fetchAutoCompletionUseCase.invoke(
            FetchAutoCompletionUseCase.Params(search),
            autoCompletionCallId
        ) { result ->
            if (result.callId == autoCompletionCallId) {
                result.done(::handleFailure) {
                    val type = if (search.isEmpty()) {
                        AutoCompletionListType.HISTORY
                    } else {
                        AutoCompletionListType.RESULTS
                    }
                    handleAutoCompletionResult(it, type, showMyPosition)
                }
            }
        }
    }

    internal fun fetchJourneys(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams,
        saveToHistory: Boolean
    ) {
        // LiveData.value must be set on the main thread, so this method is expected to be called
        // from it.
        refreshTime.value = System.currentTimeMillis()
        journeysCallId = generateCallId()
        isLoadingJourneys = true

        // Stops departures refreshes for the old list and empties the old map in place. Observers
        // holding that map see it empty until handleJourneysResult replaces it.
        cancelNextDeparturesTimer()
        journeys.value?.journeys?.clear()

        fetchJourneysUseCase.invoke(
            FetchJourneysUseCase.Params(journeysRequest, journeysRequestParams),
            journeysCallId
        ) { result ->
            if (result.callId == journeysCallId) {
                isLoadingJourneys = false

                // Runs before result.done, so the search is saved to history whether the request
                // succeeded or failed.
                if (saveToHistory) {
                    saveJourneyToHistory(
                        journeysRequest.originId,
                        journeysRequest.originLabel,
                        journeysRequest.destinationId,
                        journeysRequest.destinationLabel
                    )
                }

                // handleJourneysResult must run first because the chained bike merge reads the
                // BIKE list from the journeys value it sets.
                result.done(::handleFailure) {
                    handleJourneysResult(it)
                    if (it.hasDirectPathBikeResult) {
                        fetchBikeJourneys(journeysRequest, journeysRequestParams)
                    }
                }
            }
        }
    }

    /**
     * Reuses the current journeysCallId without renewing or checking it. It reports true only for
     * a successful non-null result and false on failure.
     */
    internal fun fetchJourneysForFavorite(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams,
        travelId: String,
        isBikeSpecific: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        fetchBookmarkedJourneyUseCase.invoke(
            FetchBookmarkedJourneyUseCase.Params(journeysRequest, journeysRequestParams, travelId, isBikeSpecific),
            journeysCallId
        ) { result ->
            result.done(
                { onResult(false) },
                { onResult(it != null) }
            )
        }
    }

    /**
     * Each call adds another task to the shared timer. The task runs immediately, then every
     * 30,000 ms. Indexes refer to positions in the list passed here, which the task captures.
     */
    internal fun fetchNextDepartures(journeys: List<JourneyResultModel>) {
        (nextDeparturesTimer ?: Timer("journeys-${generateCallId()}").also { nextDeparturesTimer = it }).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    journeys.forEachIndexed { index, journey ->
                        // Only journeys with a public transport section, view type 4 excluded
                        if (journey.sections.containsWhere(PublicTransportSectionFilter) && journey.viewType != 4) {
                            fetchDeparturesUseCase.invoke(
                                FetchDeparturesUseCase.Params(
                                    journey.firstLineId,
                                    journey.fromStopArea?.id ?: "",
                                    journey.firstRouteId
                                )
                            ) { result ->
                                result.done(::handleFailure) {
                                    // Ridesharing journeys always go to the ridesharing LiveData.
                                    // Any other journey uses the tab current when the callback
                                    // runs, so on a tab other than TRANSPORTS it is ignored.
                                    showJourneyDepartures(
                                        index,
                                        if (journey.isRidesharing) JourneyType.RIDESHARING else currentTab,
                                        it
                                    )
                                }
                            }
                        }
                    }
                }
            }, 0, 30_000)
        }
    }

    /**
     * Follows the same call-id and loading-flag pattern as fetchBikeJourneys.
     */
    internal fun fetchRidesharingJourneys(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams
    ) {
        ridesharingJourneysCallId = generateCallId()
        isLoadingRidesharingJourneys = true

        fetchRidesharingJourneysUseCase.invoke(
            FetchRidesharingJourneysUseCase.Params(journeysRequest, journeysRequestParams),
            ridesharingJourneysCallId
        ) { result ->
            if (result.callId == ridesharingJourneysCallId) {
                isLoadingRidesharingJourneys = false
                result.done(::handleFailure, ::handleRidesharingJourneysResult)
            }
        }
    }

    /**
     * After the base cleanup, detaches the owner from every LiveData declared here, including the
     * private refreshTime.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)
        autoCompletion.removeObservers(owner)
        bikeJourneys.removeObservers(owner)
        journeyDepartures.removeObservers(owner)
        journeys.removeObservers(owner)
        refreshTime.removeObservers(owner)
        ridesharingJourneyDepartures.removeObservers(owner)
        ridesharingJourneys.removeObservers(owner)
        savedJourneys.removeObservers(owner)
    }

    /**
     * The item's type must be an AutoCompletionType, otherwise the cast throws ClassCastException.
     */
    internal fun saveAutoCompletionHistory(autoCompletionItemModel: AutoCompletionItemModel) {
        saveHistoryAutoCompletionUseCase.invoke(
            SaveHistoryAutoCompletionUseCase.Params(
                autoCompletionItemModel.address,
                autoCompletionItemModel.coords,
                autoCompletionItemModel.id,
                autoCompletionItemModel.modeLines.reverseToLineDomains(),
                autoCompletionItemModel.name,
                autoCompletionItemModel.type as AutoCompletionType
            )
        )
    }

    /**
     * showMyPosition is passed straight into the model mapping.
     */
    internal fun handleAutoCompletionResult(
        autoCompletionDomain: AutoCompletionDomain,
        autoCompletionListType: AutoCompletionListType,
        showMyPosition: Boolean
    ) {
        autoCompletion.value =
            autoCompletionDomain.toAutoCompletionModel(autoCompletionListType, showMyPosition)
    }

    internal fun handleJourneysResult(journeysResultDomain: JourneysResultDomain) {
        journeys.value = journeysResultDomain.toJourneysModel()
    }

    internal fun handleSavedJourneysResult(savedJourneysDomain: SavedJourneysDomain) {
        savedJourneys.value = savedJourneysDomain.toSavedJourneyModels()
    }

    /**
     * The parameters take the id before the label, while the use case Params take the label before
     * the id. Keep the reordering below in step with both.
     */
    private fun saveJourneyToHistory(
        fromId: String,
        from: String,
        toId: String,
        to: String
    ) {
        saveHistoryJourneyUseCase.invoke(
            SaveHistoryJourneyUseCase.Params(
                from,
                fromId,
                to,
                toId
            )
        )
    }

    /**
     * This and the other delete methods pass no callback and republish no LiveData, so callers
     * must refetch to see the change.
     */
    internal fun deleteAutoCompletion(id: String) {
        deleteAutoCompletionUseCase.invoke(DeleteAutoCompletionUseCase.Params(id))
    }

    internal fun deleteFavoriteAddress(addressId: String) {
        deleteFavoriteAddressUseCase.invoke(DeleteFavoriteAddressUseCase.Params(addressId))
    }

    internal fun deleteFavoriteJourney(travelId: String) {
        deleteFavoriteJourneyUseCase.invoke(DeleteFavoriteJourneyUseCase.Params(travelId))
    }

    internal fun deleteFavoritePlace(poiId: String) {
        deleteFavoritePoiUseCase.invoke(DeleteFavoritePoiUseCase.Params(poiId))
    }

    internal fun deleteHistoryJourney(historyId: String) {
        deleteHistoryJourneyUseCase.invoke(DeleteHistoryJourneyUseCase.Params(historyId))
    }

    /**
     * No call id is used here, so every response is applied, including one from an earlier
     * request.
     */
    internal fun fetchSavedJourneys() {
        fetchSavedJourneysUseCase.invoke { result ->
            result.done(::handleFailure, ::handleSavedJourneysResult)
        }
    }
}
