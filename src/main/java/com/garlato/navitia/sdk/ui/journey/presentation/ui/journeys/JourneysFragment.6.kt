package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.location.Location
import android.location.LocationManager
import android.util.Log
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBikeJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRidesharingJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

class JourneysFragment : JourneyBaseFragment() {

    private var binding: NavitiaJourneyFragmentJourneysBinding? = null
    private var onRetry: () -> Unit = {}
    /**
     * Both modes start as SAVED_JOURNEYS, so search results are ignored until the mode becomes
     * SEARCH.
     */
    private var previousMode: JourneysMode = JourneysMode.SAVED_JOURNEYS
    private var mode: JourneysMode = JourneysMode.SAVED_JOURNEYS

    private var lastLocation: Location? = null
    private lateinit var locationManager: LocationManager
    private var isInitialized: Boolean = false

    /**
     * Show/Hide transport modes icons
     */
    private fun setTransportModesVisible(visible: Boolean) {

        requireBinding().run {

            if (visible) {

                // The first mode button is shown even when transportModes is empty. At most five
                // buttons appear; for example, 3 configured modes show buttons 1 to 3.
                imageButtonJourneysTransportMode1.showAnim()

                if ((config.transportModes.size > 1)) {
                    imageButtonJourneysTransportMode2.showAnim()
                }

                if ((config.transportModes.size > 2)) {
                    imageButtonJourneysTransportMode3.showAnim()
                }

                if ((config.transportModes.size > 3)) {
                    imageButtonJourneysTransportMode4.showAnim()
                }

                if ((config.transportModes.size > 4)) {
                    imageButtonJourneysTransportMode5.showAnim()
                }

                imageButtonJourneysMoreQuickSettings.showAnim()

            } else {

                // Hiding always covers all five buttons, whatever the number of configured modes.
                imageButtonJourneysTransportMode1.hideAnim()
                imageButtonJourneysTransportMode2.hideAnim()
                imageButtonJourneysTransportMode3.hideAnim()
                imageButtonJourneysTransportMode4.hideAnim()
                imageButtonJourneysTransportMode5.hideAnim()

                imageButtonJourneysMoreQuickSettings.hideAnim()
            }
        }
    }

    /**
     * Show/Hide refresh button
     */
    private fun setRefreshVisible(visible: Boolean) {

        requireBinding().run {

            if (visible) {
                imageButtonJourneysRefresh.showAnim(R.anim.navitia_pop_in)
            } else {
                imageButtonJourneysRefresh.hideAnim(R.anim.navitia_pop_out)
            }
        }
    }

    /**
     * Show/Hide tabs
     */
    private fun setTabsVisible(visible: Boolean) {

        requireBinding().run {

            if (visible) {

                val modes = JourneyUI.instance.config.transportModes

                viewJourneysTabsBackground.showAnim()

                viewJourneysTabsUnderline.showAnim()

                if (modes.hasModesForTab(JourneyType.TRANSPORTS)) {
                    materialButtonJourneysTabTransports.showAnim()
                }

                // Walking is always available
                materialButtonJourneysTabWalk.showAnim()

                if (modes.hasModesForTab(JourneyType.BIKE)) {
                    materialButtonJourneysTabBike.showAnim()
                }

                if (modes.hasModesForTab(JourneyType.CAR)) {
                    materialButtonJourneysTabCar.showAnim()
                }

                if (modes.hasModesForTab(JourneyType.RIDESHARING)) {
                    materialButtonJourneysTabRidesharing.showAnim()
                }

            } else {

                // Hiding removes every tab, walking included, whatever the configured modes.
                viewJourneysTabsBackground.forceGone()

                viewJourneysTabsUnderline.forceGone()

                materialButtonJourneysTabTransports.forceGone()

                materialButtonJourneysTabWalk.forceGone()

                materialButtonJourneysTabBike.forceGone()

                materialButtonJourneysTabCar.forceGone()

                materialButtonJourneysTabRidesharing.forceGone()
            }
        }
    }

    /**
     * Manage failures
     */
    private fun onFailure(failure: Failure) {

        /*
        * Reset any progress
        * */
        resetProgress()

        // This when has no else branch, so a failure of any other type only resets progress and
        // shows no empty state.
        when (failure) {

            is AutoCompletionFailure -> {
                // Every failure branch assumes reason is a String; a reason of any other type
                // makes this cast throw before anything is logged.
                Log.w("AutoCompletion", failure.reason as String)
            }

            is FetchDeparturesFailure -> {
                Log.w("FetchDepartures", failure.reason as String)
            }

            is FetchBikeJourneysFailure -> {
                Log.w("FetchBikeJourneys", failure.reason as String)

                showEmptyState(journeyType = JourneyType.BIKE, messageId = R.string.no_journey_found)

                updateEmptyState()
            }

            is FetchJourneysFailure -> {
                Log.w("FetchJourneys", failure.reason as String)

                showEmptyState(journeyType = JourneyType.TRANSPORTS, messageId = R.string.no_journey_found)

                updateEmptyState()
            }

            is FetchRidesharingJourneysFailure -> {
                Log.w("FetchRidesharing", failure.reason as String)

                showEmptyState(journeyType = JourneyType.RIDESHARING, messageId = R.string.no_journey_found)

                updateEmptyState()
            }

            is NetworkFailure -> {
                Log.e("NetworkFailure", failure.reason as String)

                // Unlike the typed fetch failures, no journeyType is passed here, so the empty
                // state is not tied to one tab.
                showEmptyState(true, messageId = R.string.no_journey_found)

                updateEmptyState()
            }
        }
    }

    /**
     * Shows journeys results when in Search mode
     */
    private fun onJourneysResult(journeysModel: JourneysModel, newSearchStarted: Boolean) {

        // Results that arrive after the fragment has left SEARCH mode are dropped without touching
        // the UI.
        if (mode == JourneysMode.SEARCH) {

            resetSearchState()

            setLaterButtonsEnabled(true)

            // Tabs are updated from the same model before its journeys are shown.
            updateTabs(journeysModel)

            showJourneys(journeysModel, newSearchStarted)
        }
    }

    /**
     * Shows ridesharing journeys results when in Search mode
     */
    private fun showRidesharingJourneys(ridesharingJourneys: List<JourneyResultModel>) {

        // Ridesharing results outside SEARCH mode are ignored, like regular results.
        if (mode == JourneysMode.SEARCH) {

            // Progress is cleared only when ridesharing is the visible tab, so another tab's
            // progress indicator is left running.
            if (journeysViewModel.currentTab == JourneyType.RIDESHARING) {
                resetProgress()
            }

            if (ridesharingJourneys.isEmpty()) {

                // "--" marks a ridesharing tab that has no result, in place of a duration.
                requireBinding().materialButtonJourneysTabRidesharing.text = "--"

                showEmptyState(journeyType = JourneyType.RIDESHARING, messageId = R.string.no_journey_found)

                updateEmptyState()

            } else {

                setLaterButtonsEnabled(true)

                // The list is known to be non-empty here, so minOf cannot throw. For example,
                // durations 900 and 1200 label the tab with duration(context, 900).
                val minDuration = ridesharingJourneys.minOf { it.travelDuration }

                requireBinding().materialButtonJourneysTabRidesharing.run {
                    text = duration(context, minDuration)
                }

                // Next departures are fetched only when the feature flag and
                // shouldFetchNextDepartures() are both true.
                if (config.features.showNextDepartures)
                    if (shouldFetchNextDepartures()) {
                        journeysViewModel.fetchNextDepartures(ridesharingJourneys)
                    }

                // Consolidate adapter only if Ridesharing tab is selected
                if (journeysViewModel.currentTab == JourneyType.RIDESHARING) {

                    selectTab(JourneyType.RIDESHARING)

                    requireBinding().textViewJourneysEmptyState.hideAnim()

                    requireBinding().recyclerViewJourneysResult.run {
                        (adapter as JourneysAdapter).updateJourneys(
                            ridesharingJourneys
                        )
                        showAnim()
                    }
                }
            }
        }
    }

    private enum class JourneysMode {
        AUTO_COMPLETION, SEARCH, SAVED_JOURNEYS
    }
}
