package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.Intent
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import com.garlato.navitia.sdk.engine.design.component.CustomDialog
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.ui.journey.R_2
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

class JourneysFragment : JourneyBaseFragment() {

    private lateinit var locationManager: LocationManager
    private var locationListener: LocationListener? = null

    private var hasOriginPlace: Boolean = false
    private var earlierEnabled: Boolean = false
    private var scrollToTopOnResults: Boolean = false
    private var hasPendingRefresh: Boolean = false

    private var focusedDirection: Direction? = null
    private var pendingAction: () -> Unit = {}
    private var mode: JourneysMode = JourneysMode.SAVED_JOURNEYS
    private var previousMode: JourneysMode = JourneysMode.SAVED_JOURNEYS

    private enum class Direction {
        DEPARTURE,
        ARRIVAL
    }

    private enum class JourneysMode {
        AUTO_COMPLETION,
        SEARCH,
        SAVED_JOURNEYS
    }

    /**
     * Stores the picked place on the focused side of the request; a blank name falls back to
     * nameRes for both label and hint. If the other side is still blank, focus moves there for a
     * second pick; otherwise the search starts. With no focused direction nothing is written, both
     * checks are false, and the search runs on the current request.
     */
    private fun applyAutoCompletion(autoCompletionItem: AutoCompletionItemModel) {
        when (focusedDirection) {
            Direction.DEPARTURE -> {
                journeysViewModel.journeysRequest.apply {
                    originId = autoCompletionItem.id
                    originLabel = autoCompletionItem.name.ifBlank {
                        getString(autoCompletionItem.nameRes)
                    }
                }
                binding.clearableEditTextJourneysOrigin.apply {
                    // The typed query is cleared so the chosen name shows as the hint.
                    clearText()
                    hideKeyboard()
                    hint = autoCompletionItem.name.ifBlank {
                        getString(autoCompletionItem.nameRes)
                    }
                }
            }
            Direction.ARRIVAL -> {
                journeysViewModel.journeysRequest.apply {
                    destinationId = autoCompletionItem.id
                    destinationLabel = autoCompletionItem.name.ifBlank {
                        getString(autoCompletionItem.nameRes)
                    }
                }
                binding.clearableEditTextJourneysDestination.apply {
                    clearText()
                    hideKeyboard()
                    hint = autoCompletionItem.name.ifBlank {
                        getString(autoCompletionItem.nameRes)
                    }
                }
            }
            null -> Unit
        }

        val needsDestination =
            focusedDirection == Direction.DEPARTURE && journeysViewModel.journeysRequest.destinationId.isBlank()
        val needsOrigin =
            focusedDirection == Direction.ARRIVAL && journeysViewModel.journeysRequest.originId.isBlank()

        when {
            needsDestination -> {
                // Suggestions are fetched again before focus moves so the empty side opens with a
                // fresh list.
                journeysViewModel.fetchAutoCompletion(
                    isMyPositionSelected =
                        binding.clearableEditTextJourneysOrigin.hint != getString(R_2.string.my_position) &&
                                binding.clearableEditTextJourneysOrigin.hint != getString(
                                    R_2.string.my_position
                                )
                )
                binding.clearableEditTextJourneysDestination.askFocus()
            }
            needsOrigin -> {
                journeysViewModel.fetchAutoCompletion(
                    isMyPositionSelected =
                        binding.clearableEditTextJourneysDestination.hint != getString(R_2.string.my_position) &&
                                binding.clearableEditTextJourneysDestination.hint != getString(
                                    R_2.string.my_position
                                )
                )
                binding.clearableEditTextJourneysOrigin.askFocus()
            }
            else -> {
                binding.clearableEditTextJourneysOrigin.clearText()
                binding.textViewJourneysOrigin.text = choosePlaceName(
                    id = journeysViewModel.journeysRequest.originId,
                    label = journeysViewModel.journeysRequest.originLabel
                )
                binding.clearableEditTextJourneysDestination.clearText()
                binding.textViewJourneysDestination.text = choosePlaceName(
                    id = journeysViewModel.journeysRequest.destinationId,
                    label = journeysViewModel.journeysRequest.destinationLabel
                )
                // The loading state is shown before the fetch so tabs read "--" until results
                // arrive; this search is kept in history.
                setRefreshVisible(true)
                showSearch()
                showLoadingState()
                fetchJourneys(shouldSaveHistory = true)
            }
        }
    }

    /**
     * Enters SEARCH mode even when there is no model. New results open the transports tab if
     * transport modes are configured, else walk; refreshed results stay on the current tab.
     */
    private fun showJourneys(journeysModel: JourneysModel?, isNewResults: Boolean) {
        mode = JourneysMode.SEARCH
        if (journeysModel == null) {
            resetResultViews()
            showEmptyState(journeyType = JourneyType.TRANSPORTS, messageRes = R_2.string.no_journey_found)
            updateEmptyState()
            return
        }
        val transportJourneys = journeysModel.journeys[JourneyType.TRANSPORTS]
        val walkJourneys = journeysModel.journeys[JourneyType.WALK]
        val bikeJourneys = journeysModel.journeys[JourneyType.BIKE]
        val carJourneys = journeysModel.journeys[JourneyType.CAR]
        val ridesharingJourneys = journeysModel.journeys[JourneyType.RIDESHARING]
        val targetTab = if (isNewResults) {
            if (hasModesForTab(config.transportModes, JourneyType.TRANSPORTS)) {
                JourneyType.TRANSPORTS
            } else {
                JourneyType.WALK
            }
        } else {
            journeysViewModel.currentTab
        }
        val results = when (targetTab) {
            JourneyType.TRANSPORTS -> transportJourneys
            JourneyType.WALK -> walkJourneys
            JourneyType.BIKE -> bikeJourneys
            JourneyType.CAR -> carJourneys
            JourneyType.RIDESHARING -> ridesharingJourneys
        }
        // An empty selected tab forces the empty state and returns before next departures are
        // requested or the list is filled.
        if (results.isNullOrEmpty()) {
            resetResultViews()
            showEmptyState(force = true, messageRes = R_2.string.no_journey_found)
            updateEmptyState()
            return
        }
        if (config.features.showNextDepartures && canShowNextDepartures()) {
            journeysViewModel.fetchNextDepartures(results)
        }
        // One-shot flag, cleared here so later updates of the same search keep the scroll
        // position.
        if (scrollToTopOnResults) {
            scrollToTopOnResults = false
            binding.recyclerViewJourneysResult.scrollToPosition(0)
        }
        animateDateTimeButtons(journeysViewModel.journeysRequest.dateTime != null)
        // Without links there is no earlier or later page, so the empty-state logic handles the
        // controls instead.
        if (journeysModel.links.isEmpty()) {
            updateEmptyState()
        } else {
            setEarlierEnabled()
        }
        updatePlaceLabels()
        // Old result views are reset before the tab is selected and the new list is shown.
        resetResultViews()
        selectTab(targetTab)
        binding.textViewJourneysEmptyState.hideAnim()
        // The list adapter must be a JourneysAdapter; any other adapter throws ClassCastException
        // here.
        val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
        adapter.updateJourneys(results)
        binding.recyclerViewJourneysResult.showAnim()
    }

    /**
     * Origin, destination and the inverter are disabled while loading. A ridesharing-only load
     * marks just that tab "..." and leaves the other tabs' durations in place.
     */
    private fun showLoadingState(forRidesharing: Boolean = false) {
        binding.apply {
            textViewJourneysOrigin.isEnabled = false
            textViewJourneysDestination.isEnabled = false
            imageButtonJourneysResultInverter.isEnabled = false

            if (!forRidesharing) {
                materialButtonJourneysTabTransports.text = "--"
                materialButtonJourneysTabWalk.text = "--"
                materialButtonJourneysTabBike.text = "--"
                materialButtonJourneysTabCar.text = "--"
                materialButtonJourneysTabRidesharing.text = "--"
            } else {
                materialButtonJourneysTabRidesharing.text = "..."
            }
            recyclerViewJourneysResult.hideAnim()
            textViewJourneysEmptyState.hideAnim()
            contentLoadingProgressBarJourneys.showAnim()
        }
    }

    /**
     * Each tab shows the shortest travel time among its journeys, or "--" when the tab has none.
     * Only transport journeys drop a travelDuration of -1, so durations [-1, 900, 600] give 600
     * there; other tabs take their minimum as is.
     */
    private fun updateTabDurations(journeysModel: JourneysModel) {
        binding.materialButtonJourneysTabTransports.apply {
            val minTransportDuration = journeysModel.journeys[JourneyType.TRANSPORTS]
                ?.filter { it.travelDuration != -1 }
                ?.minOfOrNull { it.travelDuration }
            text = minTransportDuration?.let { context.duration(it) } ?: "--"
        }
        binding.materialButtonJourneysTabWalk.apply {
            val minWalkDuration = journeysModel.journeys[JourneyType.WALK]
                ?.minOfOrNull { it.travelDuration }
            text = minWalkDuration?.let { context.duration(it) } ?: "--"
        }
        binding.materialButtonJourneysTabBike.apply {
            val minBikeDuration = journeysModel.journeys[JourneyType.BIKE]
                ?.minOfOrNull { it.travelDuration }
            text = when {
                // While bike journeys are still loading, "..." wins over any duration already
                // known.
                journeysViewModel.isLoadingBikeJourneys -> "..."
                minBikeDuration == null -> "--"
                else -> context.duration(minBikeDuration)
            }
        }
        binding.materialButtonJourneysTabCar.apply {
            val minCarDuration = journeysModel.journeys[JourneyType.CAR]
                ?.minOfOrNull { it.travelDuration }
            text = minCarDuration?.let { context.duration(it) } ?: "--"
        }
        binding.materialButtonJourneysTabRidesharing.apply {
            val minRidesharingDuration = journeysModel.journeys[JourneyType.RIDESHARING]
                ?.minOfOrNull { it.travelDuration }
            text = when {
                // Same rule as bike: a pending ridesharing load shows "..." even if older results
                // exist.
                journeysViewModel.isLoadingRidesharingJourneys -> "..."
                minRidesharingDuration == null -> "--"
                else -> context.duration(minRidesharingDuration)
            }
        }
    }

    // By default, disabled only for a departure search without a chosen date
    private fun setEarlierEnabled(
        isEnabled: Boolean = !(journeysViewModel.journeysRequest.dateTime == null &&
                journeysViewModel.journeysRequest.dateTimeRepresents == JourneysRequest.DateTimeRepresents.DEPARTURE)
    ) {
        // Only the alpha changes; the buttons keep their enabled state and still receive clicks.
        binding.apply {
            if (isEnabled) {
                materialButtonJourneysEarlier.alpha = 1f
                imageButtonJourneysEarlier.alpha = 1f
            } else {
                materialButtonJourneysEarlier.alpha = 0.4f
                imageButtonJourneysEarlier.alpha = 0.4f
            }
        }
    }

    /**
     * The primary button opens the system location source settings, where location can be turned
     * on by hand.
     */
    private fun showLocationSettingsDialog() {
        CustomDialog.Builder(requireContext())
            .description(R_2.string.please_enable_location_manually)
            .primaryButtonText(R_2.string.open_settings)
            .primaryButtonColor(colors.primary.value)
            .primaryAction {
                startActivity(Intent().apply {
                    action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                })
            }
            .secondaryButtonText(android.R.string.cancel)
            .build()
            .show()
    }
}
