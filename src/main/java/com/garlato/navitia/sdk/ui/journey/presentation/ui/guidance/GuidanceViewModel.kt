/*
 * Drives the guidance screen's data by fetching a roadmap on request and polling next departures
 * and car park availability every 30 seconds on timers, pushing each result into LiveData. Both
 * roadmap overloads stamp a fresh call id into roadmapCallId and drop any response whose callId
 * differs, so only the latest request updates roadmap. Each polling call starts its own non-daemon
 * Timer and keeps it in a list, and those timers keep firing until cancelNextDeparturesTimer or
 * cancelAvailabilityTimers stops them. Departure and availability values are paired with the
 * caller's card index, so several cards can share one LiveData.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import android.text.format.DateUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.garlato.navitia.sdk.engine.design.base.BaseViewModel
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.RealTimeType
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase
import com.garlato.navitia.sdk.ui.journey.presentation.model.AvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toAvailabilityModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toRoadmapModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toDeparturesModel
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class GuidanceViewModel @Inject constructor(
    private val fetchDeparturesUseCase: FetchDeparturesUseCase,
    private val fetchRealTimeAvailabilityUseCase: FetchRealTimeAvailabilityUseCase,
    private val fetchRoadmapUseCase: FetchRoadmapUseCase
) : BaseViewModel() {

    /**
     * Each fetchRoadmap call overwrites this before its request goes out, so a slower reply to an
     * earlier request fails the callId check and is discarded.
     */
    private var roadmapCallId: String = ""

    /**
     * Repeated fetchNextDepartures calls add timers rather than replacing them, so two calls for
     * the same card poll twice until this list is cancelled.
     */
    private val nextDeparturesTimers = mutableListOf<Timer>()
    /**
     * Cancelling the tasks and then their Timers in cancelAvailabilityTimers stops both future
     * runs and the timer threads.
     */
    private val availabilityTimerTasks = mutableListOf<TimerTask>()
    /**
     * The Timers that run the availability tasks, so cancelAvailabilityTimers can end their threads.
     */
    private val availabilityTimers = mutableListOf<Timer>()

    /**
     * The Int is the card index given to fetchNextDepartures, so observers must use it to route
     * the model to the right card.
     */
    internal val nextDepartures: MutableLiveData<Pair<Int, DeparturesModel>> = MutableLiveData()
    internal val realTimeAvailability: MutableLiveData<Pair<Int, AvailabilityModel>> = MutableLiveData()
    /**
     * Filled only from CAR_PARK_PRM requests, while realTimeAvailability gets the CAR_PARK results
     * for the same card index.
     */
    internal val realTimePRMAvailability: MutableLiveData<Pair<Int, AvailabilityModel>> = MutableLiveData()

    internal val roadmap: MutableLiveData<RoadmapModel> = MutableLiveData()

    // region fetch logic

    fun fetchNextDepartures(cardIndex: Int, lineId: String, stopAreaId: String, routeId: String) {
        // Delay 0 and period 30 * 1000 = 30000 ms make the first fetch run at once and then every
        // 30 seconds, at a fixed rate rather than after each reply.
        Timer("$routeId-${generateCallId()}", false).apply {
            scheduleAtFixedRate(object: TimerTask() {
                override fun run() {
                    fetchDeparturesUseCase(FetchDeparturesUseCase.Params(lineId, stopAreaId, routeId)) {
                        // A failed tick goes to handleFailure, but the timer stays scheduled and
                        // tries again on the next period.
                        it.done(::handleFailure) { departuresDomain ->
                            updateNextDepartures(cardIndex, departuresDomain)
                        }
                    }
                }
            }, 0, 30 * DateUtils.SECOND_IN_MILLIS)
            // Stored so cancelNextDeparturesTimer can reach it, because nothing else keeps a
            // reference to this timer.
            nextDeparturesTimers.add(this)
        }
    }

    fun fetchRoadmap(travelId: String){
        roadmapCallId = generateCallId()
        fetchRoadmapUseCase(FetchRoadmapUseCase.Params(travelId = travelId), roadmapCallId) {
            // If fetchRoadmap is called again before this reply arrives, roadmapCallId has already
            // changed and the result is ignored.
            if (it.callId == roadmapCallId) {
                it.done(::handleFailure) { roadmapDomain ->
                    updateRoadmap(roadmapDomain, false)
                }
            }
        }
    }

    fun fetchRoadmap(
            journeyId: String,
            journeyType: JourneyType,
            ridesharingOfferIndex: Int,
            hasRealTime: Boolean
    ) {
        roadmapCallId = generateCallId()
        fetchRoadmapUseCase(
            FetchRoadmapUseCase.Params(journeyId, journeyType, ridesharingOfferIndex),
            roadmapCallId
        ) {
            if (it.callId == roadmapCallId) {
                it.done(::handleFailure) { roadmapDomain ->
                    updateRoadmap(roadmapDomain, hasRealTime)
                }
            }
        }
    }

    // endregion

    // region live data update

    internal fun updateNextDepartures(
            cardIndex: Int,
            departuresDomain: DeparturesDomain
    ) {
        // Each reply replaces the previous pair, so only the most recent card's departures stay in
        // the LiveData value.
        nextDepartures.value = cardIndex to departuresDomain.toDeparturesModel()
    }

    internal fun updateCarParkAvailability(
            cardIndex: Int,
            domain: PoiDomain
    ) {
        realTimeAvailability.value = cardIndex to domain.toAvailabilityModel(
            RealTimeType.CAR_PARK
        )
    }

    internal fun updateCarParkPrmAvailability(
            cardIndex: Int,
            domain: PoiDomain
    ) {
        realTimePRMAvailability.value = cardIndex to domain.toAvailabilityModel(
            RealTimeType.CAR_PARK_PRM
        )
    }

    internal fun updateRoadmap(
        roadmapDomain: RoadmapDomain,
        hasRealTime: Boolean
    ) {
        // The removal runs inside also before the assignment, so observers never see items whose
        // viewType is 2 or 8.
        roadmap.value = roadmapDomain.toRoadmapModel().also {
            it.items.removeWhere { item -> item.viewType == 2 || item.viewType == 8 }
        }
    }

    // endregion

    // region live data helper functions

    fun roadmapValue(): RoadmapModel = roadmap.value as RoadmapModel

    // endregion

    // region cancel functions

    /**
     * Cancels list of Timers on Next departures
     */
    internal fun cancelNextDeparturesTimer() {
        nextDeparturesTimers.forEach { it.cancel() }
        // Clearing after cancelling lets later fetchNextDepartures calls start a fresh list, since
        // a cancelled Timer cannot be scheduled again.
        nextDeparturesTimers.clear()
    }

    fun cancelAvailabilityTimers() {
        availabilityTimerTasks.forEach { it.cancel() }
        availabilityTimerTasks.clear()
        // Cancelling each Timer ends its thread, so it no longer stays alive once its task is
        // cancelled.
        availabilityTimers.forEach { it.cancel() }
        availabilityTimers.clear()
    }

    // endregion

    // region update functions

    fun fetchCarParkAvailability(
            cardIndex: Int,
            roadmapItem: RoadmapItemModel
    ) {
        // Without coordinates no timer is created or stored, and the card receives no availability
        // values.
        if (roadmapItem.carRealTimeCoord != null) {
            Timer(generateCallId(), false).apply {
                object : TimerTask() {
                    override fun run() {
                        // Each tick sends the CAR_PARK and CAR_PARK_PRM requests for the same
                        // coordinates, and their replies fill separate LiveData, so they may
                        // arrive in either order.
                        fetchRealTimeAvailabilityUseCase(
                                FetchRealTimeAvailabilityUseCase.Params(
                                RealTimeType.CAR_PARK, roadmapItem.carRealTimeCoord
                        )) {
                            it.done(::handleFailure) { domain ->
                                updateCarParkAvailability(cardIndex, domain)
                            }
                        }
                        fetchRealTimeAvailabilityUseCase(
                                FetchRealTimeAvailabilityUseCase.Params(
                                RealTimeType.CAR_PARK_PRM, roadmapItem.carRealTimeCoord
                        )) {
                            it.done(::handleFailure) { domain ->
                                updateCarParkPrmAvailability(cardIndex, domain)
                            }
                        }
                    }
                }.also {
                    // The task is scheduled and kept in availabilityTimerTasks, and its Timer in
                    // availabilityTimers, so cancelAvailabilityTimers can stop both later.
                    scheduleAtFixedRate(it, 0, 30 * DateUtils.SECOND_IN_MILLIS)
                    availabilityTimerTasks.add(it)
                    availabilityTimers.add(this)
                }
            }
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // The base cleanup runs first, then the owner is detached from all four LiveData fields so
        // it stops getting roadmap, departure and availability updates.
        super.removeObservers(owner)

        nextDepartures.removeObservers(owner)
        roadmap.removeObservers(owner)

        realTimeAvailability.removeObservers(owner)
        realTimePRMAvailability.removeObservers(owner)
    }

    // endregion
}
