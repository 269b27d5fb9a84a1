package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.location.LocationListener
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

/**
 * Journeys screen. Walking speed and traveler profile both write the single travelerType field of
 * the request, so the last selection wins.
 */
class JourneysFragment : JourneyBaseFragment() {

    private var earlierEnabled = false

    private var isLocationGranted = false

    private var locationListener: LocationListener? = null

    private var isLocationRequested = false

    private var isDateTimeExpanded = false

    // The previous mode starts out with the same value as the current one.
    private var mode: JourneysMode = JourneysMode.SAVED_JOURNEYS.also { previousMode = it }

    /**
     * Quick-setting changes rerun the search only while mode is SEARCH. In other modes they only
     * update the request.
     */
    private enum class JourneysMode {
        AUTO_COMPLETION,
        SEARCH,
        SAVED_JOURNEYS
    }

    private fun onStandardWalkingClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.WALKING_SPEED, ScreenObjectType.SWITCH)
        Log.d(simpleTag, "isLuggageSelected $earlierEnabled isWheelchairSelected $isLocationGranted")
        // Walking-speed taps are ignored while earlierEnabled or isLocationGranted is set.
        // earlierEnabled is flipped by the luggage button.
        if (!earlierEnabled && !isLocationGranted) {
            S().viewJourneysWalkingSpeedSelected.alpha = 1F
            animateSelection(
                imageButton,
                S().viewJourneysWalkingSpeedSelected
            )
            S().imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            S().imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageButton.toggleQuickSetting(true)
            // Picking a speed replaces any profile in travelerType, so the profile indicator and
            // buttons are cleared below.
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD

            S().viewJourneysProfileSelected.forceGone()
            S().imageViewJourneysWheelchair.toggleQuickSetting(false)
            S().imageViewJourneysLuggage.toggleQuickSetting(false)
            // Results are refreshed before the filters are reset.
            if (mode == JourneysMode.SEARCH) {
                refreshSearchResults()
                resetSearchFilters()
            }
        }
    }

    private fun onLuggageClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRAVELER_TYPE, ScreenObjectType.SWITCH)
        // This handler toggles: a second tap deselects luggage.
        earlierEnabled = !earlierEnabled
        imageButton.toggleQuickSetting(earlierEnabled)
        if (earlierEnabled) {
            // Only one profile can be active, so isLocationGranted is cleared along with the
            // wheelchair button.
            isLocationGranted = false
            animateSelection(
                imageButton,
                S().viewJourneysProfileSelected
            )
            S().imageViewJourneysWheelchair.toggleQuickSetting(false)
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.LUGGAGE

            // While luggage is on, walking speed is shown as normal and dimmed to 0.4 alpha. The
            // speed handlers ignore taps in this state.
            animateSelection(S().imageViewJourneysWalkingNormal, S().viewJourneysWalkingSpeedSelected)
            S().imageViewJourneysWalkingNormal.toggleQuickSetting(true)
            S().imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            S().imageViewJourneysWalkingFast.toggleQuickSetting(false)
            S().imageViewJourneysWalkingNormal.alpha = 0.4F
            S().viewJourneysWalkingSpeedSelected.alpha = 0.4F
        } else {
            S().viewJourneysProfileSelected.forceGone()
            // Deselecting always falls back to STANDARD, whatever speed was picked before luggage.
            // The normal button is still toggled on from the branch above.
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD
            S().imageViewJourneysWalkingNormal.alpha = 1F
            S().viewJourneysWalkingSpeedSelected.alpha = 1F
        }
        // Runs on both select and deselect, unlike the speed handlers, which refresh only when the
        // guard passes.
        if (mode == JourneysMode.SEARCH) {
            refreshSearchResults()
            resetSearchFilters()
        }
    }


    private fun onSlowWalkingClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.WALKING_SPEED, ScreenObjectType.SWITCH)
        Log.d(simpleTag, "isLuggageSelected $earlierEnabled isWheelchairSelected $isLocationGranted")
        if (!earlierEnabled && !isLocationGranted) {
            S().viewJourneysWalkingSpeedSelected.alpha = 1F
            animateSelection(
                imageButton,
                S().viewJourneysWalkingSpeedSelected
            )
            S().imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            S().imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageButton.toggleQuickSetting(true)
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.SLOW

            S().viewJourneysProfileSelected.forceGone()
            S().imageViewJourneysWheelchair.toggleQuickSetting(false)
            S().imageViewJourneysLuggage.toggleQuickSetting(false)
            if (mode == JourneysMode.SEARCH) {
                refreshSearchResults()
                resetSearchFilters()
            }
        }
    }

    private fun onFastWalkingClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.WALKING_SPEED, ScreenObjectType.SWITCH)
        Log.d(simpleTag, "isLuggageSelected $earlierEnabled isWheelchairSelected $isLocationGranted")
        if (!earlierEnabled && !isLocationGranted) {
            S().viewJourneysWalkingSpeedSelected.alpha = 1F
            animateSelection(
                imageButton,
                S().viewJourneysWalkingSpeedSelected
            )
            S().imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            S().imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            imageButton.toggleQuickSetting(true)
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.FAST

            S().viewJourneysProfileSelected.forceGone()
            S().imageViewJourneysWheelchair.toggleQuickSetting(false)
            S().imageViewJourneysLuggage.toggleQuickSetting(false)
            if (mode == JourneysMode.SEARCH) {
                refreshSearchResults()
                resetSearchFilters()
            }
        }
    }

    /**
     * Asks for confirmation before removing a favorite place.
     */
    fun confirmDeleteFavorite(c: AutoCompletionItemModel) {
        // On confirmation, the place is deleted from the view model and also removed from the
        // adapter currently on screen.
        showFavoriteModal(
            mode = FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            onConfirmDelete = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.AutoCompletionObject.DELETE_BOOKMARK,
                    ScreenObjectType.BUTTON
                )
                journeysViewModel.deleteFavoritePlace(c.id)
                (S().recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoritePlace(c.id)
            }
        )
    }

    /**
     * Asks for confirmation before removing a history entry.
     */
    fun confirmDeleteHistory(c: HistoryJourneyModel) {
        // Besides deletion, the modal's positive action applies the entry as a search.
        showFavoriteModal(
            mode = FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            positive = {
                applyHistoryJourney(c)
            },
            onConfirmDelete = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.AutoCompletionObject.DELETE_HISTORY,
                    ScreenObjectType.BUTTON
                )
                journeysViewModel.deleteHistoryJourney(c.historyId)
                (S().recyclerViewJourneysResult.adapter as JourneysAdapter).removeHistoryJourney(c.historyId)
            }
        )
    }

    /**
     * Fills in origin and destination from a history entry and runs the search again.
     */
    fun applyHistoryJourney(item: HistoryJourneyModel) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.HISTORY,
            ScreenObjectType.BUTTON
        )
        // The request is filled before the refresh below, so the new search uses these endpoints.
        journeysViewModel.journeysRequest.apply {
            this.originId = item.fromId
            this.originLabel = item.from
            this.destinationId = item.toId
            this.destinationLabel = item.to
        }
        // Labels go through choosePlaceName with both the id and the stored label, not the raw
        // label alone.
        S().textViewJourneysOrigin.text = choosePlaceName(item.fromId, item.from)
        S().textViewJourneysDestination.text = choosePlaceName(item.toId, item.to)
        // The search view is shown first, then results are refreshed and filters reset, the same
        // order as in the quick-setting handlers.
        showSearch()
        refreshSearchResults()
        resetSearchFilters()
    }

    fun onJourneyClick(journeyId: String, journeyType: JourneyType, travelId: String, bikeJourneyType: BikeJourneyType, hasRealTime: Boolean) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.JOURNEY, ScreenObjectType.ITEM)
        // The expanded state is cleared before leaving this screen.
        isDateTimeExpanded = false
        // Ridesharing journeys take their own route. Every other type goes to the roadmap with
        // bikeJourneyType and hasRealTime.
        if (journeyType == JourneyType.RIDESHARING) {
            navigateToRidesharing(journeyId, travelId)
        } else {
            navigateToRoadmapWithAvoidance(journeyId, journeyType, travelId, bikeJourneyType, hasRealTime)
        }
    }

    private fun onMoreClick(imageButton: ImageButton, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.MORE, ScreenObjectType.BUTTON)
        // Requests the opposite of the stored expanded state. This method does not write
        // isDateTimeExpanded itself.
        toggleMoreQuickSettings(!isDateTimeExpanded)
        imageButton.alpha = 1F
    }

}
