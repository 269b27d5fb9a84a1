/*
 * Loads a journey roadmap, either by journey id, type and ridesharing offer index or by a travel
 * id, and converts the domain result into a RoadmapModel. Once a roadmap arrives, it starts
 * per-item follow-up requests for real-time availability (bike rent, bike put back, car park) and
 * stop schedules. Each result is published on its own LiveData, tagged with the position of the
 * roadmap item it belongs to. A call id ensures that only the newest roadmap request updates
 * state. The class also saves, deletes and checks journey bookmarks, and on observer removal it
 * detaches the LiveData and cancels real-time availability requests.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.ScheduleDomain
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain
import com.garlato.navitia.sdk.ui.journey.domain.interactor.CancelRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchStopSchedulesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.SectionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.StopScheduleModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toAvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toRoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toSectionBookmarks
import com.garlato.navitia.sdk.ui.journey.presentation.model.toStopScheduleModel
import javax.inject.Inject

class RoadmapViewModel @Inject constructor(
    private val cancelRealTimeAvailabilityUseCase: CancelRealTimeAvailabilityUseCase,
    private val deleteFavoriteJourneyUseCase: DeleteFavoriteJourneyUseCase,
    private val fetchIsJourneyBookmarkedUseCase: FetchIsJourneyBookmarkedUseCase,
    private val fetchRealTimeAvailabilityUseCase: FetchRealTimeAvailabilityUseCase,
    private val fetchRoadmapUseCase: FetchRoadmapUseCase,
    private val fetchStopSchedulesUseCase: FetchStopSchedulesUseCase,
    private val saveFavoriteJourneyUseCase: SaveFavoriteJourneyUseCase
) : BaseViewModel() {
    /**
     * Replaced at the start of each fetchRoadmap call and compared against result.callId in the
     * callback, so a response from an older, superseded request is dropped. It is empty until the
     * first fetch.
     */
    private var currentCallId = ""

    /**
     * The Int is the position in roadmap.value.items, which lets an observer update one row. Each
     * response is emitted separately, so the observer receives one item at a time rather than a
     * list.
     */
    internal val realTimeAvailability = MutableLiveData<Pair<Int, AvailabilityModel>>()
    internal val roadmap = MutableLiveData<RoadmapModel>()
    /**
     * Keyed by item position like realTimeAvailability; if several schedule responses target the
     * same position, the last one to arrive is what observers keep.
     */
    internal val stopSchedule = MutableLiveData<Pair<Int, StopScheduleModel>>()

    /**
     * Fetch real time availabilities (bike rent, bike put back, car park)
     */
    private fun fetchRealTimeAvailabilities(roadmapItems: List<RoadmapItemModel>) {
        // There are three passes, one per RealTimeType, each with one request per item whose
        // matching coordinate is set. For example, rent coordinates at position 1 and put-back
        // coordinates at position 3 start (1, BSS_RENT) and (3, BSS_PUT_BACK). A single item with
        // several coordinates gets several requests under the same position, told apart by the
        // type passed to postAvailability. Failures go to handleFailure and post nothing for that
        // position.
        roadmapItems.withIndex()
            .filter { it.value.bssRentRealTimeCoord != null }
            .map { Triple(it.index, RealTimeType.BSS_RENT, it.value.bssRentRealTimeCoord as LatLng) }
            .forEach { triple ->
                fetchRealTimeAvailabilityUseCase(FetchRealTimeAvailabilityUseCase.Params(
                    triple.second, triple.third
                )) { result ->
                    result.done(::handleFailure) { poi ->
                        postAvailability(triple.first, triple.second, poi)
                    }
                }
            }

        // This pass covers bike put back and follows the same flow as the rent pass; the cast
        // relies on the preceding non-null filter.
        roadmapItems.withIndex()
            .filter { it.value.bssPutBackRealTimeCoord != null }
            .map { Triple(it.index, RealTimeType.BSS_PUT_BACK, it.value.bssPutBackRealTimeCoord as LatLng) }
            .forEach { triple ->
                fetchRealTimeAvailabilityUseCase(FetchRealTimeAvailabilityUseCase.Params(
                    triple.second, triple.third
                )) { result ->
                    result.done(::handleFailure) { poi ->
                        postAvailability(triple.first, triple.second, poi)
                    }
                }
            }

        // This pass covers car parks; postAvailability tags its result with CAR_PARK.
        roadmapItems.withIndex()
            .filter { it.value.carRealTimeCoord != null }
            .map { Triple(it.index, RealTimeType.CAR_PARK, it.value.carRealTimeCoord as LatLng) }
            .forEach { triple ->
                fetchRealTimeAvailabilityUseCase(FetchRealTimeAvailabilityUseCase.Params(
                    triple.second, triple.third
                )) { result ->
                    result.done(::handleFailure) { poi ->
                        postAvailability(triple.first, triple.second, poi)
                    }
                }
            }
    }

    /**
     * Fetch stop schedules
     */
    private fun fetchStopSchedules(roadmapItems: List<RoadmapItemModel>, sections: List<SectionDomain>) {
        // Only public transport items with a non-empty originId are considered. Each one is
        // matched against every public transport section whose origin stop id equals it, so two
        // such sections produce two requests for the same position.
        for ((index, item) in roadmapItems.withIndex()) {
            if (item.originId.isNotEmpty() &&
                item.type == SectionType.PUBLIC_TRANSPORT) {
                for (section in sections) {
                    if (section.type == SectionType.PUBLIC_TRANSPORT.typeName &&
                        section.from.id == item.originId) {
                        val originId = item.originId
                        // first throws NoSuchElementException when a matching section has no link
                        // of type ROUTE.
                        val routeId = section.links.first { it.type == LinkType.ROUTE.typeName }.id
                        val dateTime = item.departureTime
                        fetchStopSchedulesUseCase(FetchStopSchedulesUseCase.Params(
                            originId, routeId, dateTime
                        )) { result ->
                            result.done(::handleFailure) { scheduleDomain ->
                                postStopSchedule(index, scheduleDomain)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The mapped model's item positions are the indices used by the follow-up requests. Those
     * requests are started before roadmap is set, and their results arrive through their own
     * LiveData.
     */
    internal fun onRoadmapFetched(roadmapDomain: RoadmapDomain,
                                  hasRealTime: Boolean) {
        val roadmapModel = roadmapDomain.toRoadmapModel()

        if (hasRealTime) {
            fetchRealTimeAvailabilities(roadmapModel.items)
        }
        fetchStopSchedules(roadmapModel.items, roadmapDomain.sections)

        roadmap.value = roadmapModel
    }

    /**
     * LiveData.value assignment must happen on the main thread, so the use case callbacks that
     * reach this method are expected to run there.
     */
    internal fun postAvailability(index: Int, realTimeType: RealTimeType, poiDomain: PoiDomain) {
        realTimeAvailability.value = index to poiDomain.toAvailabilityModel(realTimeType)
    }

    internal fun postStopSchedule(index: Int, stopScheduleDomain: ScheduleDomain) {
        stopSchedule.value = index to stopScheduleDomain.toStopScheduleModel()
    }

    /**
     * Fetch roadmap used case entry point
     */
    fun fetchRoadmap(journeyId: String, journeyType: JourneyType,
                     ridesharingOfferIndex: Int, hasRealTime: Boolean) {
        // A new id is generated before the request starts, so any request still in flight becomes
        // stale when it returns.
        currentCallId = generateCallId()
        fetchRoadmapUseCase(FetchRoadmapUseCase.Params(
            journeyId,
            journeyType,
            ridesharingOfferIndex,
        ), currentCallId
        ) { result ->
            if (result.callId == currentCallId) {
                result.done(::handleFailure) { roadmapDomain ->
                    onRoadmapFetched(roadmapDomain, hasRealTime)
                }
            }
        }
    }

    /**
     * This travel id variant always passes hasRealTime = false, so only stop schedules are fetched
     * after the roadmap arrives.
     */
    fun fetchRoadmap(travelId: String) {
        currentCallId = generateCallId()
        fetchRoadmapUseCase(FetchRoadmapUseCase.Params(
            travelId = travelId
        ), currentCallId
        ) { result ->
            if (result.callId == currentCallId) {
                result.done(::handleFailure) { roadmapDomain ->
                    onRoadmapFetched(roadmapDomain, hasRealTime = false)
                }
            }
        }
    }

    /**
     * After detaching observers from all three LiveData, it cancels real-time availability
     * requests through the cancel use case.
     */
    override fun removeObservers(owner: LifecycleOwner) {
        super.removeObservers(owner)

        realTimeAvailability.removeObservers(owner)
        roadmap.removeObservers(owner)
        stopSchedule.removeObservers(owner)

        cancelRealTimeAvailabilityUseCase()
    }

    // Save journey bookmark

    fun saveJourneyBookmark(travelId: String, from: Pair<String, String>, to: Pair<String, String>,
                            isBikeSpecific: Boolean) {
        // Sections come from the last published roadmap. If no roadmap has been published yet,
        // roadmap.value is null and the cast to a non-null List throws.
        val sections = (roadmap.value?.sections as List<SectionModel>).toSectionBookmarks()

        saveFavoriteJourneyUseCase(
            SaveFavoriteJourneyUseCase.Params(
                travelId = travelId,
                from = from,
                to = to,
                sections = sections,
                isBikeSpecific = isBikeSpecific
            )
        )
    }

    // Delete journey bookmark

    fun deleteJourneyBookmark(travelId: String) {
        // Fire and forget: no callback is passed, and the call does not affect this view model's
        // state.
        deleteFavoriteJourneyUseCase(
            DeleteFavoriteJourneyUseCase.Params(
                travelId = travelId
            )
        )
    }

    // Fetch is journey bookmarked

    fun fetchIsJourneyBookmarked(travelId: String, onComplete: (Boolean) -> Unit) {
        // No call id check applies here; onComplete receives whatever result.get() returns for
        // this travel id.
        fetchIsJourneyBookmarkedUseCase(
            FetchIsJourneyBookmarkedUseCase.Params(travelId)
        ) { result ->
            onComplete(result.get())
        }
    }
}
