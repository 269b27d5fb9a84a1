package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNetworkConnectivity
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.DataFreshness
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.DateTimeRepresents
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.TravelerType
import com.garlato.navitia.sdk.ui.journey.core.PhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import java.util.Timer
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.joda.time.format.DateTimeFormat

class JourneysFragment : JourneyBaseFragment() {
    @Inject
    internal lateinit var journeysViewModel: JourneysViewModel
    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null

    private lateinit var locationManager: LocationManager
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    private var focusedDirection: Direction? = null
    private var lastLocation: Location? = null
    private var locationListener: LocationListener? = null

    /**
     * This is the content currently shown. previousMode holds the one shown before it.
     */
    private var mode = JourneysMode.SAVED_JOURNEYS
    private var previousMode = JourneysMode.SAVED_JOURNEYS

    private var hasOriginPlace = false

    private var earlierEnabled: Boolean = false

    private var isDateTimeExpanded = false

    private var awaitingJourneys: Boolean = false

    private var isLocationUpdating = false

    private var isFirstLaunch = false

    private var onRetry: () -> Unit = {}

    // Black when enabled, light gray when disabled
    private val defaultStateColors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(Color.BLACK, Color.LTGRAY)
    )

    // Primary color when enabled, light gray when disabled
    private val primaryStateColors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(JourneyUI.instance.config.colors.primary.value, Color.LTGRAY)
    )

    companion object {
        const val JOURNEYS_REQUEST = "journey:arg:JourneysRequest"
        const val SHOW_BACK = "journey:arg:showBack"

        @JvmStatic
        fun newInstance(
            journeysRequest: JourneysRequest? = null,
            showBack: Boolean = false
        ) = JourneysFragment().apply {
            // These keys must match the ones used when reading the arguments back.
            arguments = bundleOf(
                JOURNEYS_REQUEST to journeysRequest,
                SHOW_BACK to showBack
            )
        }
    }

    // Reads the "datetime" and "datetime_represents" query parameters of the link
    private fun applyDateTimeFromUrl(href: String) {
        // find() takes the first match. "datetime_represents=" never matches here because "=" must
        // follow "datetime" directly. The value must fit yyyyMMdd'T'HHmmss, or Joda's
        // parseDateTime throws.
        val dateTime = Pattern.compile("datetime=([^&]+)").matcher(href).let { matcher ->
            if (matcher.find() && matcher.groupCount() > 0)
                DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss")
                    .parseDateTime(matcher.group(1))
            else null
        }
        // Both values are required. If either is missing, the request keeps its previous date and
        // time.
        if (dateTime == null) {
            Log.w("Journey", "Can't find date and time represents in $href")
            return
        }
        // Only the DEPARTURE and ARRIVAL wire values are accepted. Any other text counts as
        // missing.
        val dateTimeRepresents =
            Pattern.compile("datetime_represents=([^&]+)").matcher(href).let { matcher ->
                if (matcher.find() && matcher.groupCount() > 0)
                    matcher.group(1)?.let { dateTimeRepresentsText ->
                        when (dateTimeRepresentsText) {
                            DateTimeRepresents.DEPARTURE.value -> DateTimeRepresents.DEPARTURE
                            DateTimeRepresents.ARRIVAL.value -> DateTimeRepresents.ARRIVAL
                            else -> null
                        }
                    }
                else null
            }
        if (dateTimeRepresents == null) {
            Log.w("Journey", "Can't find date and time represents in $href")
            return
        }
        // The request is updated before fetchJourneys so the new fetch uses the date and time from
        // the link.
        journeysViewModel.journeysRequest.dateTimeRepresents = dateTimeRepresents
        journeysViewModel.journeysRequest.dateTime = dateTime
        animateDateTimeButtons(true)
        fetchJourneys()
        setLaterButtonsEnabled()
        setLoadingState()
    }

    private fun onCarTabClick() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        // Tab clicks are ignored while the main journeys request is still loading.
        if (!journeysViewModel.isLoadingJourneys) {
            selectTab(JourneyType.CAR)
            showJourneys(journeysViewModel.journeys.value)
        }
    }

    internal fun fetchJourneys(shouldSaveHistory: Boolean = false) {
        binding.viewJourneysTabsUnderline.hideAnim()

        var requestRidesharing = false
        JourneyUI.instance.config.run {
            // With no configured transport modes, the request params are left as they were on the
            // previous call.
            if (transportModes.isNotEmpty()) {
                // Walking is always kept in the first-section, last-section and direct-path sets,
                // even when no transport mode is selected.
                val firstSectionModes = mutableSetOf(SectionMode.WALKING.modeName)
                val lastSectionModes = mutableSetOf(SectionMode.WALKING.modeName)
                val directPathModes = mutableSetOf(SectionMode.WALKING.modeName)
                val forbiddenIds = mutableSetOf<String>()
                val selectedPhysicalModes = mutableSetOf<PhysicalMode>()
                val poiModes = mutableSetOf<String>()

                transportModes.filter { it.isSelected }.forEach { transportMode ->
                    firstSectionModes.addAll(transportMode.firstSectionModes)
                    lastSectionModes.addAll(transportMode.lastSectionModes)
                    selectedPhysicalModes.addAll(transportMode.physicalModes)
                    directPathModes.addAll(transportMode.directPathModes)
                    poiModes.addAll(transportMode.addPoiInfos)
                }

                // Bike and bike-share modes are removed after merging, so no selected transport
                // mode can add them back for luggage or wheelchair travellers.
                if (journeysViewModel.journeysRequest.travelerType in listOf(
                        TravelerType.LUGGAGE, TravelerType.WHEELCHAIR
                    )
                ) {
                    firstSectionModes.remove(SectionMode.BIKE.modeName)
                    firstSectionModes.remove(SectionMode.BSS.modeName)
                    lastSectionModes.remove(SectionMode.BIKE.modeName)
                    lastSectionModes.remove(SectionMode.BSS.modeName)
                    directPathModes.remove(SectionMode.BIKE.modeName)
                    directPathModes.remove(SectionMode.BSS.modeName)
                }

                // Physical modes that no selected transport mode covers are forbidden
                val forbiddenModes: Set<PhysicalMode> =
                    PhysicalMode.values().toSet() - selectedPhysicalModes
                // Every physical mode not covered by a selected transport mode is forbidden. For
                // example, with modes A, B and C and only A selected, the base ids of B and C are
                // sent as forbidden URIs.
                forbiddenIds.addAll(forbiddenModes.map { physicalMode -> physicalMode.basePhysicalMode }.toSet())

                // Each list is cleared before refilling so that modes deselected since the last
                // fetch don't linger.
                journeysViewModel.journeysRequestParams.run {
                    this.addPoiInfos.run {
                        clear()
                        addAll(poiModes)
                    }
                    this.forbiddenUris.run {
                        clear()
                        addAll(forbiddenIds)
                    }
                    this.firstSectionModes.run {
                        clear()
                        addAll(firstSectionModes)
                    }
                    this.lastSectionModes.run {
                        clear()
                        addAll(lastSectionModes)
                    }
                    this.directPathModes.run {
                        clear()
                        addAll(directPathModes)
                    }
                    // This is checked after the lists are refilled. The ridesharing fetch runs
                    // only when a selected mode put ridesharing in one of the three sets.
                    SectionMode.RIDESHARING.modeName.let { ridesharingModeName ->
                        requestRidesharing =
                            (this.firstSectionModes + this.lastSectionModes + this.directPathModes).contains(
                                ridesharingModeName
                            )
                    }
                }
            }
        }

        // Realtime data is requested only for an avoidance request. Otherwise the base schedule is
        // used.
        journeysViewModel.journeysRequest.dataFreshness = when {
            journeysViewModel.requestForAvoidance -> DataFreshness.REALTIME
            else -> DataFreshness.BASE_SCHEDULE
        }
        requireContext().run {
            if (hasNetworkConnectivity()) {
                // This is set before the request starts and only when there is connectivity. The
                // offline path reports a NetworkFailure without touching it.
                awaitingJourneys = true
                journeysViewModel.fetchJourneys(
                    journeysViewModel.journeysRequest,
                    journeysViewModel.journeysRequestParams,
                    shouldSaveHistory
                )
                if (requestRidesharing)
                    journeysViewModel.fetchRidesharingJourneys(
                        journeysViewModel.journeysRequest,
                        journeysViewModel.journeysRequestParams
                    )
            } else {
                onFailure(NetworkFailure())
            }
        }
    }

    private fun onRidesharingTabClick() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        if (!journeysViewModel.isLoadingJourneys) {
            selectTab(JourneyType.RIDESHARING)
            // Ridesharing results load separately, so this tab can still be loading after the main
            // request has finished.
            if (journeysViewModel.isLoadingRidesharingJourneys) {
                setLoadingState(true)
            } else {
                showJourneys(journeysViewModel.journeys.value)
                updateDepartures(journeysViewModel.ridesharingJourneyDepartures.value)
            }
        }
    }

    private fun showFavoriteModal(
        modalMode: FavoriteModalBottomSheetDialogFragment.ModalMode,
        onCancelClick: () -> Unit = {},
        onDeleteClick: () -> Unit = {},
        onSearch: () -> Unit = {}
    ) {
        FavoriteModalBottomSheetDialogFragment.newInstance(modalMode).let {
            parentFragmentManager.run {
                // The callbacks are posted under the same key as the dialog tag, before show(), so
                // the dialog can read them once it is attached.
                setFragmentResult(
                    "journey:tag:FavoriteModalBottomSheetDialogFragment",
                    bundleOf(
                        "app:bundle:onCancelClick" to onCancelClick,
                        "app:bundle:onDeleteClick" to onDeleteClick,
                        "app:bundle:onSearch" to onSearch
                    )
                )
                it.show(this, "journey:tag:FavoriteModalBottomSheetDialogFragment")
            }
        }
    }

    private fun setupDateTimeButtons() {
        binding.materialButtonJourneysDatetime.run {
            // With no date set, the button shows the "leave now" label.
            text = journeysViewModel.journeysRequest.dateTime?.let {
                it.formatDateTime()
            } ?: getString(R.string.leave_now)
            setOnClickListener {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.JourneysObject.DATE_PICKER,
                    ScreenObjectType.BUTTON
                )
                showDateTimeDialog()
            }
        }
        binding.materialButtonJourneysEarlier.run {
            text = getString(R.string.earlier)
            setOnClickListener {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.JourneysObject.EARLIER,
                    ScreenObjectType.BUTTON
                )
                moveEarlier()
            }
        }
        binding.imageButtonJourneysEarlier.run {
            tint(colors.primary.invertedContrast)
            setOnClickListener {
                moveEarlier()
            }
        }
        binding.materialButtonJourneysLater.run {
            text = getString(R.string.later)
            setOnClickListener {
                moveLater()
            }
        }
        binding.imageButtonJourneysLater.run {
            tint(colors.primary.invertedContrast)
            setOnClickListener {
                moveLater()
            }
        }

        // Setting up the buttons also starts the first journeys fetch.
        fetchJourneys()
    }

    private fun selectTab(journeyType: JourneyType) {
        // The selected tab is stored in the view model before the animation runs.
        journeysViewModel.currentTab = journeyType
        val target = when (journeyType) {
            JourneyType.TRANSPORTS -> binding.materialButtonJourneysTabTransports.id
            JourneyType.RIDESHARING -> binding.materialButtonJourneysTabRidesharing.id
            JourneyType.CAR -> binding.materialButtonJourneysTabCar.id
            JourneyType.BIKE -> binding.materialButtonJourneysTabBike.id
            JourneyType.WALK -> binding.materialButtonJourneysTabWalk.id
        }
        // The transition must begin before the ConstraintSet is applied, so the underline's bounds
        // change animates over 100 ms.
        TransitionSet().apply {
            setOrdering(TransitionSet.ORDERING_TOGETHER)

            addTransition(ChangeBounds().apply {
                setDuration(100)
                setInterpolator(LinearInterpolator())
            })
        }.run {
            TransitionManager.beginDelayedTransition(binding.root, this)
        }

        // Moves the underline under the selected tab
        ConstraintSet().run {
            // Cloning keeps the current layout, and only the underline's start and end are
            // re-anchored to the target tab.
            clone(binding.root)
            connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.START, target, ConstraintSet.START)
            connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.END, target, ConstraintSet.END)
            applyTo(binding.root)
        }

        binding.viewJourneysTabsUnderline.run {
            backgroundTint(colors.tertiary.contrast)
            showAnim()
        }
    }

    /**
     * Places are reset to empty strings, not null.
     */
    private fun JourneysRequest.clearPlaces() {
        originId = ""
        originLabel = ""
        destinationId = ""
        destinationLabel = ""
    }

    private fun ClearableEditText.setOnTextChanged(isDeparture: Boolean) {
        // Each text change cancels the previous timer and creates a new one. The text is forwarded
        // at once, not after a delay.
        var typingTimer = Timer()
        setAfterTextChangedListener {
            typingTimer.cancel()
            typingTimer = Timer()
            onSavedJourneysTextChanged(it, isDeparture)
        }
    }

    /**
     * Place field being filled in.
     */
    private enum class Direction {
        DEPARTURE, ARRIVAL
    }

    /**
     * Content shown by the screen.
     */
    private enum class JourneysMode {
        AUTO_COMPLETION, SEARCH, SAVED_JOURNEYS
    }
}
