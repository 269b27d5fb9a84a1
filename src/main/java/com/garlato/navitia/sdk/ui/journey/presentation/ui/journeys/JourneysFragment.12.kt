package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.component.CustomDialog
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.drawablesTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNotLocationPermission
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationDisabled
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigation
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.TransportMode
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

/**
 * Journey search screen that switches between saved journeys, auto-completion of places and search
 * results, and routes item taps to navigation, the tracker and the configured listener.
 */
class JourneysFragment : JourneyBaseFragment() {

    /**
     * Run each time back leaves this screen, just after onBack.
     */
    private var onRetry: () -> Unit = {}

    /**
     * Mode active before auto-completion opened; back from auto-completion uses it to choose where
     * to return.
     */
    private var previousMode = Mode.SAVED_JOURNEYS

    private var mode = Mode.SAVED_JOURNEYS

    private enum class Mode {
        AUTO_COMPLETION,
        SEARCH,
        SAVED_JOURNEYS
    }

    private var lastLocation: Location? = null
    private var hasOriginPlace = false
    private lateinit var locationManager: LocationManager
    private var isLocationPending = false
    /**
     * Read only by onBackPressed in saved-journeys mode, where it decides whether back leaves the
     * screen.
     */
    private var autoCompleteOpen = false

    private lateinit var requestLocationPermission: ActivityResultLauncher<String>

    private fun loadNextPage() {
        // Only the first NEXT link is followed; with no journeys, no links or no NEXT link nothing
        // is loaded.
        journeysViewModel.journeys.value?.links?.filter { it.type == LinkType.NEXT }
            ?.also { pageLinks ->
                if (pageLinks.isNotEmpty()) {
                    applyDateTimeFromUrl(pageLinks[0].href)
                }
            }
    }

    /**
     * getLastKnownLocation runs only when hasLocation is true, so the permission lint warning is
     * suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun setupRecyclerView() {
        with(S().recyclerViewJourneysResult) {
            adapter = JourneysAdapter(
                lastLocation = if (requireContext().hasLocation) {
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else {
                    null
                },
                onJourneyItemClick = {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.JOURNEY,
                        ScreenObjectType.ITEM
                    )
                    journeyListener(
                        JourneySelect(
                            JourneyNavigation.JOURNEY_DETAILS,
                            journeysViewModel.journeysRequest,
                            it
                        )
                    )
                },
                onJourneyBookmark = {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.BOOKMARK,
                        ScreenObjectType.ITEM
                    )
                    journeysViewModel.bookmarkJourney(it)
                },
                onJourneyDateClick = { onPreviousJourney() },
                onJourneyMoreClick = { onNextJourney() },
                onJourneyNavigation = {
                    journeyListener(
                        JourneySelect(
                            JourneyNavigation.SAVED_JOURNEY_MAP,
                            journeysViewModel.journeysRequest,
                            it
                        )
                    )
                },
                onJourneyBusFatigue = {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.BUS_FATIGUE,
                        ScreenObjectType.ITEM
                    )
                    config.listener?.invoke(
                        Interaction.BusFatigue(
                            journeysViewModel.journeysRequest,
                            it
                        )
                    )
                },
                onJourneyEmissionClick = {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.CO2_EMISSION,
                        ScreenObjectType.ITEM
                    )
                    config.listener?.invoke(
                        Interaction.Emission(
                            journeysViewModel.journeysRequest,
                            it
                        )
                    )
                },
                onJourneyInfoClick = {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.INFORMATIONS,
                        ScreenObjectType.ITEM
                    )
                    config.listener?.invoke(Interaction.Informations(it))
                },
                onOpenAlert = {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.NOTIFICATIONS,
                        ScreenObjectType.ITEM
                    )
                    journeyListener(
                        JourneySelect(
                            JourneyNavigation.JOURNEY_ALERTS,
                            journeysViewModel.journeysRequest,
                            it
                        )
                    )
                },
                onRerouteAlerts = {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.REROUTE,
                        ScreenObjectType.ITEM
                    )
                    config.listener?.invoke(
                        Interaction.RerouteAlerts(
                            journeysViewModel.journeysRequest,
                            it
                        )
                    )
                },
                onMyPositionClick = { useMyPosition() },
                onLoadMore = { loadNextPage() }
            )
            disableAnimOnRefresh()
            setItemDecoration(VerticalSpaceItemDecoration(8.dp))
            colorizeEdgeEffect(colors.primary.value)
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The scroll event is sent once per drag start, not for settling or flings,
                    // and is attributed to the screen matching the current mode.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val screen: JourneyScreen
                        val obj: ScreenObject
                        if (mode == Mode.AUTO_COMPLETION) {
                            screen = JourneyScreen.AUTO_COMPLETION
                            obj = JourneyScreen.AutoCompletionObject.LIST
                        } else {
                            screen = JourneyScreen.JOURNEYS
                            obj = JourneyScreen.JourneysObject.LIST
                        }
                        tracker?.onJourney(screen, EventType.SCROLL, obj, ScreenObjectType.LIST)
                    }
                }
            })
        }
    }

    private fun onWalkTabOnly(transportMode: TransportMode) {
        // Outside search mode there is no result list to refresh.
        if (mode == Mode.SEARCH) {
            setLaterButtonsEnabled()
            refreshJourneys()
        }
    }

    private fun setupTabs() {
        // A tab is hidden when the configured transport modes give it nothing to show. The walk
        // tab is always shown.
        val modes = JourneyUI.instance.config.transportModes
        with(S().viewJourneysTabsBackground) {
            backgroundTint(colors.tertiary.value)
        }
        with(S().materialButtonJourneysTabTransports) {
            if (hasModesForTab(modes, JourneyType.TRANSPORTS)) {
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(0)

                setOnClickListener(::onTransportTabClick)
            } else {
                forceGone()
            }
        }
        with(S().materialButtonJourneysTabWalk) {
            setTextColor(colors.tertiary.contrast)
            drawablesTint(colors.tertiary.contrast)
            backgroundTint(colors.tertiary.value)
            rippleColor(0)

            setOnClickListener(::onWalkTabClick)
        }
        with(S().materialButtonJourneysTabBike) {
            if (hasModesForTab(modes, JourneyType.BIKE)) {
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(0)

                setOnClickListener(::onBikeTabClick)
            } else {
                forceGone()
            }
        }
        with(S().materialButtonJourneysTabCar) {
            if (hasModesForTab(modes, JourneyType.CAR)) {
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(0)

                setOnClickListener(::onSoloTabClick)
            } else {
                forceGone()
            }
        }
        with(S().materialButtonJourneysTabRidesharing) {
            if (hasModesForTab(modes, JourneyType.RIDESHARING)) {
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(0)

                setOnClickListener(::onRidesharingTabClick)
            } else {
                forceGone()
            }
        }
    }

    fun useMyPosition() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.MY_POSITION,
            ScreenObjectType.ITEM
        )
        // Checks run in order: permission, then whether location is enabled, then whether a fix is
        // known. A granted permission comes back through onLocationPermissionResult, which calls
        // this method again.
        if (requireContext().hasNotLocationPermission()) {
            requireView().hideKeyboard()
            requestLocationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            if (requireContext().isLocationDisabled()) {
                // Location is requested before the settings dialog is shown, so the request is
                // already made when the dialog opens.
                requestLocation()
                requireView().hideKeyboard()
                showLocationSettingsDialog()
            } else {
                lastLocation?.let { location ->
                    applyAutoCompletion(
                        AutoCompletionItemModel(
                            coords = "${location.longitude};${location.latitude}",
                            name = getString(
                                R.string.my_position
                            )
                        )
                    )
                } ?: run {
                    // With no fix yet, the request is recorded in hasOriginPlace and the "my
                    // position" row shows a loading state instead of applying coordinates. The
                    // cast assumes setupRecyclerView has already installed a JourneysAdapter.
                    hasOriginPlace = true
                    (S().recyclerViewJourneysResult.adapter as JourneysAdapter).updateMyPositionLoading(
                        true
                    )
                }
            }
        }
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            requestLocation()

            /*
             * The permission has been accepted, request the individual location
             * and set the value of the users origin location
             */
            useMyPosition()
        } else {
            // if permission has been denied we can direct the user to app settings
            CustomDialog.Builder(requireContext())
                .description(R.string.need_permission_location)
                .primaryButtonText(R.string.open_settings)
                .primaryButtonColor(colors.primary.value)
                .primaryAction {
                    // Opens this app's details page in the system settings, where the denied
                    // permission can be granted by hand.
                    val appSettingIntent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + requireContext().packageName)
                        )
                    startActivity(appSettingIntent)
                }
                .secondaryButtonText(android.R.string.cancel)
                .build()
                .show()
        }
    }

    private fun onTransportTabClick(view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        // Tab taps are ignored while journeys are loading, so the tab and the list shown cannot
        // get out of step with a request in progress.
        if (!journeysViewModel.isLoadingJourneys) {
            selectTab(JourneyType.TRANSPORTS)
            showJourneys(journeysViewModel.journeys.value)
            // Only the transport tab refreshes departures when selected; the walk and bike tabs
            // show the list alone.
            updateDepartures(journeysViewModel.journeyDepartures.value)
        }
    }

    private fun onWalkTabClick(view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        if (!journeysViewModel.isLoadingJourneys) {
            selectTab(JourneyType.WALK)
            showJourneys(journeysViewModel.journeys.value)
        }
    }

    private fun onBikeTabClick(view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        // The bike tab also waits for bike journeys, which load separately.
        if (!journeysViewModel.isLoadingJourneys && !journeysViewModel.isLoadingBikeJourneys) {
            selectTab(JourneyType.BIKE)
            showJourneys(journeysViewModel.journeys.value)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies are injected on attach so they are set before any later lifecycle callback
        // uses them.
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onBackPressed() {
        when (mode) {
            Mode.SEARCH -> {
                // In search-only mode back leaves the journey screens entirely, running onRetry
                // before navigating away.
                if (config.features.searchOnly) {
                    onBack(JourneyNavigation.JOURNEYS_BACK_TO_EXTERNAL)
                    onRetry()
                    // Pop the fragment stack when it has entries; with none there is nothing to
                    // pop, so the hosting activity is finished instead.
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        super.onBackPressed()
                    } else {
                        activity?.finish()
                    }
                } else {
                    showSavedJourneys()
                    journeysViewModel.fetchSavedJourneys()
                }
            }
            Mode.AUTO_COMPLETION -> {
                requireView().hideKeyboard()
                // Leaving auto-completion goes back to the mode it was opened from: from SEARCH
                // the results and the current tab's departures are shown again; from anywhere else
                // the places and both fields are cleared and the saved list is reloaded.
                if (previousMode == Mode.SEARCH) {
                    showSearch()
                    showJourneys(journeysViewModel.journeys.value)
                    if (journeysViewModel.currentTab == JourneyType.TRANSPORTS) {
                        updateDepartures(journeysViewModel.journeyDepartures.value)
                    }
                    // Ridesharing reads its own departures source; walk and bike tabs restore no
                    // departures.
                    if (journeysViewModel.currentTab == JourneyType.RIDESHARING) {
                        updateDepartures(journeysViewModel.ridesharingJourneyDepartures.value)
                    }
                } else {
                    clearPlaces(journeysViewModel.journeysRequest)
                    S().clearableEditTextJourneysOrigin.clearText()
                    S().clearableEditTextJourneysDestination.clearText()
                    showSavedJourneys()
                    journeysViewModel.fetchSavedJourneys()
                }
            }
            Mode.SAVED_JOURNEYS -> {
                // In saved-journeys mode the screen is left only when autoCompleteOpen is set;
                // otherwise the back press does nothing here.
                if (autoCompleteOpen) {
                    onBack(JourneyNavigation.JOURNEYS_BACK_TO_EXTERNAL)
                    onRetry()
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        super.onBackPressed()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }
}
