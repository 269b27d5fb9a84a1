/*
 * Drives a journey search screen that switches between three modes: saved journeys, place
 * auto-completion and search results. Each mode is shown by toggling views and moving
 * ConstraintSet constraints. User input from the place fields, quick settings, date buttons and
 * tabs writes into journeysViewModel's journeysRequest and journeysRequestParams. fetchJourneys
 * turns the selected transport modes into request parameters and starts the fetches. Results come
 * back through the LiveData observers registered at the end of onViewCreated, and the show and
 * update methods drop them unless mode matches. The binding lives from onCreateView to onDestroy;
 * location updates are registered in onStart and removed in onStop.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.ui.unit.Dp
import androidx.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.component.CustomDialog
import com.garlato.navitia.sdk.engine.design.component.VerticalSpaceItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.colorizeEdgeEffect
import com.garlato.navitia.sdk.engine.design.extension.disableAnimOnRefresh
import com.garlato.navitia.sdk.engine.design.extension.drawablesTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.gradientBackground
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.hideKeyboard
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.observe
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNetworkConnectivity
import com.garlato.navitia.sdk.engine.toolbox.extension.hasNotLocationPermission
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.extension.isLocationDisabled
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.ImpossibleJourneysRequestException
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigation
import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.DataFreshness
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.DateTimeRepresents
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest.TravelerType
import com.garlato.navitia.sdk.ui.journey.core.PhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.TransportMode
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionFailure
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBikeJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRidesharingJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.core.util.isNow
import com.garlato.navitia.sdk.ui.journey.core.util.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentJourneysBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingItemDecoration
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import com.transitionseverywhere.ChangeText
import java.util.Timer
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Journey search screen that switches between saved journeys, auto-completion of places and search
 * results, and routes item taps to navigation, the tracker and the configured listener. Walking
 * speed and traveler profile both write the single travelerType field of the request, so the last
 * selection wins.
 */
class JourneysFragment : JourneyBaseFragment() {
    /**
     * Filled by the injector call in onAttach, so it is usable from then on. It holds the request,
     * its params and every LiveData this screen observes, and it outlives view re-creation, which
     * is why results already fetched can be redrawn later.
     */
    @Inject
    internal lateinit var journeysViewModel: JourneysViewModel

    /**
     * Backing field for binding. onCreateView inflates only while it is null, so the same views
     * are reused when the view is recreated, and onDestroy clears it.
     */
    private var _binding: NavitiaJourneyFragmentJourneysBinding? = null

    /**
     * Assigned in onViewCreated. requestLocation, setupRecyclerView, onStop and onDestroy all read
     * it, so none of them may run before the first onViewCreated.
     */
    private lateinit var locationManager: LocationManager

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Set only by the focus listeners in bindOriginDestinationFields and read by
     * applyAutoCompletion to know which side a picked place belongs to. While it is null a picked
     * place is written to neither side.
     */
    private var focusedDirection: Direction? = null

    /**
     * Latest known position, seeded from the GPS last-known location in requestLocation and
     * replaced on each listener update. useMyPosition applies it at once when it is non-null and
     * otherwise waits for the listener.
     */
    private var lastLocation: Location? = null

    /**
     * Non-null exactly while updates are registered with locationManager. requestLocation returns
     * early when it is set, and onStop and onDestroy remove it and null it so the next onStart can
     * register again.
     */
    private var locationListener: LocationListener? = null

    /**
     * Current content of the screen. The result handlers check it, so journeys that arrive outside
     * SEARCH and saved journeys that arrive outside SAVED_JOURNEYS are not drawn.
     */
    private var mode = JourneysMode.SAVED_JOURNEYS

    /**
     * Mode in force before auto-completion opened, recorded by showAutoCompletion. onBackPressed
     * reads it to decide between going back to results or to saved journeys.
     */
    private var previousMode = JourneysMode.SAVED_JOURNEYS

    /**
     * Raised by useMyPosition when my position was tapped before any position was known. The
     * location listener clears it and applies the position on the next update, but only while
     * auto-completion is shown.
     */
    private var hasOriginPlace = false

    /**
     * onLuggageClick uses this flag as the on/off state of the luggage profile, and
     * onTravelerTypeClick clears it. The three walking-speed handlers do nothing while it is true.
     */
    private var earlierEnabled: Boolean = false

    /**
     * Tracks whether the extra quick-settings panel is open. toggleMoreQuickSettings writes it,
     * setupQuickSettings replays it when the view is rebuilt, and onJourneyClick clears it before
     * leaving the screen.
     */
    private var isDateTimeExpanded = false

    /**
     * Raised by fetchJourneys only when a fetch really starts, and consumed by handleJourneys.
     * Only the first journeys result after a new search therefore counts as new and chooses its
     * tab again.
     */
    private var awaitingJourneys: Boolean = false

    private var isLocationUpdating = false

    private var isFirstLaunch = false

    /**
     * Invoked by onBackPressed right before the screen is left toward the host.
     */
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
        // Argument key for the initial request. onViewCreated reads the same text as a literal
        // string, so both must change together.
        const val JOURNEYS_REQUEST = "journey:arg:JourneysRequest"

        // Argument key for the back-button flag, read as a literal string in onViewCreated on
        // every view creation.
        const val SHOW_BACK = "journey:arg:showBack"

        // Builds the fragment with both arguments set. A null request makes onViewCreated fall
        // back to an empty JourneysRequest, and showBack false keeps the back button hidden in
        // saved-journeys mode.
        @JvmStatic
        fun newInstance(
            journeysRequest: JourneysRequest? = null,
            showBack: Boolean = false
        ) = JourneysFragment().apply {
            arguments = bundleOf(
                JOURNEYS_REQUEST to journeysRequest,
                SHOW_BACK to showBack
            )
        }

        // Toggle handler for the configured transport mode at index 3. It reports the tap, flips
        // the isSelected flag on the shared config object that fetchJourneys reads, redraws the
        // button, and searches again when results are on screen. transportModes must hold at least
        // four entries.
        private fun onTransportModeThreeClick(
            fragment: JourneysFragment,
            transportModes: List<TransportMode>,
            imageViewJourneysTransportIcon4: ImageButton,
            view: View,
        ) {
            fragment.tracker?.onJourney(
                JourneyScreen.JOURNEYS,
                EventType.TAP,
                JourneyScreen.JourneysObject.TRANSPORT_MODE,
                ScreenObjectType.BUTTON
            )
            // The flag lives on the config's TransportMode, so the new selection stays in force
            // for every later fetch and for the next setupQuickSettings.
            transportModes[3].isSelected = !transportModes[3].isSelected
            imageViewJourneysTransportIcon4.toggleQuickSetting(
                transportModes[3].isSelected
            )
            if (fragment.mode == JourneysMode.SEARCH) {
                fragment.fetchJourneys()
            }
        }

        // Same flow as the handler above, for the mode at index 4; transportModes must hold at
        // least five entries.
        private fun onTransportModeFourClick(
            fragment: JourneysFragment,
            transportModes: List<TransportMode>,
            imageViewJourneysTransportIcon5: ImageButton,
            view: View,
        ) {
            fragment.tracker?.onJourney(
                JourneyScreen.JOURNEYS,
                EventType.TAP,
                JourneyScreen.JourneysObject.TRANSPORT_MODE,
                ScreenObjectType.BUTTON
            )
            transportModes[4].isSelected = !transportModes[4].isSelected
            imageViewJourneysTransportIcon5.toggleQuickSetting(
                transportModes[4].isSelected
            )
            if (fragment.mode == JourneysMode.SEARCH) {
                fragment.fetchJourneys()
            }
        }

        // Only configured modes past the first five get a place in the horizontal list, since the
        // first five have fixed buttons. With five or fewer modes the list gets no adapter.
        // Example: eight modes put indices 5, 6 and 7 in the list.
        private fun setupMoreQuickSettings(
            transportModes: List<TransportMode>,
            recyclerViewMoreTransportModes: RecyclerView,
            fragment: JourneysFragment,
        ) {
            if (transportModes.size > 5) {
                recyclerViewMoreTransportModes.adapter = MoreQuickSettingAdapter(
                    transportModes.subList(5, transportModes.size),
                    fragment::onMoreQuickSettingClick
                )
                recyclerViewMoreTransportModes.layoutManager =
                    LinearLayoutManager(
                        fragment.requireContext(),
                        RecyclerView.HORIZONTAL,
                        false
                    )

                // The decoration is added once, so running this again after a view rebuild does
                // not stack spacing.
                if (recyclerViewMoreTransportModes.itemDecorationCount == 0) {
                    // Spacing that spreads six 48dp items over the width left by the 12dp margins
                    val horizontalPadding =
                        (fragment.binding.root.width
                                - (Dp(12f).toPx * 2)
                                - (Dp(48f).toPx * 6)) / 5

                    // Worked example: with a 1080 px root and 3 px per dp, the margins take 2 × 36
                    // and six items take 6 × 144, leaving 144 px, so each of the 5 gaps gets about
                    // 28 px.
                    recyclerViewMoreTransportModes.setItemDecoration(
                        MoreQuickSettingItemDecoration(horizontalPadding)
                    )
                }
            }
        }

        // Wheelchair toggle. It flips isLocationGranted and uses that flag as the wheelchair
        // state. Turning it on clears the luggage state, moves the profile slider onto the
        // wheelchair icon, sets WHEELCHAIR and forces slow walking. Turning it off hides the
        // profile slider, sets STANDARD and moves the speed selection back to normal. Either way a
        // visible search is replayed.
        private fun onTravelerTypeClick(
            fragment: JourneysFragment,
            imageViewJourneysProfileWheelchair: AppCompatImageView,
            view: View
        ) {
            fragment.tracker?.onJourney(
                JourneyScreen.JOURNEYS,
                EventType.TAP,
                JourneyScreen.JourneysObject.TRAVELER_TYPE,
                ScreenObjectType.SWITCH
            )
            // This flag is what the walking-speed handlers check, so while it is true the speed
            // buttons ignore taps.
            fragment.isLocationGranted = !fragment.isLocationGranted
            imageViewJourneysProfileWheelchair.toggleQuickSetting(
                fragment.isLocationGranted
            )
            // Turning wheelchair on turns luggage off in both state and icon, so at most one of
            // the two profiles is active.
            if (fragment.isLocationGranted) {
                fragment.earlierEnabled = false
                fragment.updateQuickSettingSelection(
                    imageViewJourneysProfileWheelchair,
                    fragment.binding.viewJourneysProfileSelected
                )
                fragment.binding.imageViewJourneysLuggage.toggleQuickSetting(false)

                // fetchJourneys reads this value and strips bike and bike-sharing section modes
                // for it.
                fragment.journeysViewModel.journeysRequest.travelerType =
                    JourneysRequest.TravelerType.WHEELCHAIR

                fragment.binding.imageViewJourneysWalkingSlow.let { speedLow ->
                    fragment.updateQuickSettingSelection(
                        speedLow,
                        fragment.binding.viewJourneysWalkingSpeedSelected
                    )
                    speedLow.toggleQuickSetting(true)
                }
                fragment.binding.imageViewJourneysWalkingNormal.toggleQuickSetting(false)
                fragment.binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
                // The slow icon and the speed slider are dimmed to 0.4 to show that the speed
                // follows the profile and cannot be changed while the profile is on.
                fragment.binding.imageViewJourneysWalkingSlow.alpha = 0.4f
                fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
            } else {
                // Off path: the profile slider is hidden and the speed selection returns to normal
                // at full opacity, matching the STANDARD traveler type set below.
                fragment.binding.viewJourneysProfileSelected.forceGone()
                fragment.binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
                fragment.journeysViewModel.journeysRequest.travelerType =
                    JourneysRequest.TravelerType.STANDARD
                fragment.binding.imageViewJourneysWalkingNormal.also { normalSpeed ->
                    normalSpeed.alpha = 1f
                    fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 1F
                    normalSpeed.toggleQuickSetting(true)
                    fragment.updateQuickSettingSelection(
                        normalSpeed,
                        fragment.binding.viewJourneysWalkingSpeedSelected
                    )
                }
            }

            // The toggle alone changes nothing on screen outside SEARCH; the new value is used by
            // the next search.
            if (fragment.mode == JourneysMode.SEARCH) {
                fragment.fetchJourneys()
            }
        }
    }

    // Reads the "datetime" and "datetime_represents" query parameters of the link
    private fun applyDateTimeFromUrl(href: String) {
        // The captured value runs from after "datetime=" to the next & or the end of the link. It
        // must be eight date digits, a T and six time digits; any other text makes Joda's
        // parseDateTime throw rather than return null.
        val dateTime = Pattern.compile("datetime=([^&]+)").matcher(href).let { matcher ->
            if (matcher.find() && matcher.groupCount() > 0)
                DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss")
                    .parseDateTime(matcher.group(1))
            else null
        }
        // A link without a datetime parameter leaves the request untouched and only logs a
        // warning.
        if (dateTime == null) {
            Log.w("Journey", "Can't find date and time represents in $href")
            return
        }
        // Only the exact DEPARTURE or ARRIVAL value strings are accepted. Any other text, like a
        // missing parameter, stops the method before the request is changed.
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
        // Both fields are written only after both parsed, so a link with only one valid part
        // leaves the request as it was.
        journeysViewModel.journeysRequest.dateTimeRepresents = dateTimeRepresents
        journeysViewModel.journeysRequest.dateTime = dateTime
        // Switches the date row to its compact layout, since a link always carries an explicit
        // date.
        animateDateTimeButtons(true)
        // Starts the search for the new time; later is enabled and the loading state shown right
        // after the fetch call.
        fetchJourneys()
        setLaterButtonsEnabled()
        showLoadingState()
    }

    /**
     * Car tab. Ignored while the main journeys fetch runs; otherwise it selects the tab and
     * redraws the car results the view model already holds, without a new request.
     */
    private fun onCarTabClick() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        if (!journeysViewModel.isLoadingJourneys) {
            selectTab(JourneyType.CAR)
            showJourneys(journeysViewModel.journeys.value)
        }
    }

    /**
     * Rebuilds journeysRequestParams from the transport modes selected in config and starts the
     * journeys fetch. A ridesharing fetch is started too when ridesharing ends up among the
     * section or direct-path modes. shouldSaveHistory goes to the view model unchanged. Without
     * connectivity nothing is fetched and a NetworkFailure goes to onFailure.
     */
    internal fun fetchJourneys(shouldSaveHistory: Boolean = false) {
        // The underline is hidden during the search; selectTab shows it again when results are
        // drawn.
        binding.viewJourneysTabsUnderline.hideAnim()

        var requestRidesharing = false
        JourneyUI.instance.config.run {
            // With no configured modes the params from the previous call are left as they were and
            // requestRidesharing stays false.
            if (transportModes.isNotEmpty()) {
                // Walking is always allowed as first section, last section and direct path,
                // whatever the user selected.
                val firstSectionModes = mutableSetOf(SectionMode.WALKING.modeName)
                val lastSectionModes = mutableSetOf(SectionMode.WALKING.modeName)
                val directPathModes = mutableSetOf(SectionMode.WALKING.modeName)
                val forbiddenIds = mutableSetOf<String>()
                val selectedPhysicalModes = mutableSetOf<PhysicalMode>()
                val poiModes = mutableSetOf<AddPoiInfos>()

                // The sets collect the union over every selected mode and drop repeats. Example:
                // two selected modes adding first-section names {BIKE} and {BIKE, CAR} give
                // {WALKING, BIKE, CAR}.
                transportModes.filter { it.isSelected }.forEach { transportMode ->
                    firstSectionModes.addAll(transportMode.firstSectionModes)
                    lastSectionModes.addAll(transportMode.lastSectionModes)
                    selectedPhysicalModes.addAll(transportMode.physicalModes)
                    directPathModes.addAll(transportMode.directPathModes)
                    poiModes.addAll(transportMode.addPoiInfos)
                }

                // Luggage and wheelchair profiles never get bike or bike-sharing sections, even
                // when a selected mode added them; walking and other modes stay.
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
                // Every physical mode that no selected transport mode lists is forbidden through
                // its basePhysicalMode, with repeats dropped. Example: with no mode selected every
                // PhysicalMode ends up forbidden.
                forbiddenIds.addAll(forbiddenModes.map { physicalMode -> physicalMode.basePhysicalMode }.toSet())

                // Each collection of the params object is cleared and refilled in place, so the
                // object keeps the same collection instances and no value from an earlier search
                // survives.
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
                    // Reads the freshly copied sets: a single selected mode adding ridesharing to
                    // the last-section modes is enough to start the ridesharing fetch.
                    SectionMode.RIDESHARING.modeName.let { ridesharingModeName ->
                        requestRidesharing =
                            (this.firstSectionModes + this.lastSectionModes + this.directPathModes).contains(
                                ridesharingModeName
                            )
                    }
                }
            }
        }

        // Real-time data is asked for only after the roadmap's avoid-disruptions callback raised
        // requestForAvoidance; every other search uses the base schedule.
        journeysViewModel.journeysRequest.dataFreshness = when {
            journeysViewModel.requestForAvoidance -> DataFreshness.REALTIME
            else -> DataFreshness.BASE_SCHEDULE
        }
        // Connectivity is checked at call time, so a search replayed by a quick-setting tap can
        // fail on its own while earlier results stay in the view model.
        requireContext().run {
            if (hasNetworkConnectivity()) {
                // Raised before the call so that the next journeys value reaching handleJourneys
                // is treated as the answer to this search.
                awaitingJourneys = true
                journeysViewModel.fetchJourneys(
                    journeysViewModel.journeysRequest,
                    journeysViewModel.journeysRequestParams,
                    shouldSaveHistory
                )
                // Both fetches share the same request and params, so their results match the same
                // places, time and modes.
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

    /**
     * Ridesharing tab. Ignored while the main journeys fetch runs. When only the ridesharing fetch
     * is still running it shows the loading state for this tab alone; otherwise it redraws stored
     * results and ridesharing departures.
     */
    private fun onRidesharingTabClick() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        if (!journeysViewModel.isLoadingJourneys) {
            selectTab(JourneyType.RIDESHARING)
            // The forRidesharing flavour touches only this tab's label, so the durations on the
            // other tabs stay readable.
            if (journeysViewModel.isLoadingRidesharingJourneys) {
                showLoadingState(true)
            } else {
                showJourneys(journeysViewModel.journeys.value)
                updateDepartures(journeysViewModel.ridesharingJourneyDepartures.value)
            }
        }
    }

    /**
     * Hands the three callbacks to the bottom sheet as a fragment result under the sheet's tag,
     * then shows the sheet. The result is set first so it is already waiting when the sheet
     * registers for it. Callbacks not given do nothing.
     */
    private fun showFavoriteModal(
        modalMode: FavoriteModalBottomSheetDialogFragment.ModalMode,
        onCancelClick: () -> Unit = {},
        onDeleteClick: () -> Unit = {},
        onSearch: () -> Unit = {}
    ) {
        FavoriteModalBottomSheetDialogFragment.newInstance(modalMode).let {
            parentFragmentManager.run {
                // The key given here must be the one the sheet listens on, and matches the tag
                // used to show it.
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

    /**
     * Wires the date button to the picker and both earlier/later pairs, labelled and icon-only, to
     * the same paging methods. The date label shows the chosen date, or the leave-now text when
     * none is set. Only the labelled earlier button reports a tap to the tracker.
     */
    private fun setupDateTimeButtons() {
        binding.materialButtonJourneysDatetime.run {
            text = journeysViewModel.journeysRequest.dateTime?.let {
                it.dateTimeLabel()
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
        // Labelled earlier button, used when no date is chosen; its icon-only twin takes over once
        // a date is set.
        binding.materialButtonJourneysEarlier.run {
            text = getString(R.string.earlier)
            setOnClickListener {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.JourneysObject.EARLIER,
                    ScreenObjectType.BUTTON
                )
                loadPreviousLinks()
            }
        }
        // Icon-only twin, shown by animateDateTimeButtons and updateDateTimeButtons when a date is
        // set.
        binding.imageButtonJourneysEarlier.run {
            tint(colors.primary.invertedContrast)
            setOnClickListener {
                loadPreviousLinks()
            }
        }
        // Later buttons call loadNextPage, which pages without checking whether a date is chosen.
        binding.materialButtonJourneysLater.run {
            text = getString(R.string.later)
            setOnClickListener {
                loadNextPage()
            }
        }
        binding.imageButtonJourneysLater.run {
            tint(colors.primary.invertedContrast)
            setOnClickListener {
                loadNextPage()
            }
        }
    }

    /**
     * Stores the tab in the view model first, so later results, departures and empty-state rules
     * refer to it, then animates the underline to the tab's button over 100 ms.
     */
    private fun selectTab(journeyType: JourneyType) {
        journeysViewModel.currentTab = journeyType
        val target = when (journeyType) {
            JourneyType.TRANSPORTS -> binding.materialButtonJourneysTabTransports.id
            JourneyType.RIDESHARING -> binding.materialButtonJourneysTabRidesharing.id
            JourneyType.CAR -> binding.materialButtonJourneysTabCar.id
            JourneyType.BIKE -> binding.materialButtonJourneysTabBike.id
            JourneyType.WALK -> binding.materialButtonJourneysTabWalk.id
        }
        // The transition must begin before the constraint change below, or the underline jumps
        // instead of sliding.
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
            // Clone copies the current constraints, so only the underline's start and end move and
            // the rest of the layout stays put.
            clone(binding.root)
            connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.START, target, ConstraintSet.START)
            connect(binding.viewJourneysTabsUnderline.id, ConstraintSet.END, target, ConstraintSet.END)
            applyTo(binding.root)
        }

        // Shown again here because fetchJourneys hides it at the start of every search.
        binding.viewJourneysTabsUnderline.run {
            backgroundTint(colors.tertiary.contrast)
            showAnim()
        }
    }

    /**
     * Blanks all four place fields. hasOrigin and hasDestination then return false, so
     * onViewCreated and the back flow see no place set.
     */
    private fun JourneysRequest.clearPlaces() {
        originId = ""
        originLabel = ""
        destinationId = ""
        destinationLabel = ""
    }

    /**
     * Asks auto-completion for the typed text; my_position is offered unless the edited field
     * already shows it. Empty text asks for nothing.
     */
    private fun onPlaceTextChanged(text: String, isDeparture: Boolean) {
        if (text.isEmpty()) return
        val showMyPosition = if (isDeparture) {
            binding.textViewJourneysOrigin.text != getString(R.string.my_position) &&
                    binding.clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)
        } else {
            binding.textViewJourneysDestination.text != getString(R.string.my_position) &&
                    binding.clearableEditTextJourneysDestination.hint != getString(R.string.my_position)
        }
        journeysViewModel.fetchAutoCompletion(text, showMyPosition)
    }

    /**
     * Replaces the field's after-text-changed listener with one that sends every change straight
     * to onPlaceTextChanged, tagged with the field's side. showAutoCompletion installs these;
     * showSearch and showSavedJourneys swap them for no-ops.
     */
    private fun ClearableEditText.setOnTextChanged(isDeparture: Boolean) {
        var typingTimer = Timer()
        setAfterTextChangedListener {
            typingTimer.cancel()
            typingTimer = Timer()
            onPlaceTextChanged(it, isDeparture)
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

    /**
     * Registered in onViewCreated. useMyPosition launches it for ACCESS_FINE_LOCATION, and the
     * answer goes to onLocationPermissionResult.
     */
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Read by showSearch to keep the back button in search-only mode.
     */
    private var autoCompleteOpen: Boolean = false

    /**
     * Starts GPS updates and seeds lastLocation. The permission lint is suppressed because every
     * caller checks first: onStart through hasLocation, onLocationPermissionResult after a grant,
     * and useMyPosition after hasNotLocationPermission.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // A registered listener means updates already flow, so a second call does nothing and
        // never registers twice.
        if (locationListener != null) return

        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastLocation = location

                // Outside auto-completion the new position is only stored, and a pending
                // hasOriginPlace request stays pending.
                if (this@JourneysFragment.mode == JourneysMode.AUTO_COMPLETION) {
                    val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
                    adapter.updateMyPositionLoading(false)
                    // The position was asked for before it was known: apply it now
                    if (hasOriginPlace) {
                        hasOriginPlace = false
                        // The id holds longitude first, then latitude, joined by ';'. Example:
                        // longitude 4.5 and latitude 45.1 give "4.5;45.1".
                        applyAutoCompletion(
                            AutoCompletionItemModel(
                                id = "${location.longitude};${location.latitude}",
                                name = getString(R.string.my_position)
                            )
                        )
                    }
                }
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }

        // The last known GPS position, when there is one, makes a position available before the
        // first update; a null answer leaves lastLocation null.
        if (lastLocation == null) {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location ->
                lastLocation = location
            }
        }

        // Updates come from GPS at most every 1000 ms and only after a move of 5 metres.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 1000L, 5F, locationListener as LocationListener, null
        )
    }

    /**
     * Puts the place label, or the id when the label is blank, into the field. When both are blank
     * the field text is left as it is and only the departure or arrival hint is set.
     */
    private fun bindLocationField(field: ClearableEditText, id: String, label: String, isDeparture: Boolean) {
        val name = choosePlaceName(id, label)

        // Example: id "stop:1" with a blank label writes "stop:1"; blank id and label fall to the
        // hint branch.
        if (name.isNotBlank()) {
            field.setText(name)
        } else {

            field.hint = if (isDeparture) {
                getString(R.string.departure)
            } else {
                getString(R.string.arrival)
            }
        }
    }

    /**
     * Reports the tap, then loadPreviousLinks, which does nothing when no date is chosen or the
     * date is now.
     */
    private fun onEarlierClick(v: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            type = EventType.TAP,
            input = JourneyScreen.JourneysObject.EARLIER,
            inputType = ScreenObjectType.BUTTON
        )
        loadPreviousLinks()
    }

    /**
     * Decides whether a result tab is offered for the configured modes. Transports needs at least
     * one physical mode left after removing those matching PhysicalModeFilter. Ridesharing, bike
     * and car need one mode matching their filter. Walk, and anything else, returns false, and
     * setTabsVisible shows the walk tab without asking.
     */
    private fun hasModesForTab(modes: List<TransportMode>, tab: JourneyType) = when (tab) {
        // The flattened list is copied into a mutable list so removeWhere can drop entries without
        // touching the configured modes.
        JourneyType.TRANSPORTS -> modes.flatMap { it.physicalModes }.toMutableList()
            .apply { removeWhere(PhysicalModeFilter) }.isNotEmpty()
        JourneyType.RIDESHARING -> modes.containsWhere(RideshareModeFilter)
        JourneyType.BIKE -> modes.containsWhere(BikeModeMatcher)
        JourneyType.CAR -> modes.containsWhere(CarModeFilter)
        else -> false
    }

    /**
     * Enters auto-completion. It records the previous mode for back, stops the next-departures
     * timer and hides refresh, inverter, transport buttons, date row and tabs. It swaps the
     * read-only labels for the editable fields and hooks their text listeners, empties the list,
     * and moves the card under the destination field with an 8 dp gap over a 200 ms transition.
     */
    private fun showAutoCompletion() {
        tracker?.onJourney(
            screen = JourneyScreen.AUTO_COMPLETION,
            type = EventType.SHOW,
            input = null,
            inputType = null
        )
        // Must run before mode changes, or onBackPressed could not tell whether results were on
        // screen.
        previousMode = mode
        mode = JourneysMode.AUTO_COMPLETION
        // Departures are refreshed by a timer in the view model; stopping it here keeps them from
        // arriving while suggestions are shown.
        journeysViewModel.cancelNextDeparturesTimer()
        setRefreshVisible(false)
        setBackButtonVisible(true)
        toggleOriginDestinationFields(true)
        toggleInverterButton(false)
        setTransportModesVisible(false)
        updateDateTimeButtons(false)
        setTabsVisible(false)
        // From here each edit of either field asks auto-completion for suggestions.
        binding.clearableEditTextJourneysOrigin.setOnTextChanged(true)
        binding.clearableEditTextJourneysDestination.setOnTextChanged(false)
        binding.textViewJourneysEmptyState.hideAnim()
        binding.contentLoadingProgressBarJourneys.hideAnim()
        (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).updateJourneys(emptyList())
        binding.recyclerViewJourneysResult.showAnim()

        // The transition begins before the constraints change so the card slides instead of
        // jumping.
        TransitionManager.beginDelayedTransition(
            binding.root, AutoTransition().apply {
                duration = 200
            }
        )

        // The card is constrained below the destination card so the suggestion list sits under
        // both fields.
        val set = ConstraintSet()
        set.clone(binding.root)

        set.connect(
            binding.materialCardViewJourneys.id,
            ConstraintSet.TOP,
            binding.cardViewJourneysDestination.id,
            ConstraintSet.BOTTOM
        )

        set.setMargin(binding.materialCardViewJourneys.id, ConstraintSet.TOP, Dp(8F).toPx)

        set.applyTo(binding.root)

    }

    /**
     * Reports a later tap and loads the next page of results.
     */
    private fun onLaterClick(v: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            type = EventType.TAP,
            input = JourneyScreen.JourneysObject.LATER,
            inputType = ScreenObjectType.BUTTON
        )
        loadNextPage()
    }

    /**
     * Only disables. Re-enabling happens in setEarlierEnabled and setLaterButtonsEnabled calls
     * from the result paths. A missing model counts the same as a model with no links.
     */
    private fun updateEmptyState() {
        val currentJourneysModel = journeysViewModel.journeys.value
        val currentLinks = currentJourneysModel?.links

        // isNullOrEmpty covers both a null model and empty links, so either dims earlier and
        // later.
        if (currentLinks.isNullOrEmpty()) {
            setEarlierEnabled(false)
            setLaterButtonsEnabled(false)
        }
    }

    /**
     * Opens the date picker preset with the current represents value and the chosen date, or now
     * when none is set; the chosen values come back through the onOkClick callback.
     */
    private fun showDateTimeDialog() {

        // Works when the context is the activity itself or a ContextThemeWrapper around it; any
        // other context makes the cast throw.
        val context = context as? AppCompatActivity
            ?: ((context as ContextThemeWrapper).baseContext as AppCompatActivity)

        val fragmentManager = context.supportFragmentManager

        val dialog = DateTimeDialogFragment.newInstance(
            dateTimeRepresents = journeysViewModel.journeysRequest.dateTimeRepresents,
            selection = journeysViewModel.journeysRequest.dateTime ?: DateTime.now()
        )

        // A picked time equal to now is stored as null, which the screen reads as leave or arrive
        // now: the date row collapses and earlier is disabled by default.
        val onOkClick = { represents: JourneysRequest.DateTimeRepresents, dateTime: DateTime ->
            journeysViewModel.journeysRequest.apply {
                // Both fields are written before the row animates, because dateTimeLabel reads
                // them to build the button text.
                this.dateTime = if (dateTime.isNow()) null else dateTime
                dateTimeRepresents = represents
            }
            animateDateTimeButtons(journeysViewModel.journeysRequest.dateTime != null)

            // A running search is replayed with the new date
            if (this.mode == JourneysMode.SEARCH) {
                fetchJourneys()
            }
        }

        // The callback reaches the dialog as a fragment result keyed by the dialog's simpleTag,
        // set before the dialog is shown.
        fragmentManager.setFragmentResult(dialog.simpleTag, bundleOf("journey:arg:onOkClick" to onOkClick))
        dialog.show(fragmentManager, dialog.simpleTag)
    }

    /**
     * Same flow as onLaterClick: reports the tap and loads the next page.
     */
    private fun onLaterClickAlt(v: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            type = EventType.TAP,
            input = JourneyScreen.JourneysObject.LATER,
            inputType = ScreenObjectType.BUTTON
        )
        loadNextPage()
    }

    /**
     * Passes departures to the adapter for the ridesharing and transports types; other types and
     * null are ignored. The Int and the model from the triple go through unchanged.
     */
    private fun updateDepartures(departures: Triple<JourneyType, Int, DeparturesModel>?) {
        if (departures != null) {
            val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
            when (departures.first) {
                JourneyType.RIDESHARING -> {
                    adapter.updateDepartures(
                        departures.second,
                        departures.third
                    )
                }

                JourneyType.TRANSPORTS -> {
                    adapter.updateDepartures(
                        departures.second,
                        departures.third
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Empties the list and shows the message only when the result type may speak for the screen,
     * or when force is set. messageRes -1 keeps the message already on screen.
     */
    private fun showEmptyState(force: Boolean = false, journeyType: JourneyType = JourneyType.TRANSPORTS, @StringRes messageRes: Int) {
        // Transports and walk are always allowed; bike, car and ridesharing only while their tab
        // is current. Example: a bike failure while the transports tab is shown changes nothing on
        // screen.
        val allow = when (journeyType) {
            JourneyType.TRANSPORTS, JourneyType.WALK -> true
            JourneyType.RIDESHARING -> journeysViewModel.currentTab == JourneyType.RIDESHARING
            JourneyType.BIKE -> journeysViewModel.currentTab == JourneyType.BIKE
            JourneyType.CAR -> journeysViewModel.currentTab == JourneyType.CAR
        }

        if (allow || force) {
            val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
            adapter.updateJourneys(emptyList())
            binding.recyclerViewJourneysResult.hideAnim()
            binding.textViewJourneysEmptyState.apply {
                // -1 is the value that keeps the previous text; any other value is treated as a
                // string resource.
                if (messageRes != -1) setText(messageRes)
                showAnim()
            }
        }
    }

    /**
     * One-shot flag: showJourneys scrolls the list to the top on the next drawn result and clears
     * it.
     */
    private var scrollToTopOnResults: Boolean = false

    private var hasPendingRefresh: Boolean = false

    private var pendingAction: () -> Unit = {}

    /**
     * Applies a picked place to the side named by focusedDirection. It stores id and label, using
     * the nameRes string when the name is blank, clears the field and shows the label as its hint.
     * If the other side is still empty it asks for suggestions and focuses that field; otherwise
     * it switches to search and fetches, saving history.
     */
    private fun applyAutoCompletion(autoCompletionItem: AutoCompletionItemModel) {
        // The same picked item can land on either side; only the focus decides which.
        when (focusedDirection) {
            Direction.DEPARTURE -> {
                journeysViewModel.journeysRequest.apply {
                    originId = autoCompletionItem.id
                    originLabel = autoCompletionItem.name.ifBlank {
                        getString(autoCompletionItem.nameRes)
                    }
                }
                binding.clearableEditTextJourneysOrigin.apply {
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

        // Only the opposite side is checked. Example: picking a departure while destinationId is
        // blank fetches suggestions and focuses the destination; with both sides set the search
        // starts. With focusedDirection null both checks are false and the search starts with the
        // request as it is.
        val needsDestination =
            focusedDirection == Direction.DEPARTURE && journeysViewModel.journeysRequest.destinationId.isBlank()
        val needsOrigin =
            focusedDirection == Direction.ARRIVAL && journeysViewModel.journeysRequest.originId.isBlank()

        // needsDestination and needsOrigin cannot both be true, since each requires a different
        // focused side.
        when {
            needsDestination -> {
                // My position is offered unless the origin field's hint already shows it.
                journeysViewModel.fetchAutoCompletion(
                    showMyPosition =
                        binding.clearableEditTextJourneysOrigin.hint != getString(R.string.my_position) &&
                                binding.clearableEditTextJourneysOrigin.hint != getString(
                                    R.string.my_position
                                )
                )
                binding.clearableEditTextJourneysDestination.askFocus()
            }
            needsOrigin -> {
                journeysViewModel.fetchAutoCompletion(
                    showMyPosition =
                        binding.clearableEditTextJourneysDestination.hint != getString(R.string.my_position) &&
                                binding.clearableEditTextJourneysDestination.hint != getString(
                                    R.string.my_position
                                )
                )
                binding.clearableEditTextJourneysOrigin.askFocus()
            }
            else -> {
                // Fields are cleared and the read-only labels filled before the layout switches
                // back to search.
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
                // Refresh, search layout and loading state come before the fetch, so the first
                // result finds the screen in SEARCH mode.
                setRefreshVisible(true)
                showSearch()
                showLoadingState()
                fetchJourneys(shouldSaveHistory = true)
            }
        }
    }

    /**
     * Empties the result list and hides the empty-state message, so stale journeys never stay
     * next to new ones.
     */
    private fun resetJourneyResults() {
        (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).updateJourneys(emptyList())
        binding.textViewJourneysEmptyState.hideAnim()
    }

    /**
     * Stops the loading indicator once results or a failure arrived, and gives back the fields
     * that showLoadingState disabled.
     */
    private fun resetProgress() {
        resetSearchFields()
    }

    /**
     * Shows or hides the slider that marks the selected walking speed.
     */
    private fun setSliderVisible(visible: Boolean) {
        if (visible) binding.viewJourneysWalkingSpeedSelected.forceVisible()
        else binding.viewJourneysWalkingSpeedSelected.forceGone()
    }

    /**
     * A mode of the more quick settings list was toggled by its holder; a running search is
     * replayed with the new selection.
     */
    internal fun onMoreQuickSettingClick(transportMode: TransportMode) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_MODE,
            ScreenObjectType.BUTTON
        )
        if (mode == JourneysMode.SEARCH) {
            fetchJourneys()
        }
    }

    /**
     * Draws stored journeys and sets mode to SEARCH even when nothing is drawn. New results pick
     * the transports tab when it has modes, otherwise walk; other calls keep the current tab. A
     * null model or an empty list for the chosen tab shows the no-journey message and dims paging.
     */
    private fun showJourneys(journeysModel: JourneysModel?, isNewResults: Boolean = false) {
        mode = JourneysMode.SEARCH
        // Null here means no journeys model has been stored yet, for example when a tab is tapped
        // before any result.
        if (journeysModel == null) {
            resetJourneyResults()
            showEmptyState(journeyType = JourneyType.TRANSPORTS, messageRes = R.string.no_journey_found)
            updateEmptyState()
            return
        }
        val transportJourneys = journeysModel.journeys[JourneyType.TRANSPORTS]
        val walkJourneys = journeysModel.journeys[JourneyType.WALK]
        val bikeJourneys = journeysModel.journeys[JourneyType.BIKE]
        val carJourneys = journeysModel.journeys[JourneyType.CAR]
        val ridesharingJourneys = journeysModel.journeys[JourneyType.RIDESHARING]
        // Example: after a new search with only modes whose physical modes all match
        // PhysicalModeFilter, the transports tab is not offered, so the walk tab is chosen.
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
        // Forced so the message appears even when the current tab is bike, car or ridesharing,
        // which showEmptyState would otherwise block.
        if (results.isNullOrEmpty()) {
            resetJourneyResults()
            showEmptyState(force = true, messageRes = R.string.no_journey_found)
            updateEmptyState()
            return
        }
        // shouldShowNextDepartures repeats the feature check and also requires a departure search
        // at the current time.
        if (config.features.showNextDepartures && shouldShowNextDepartures()) {
            journeysViewModel.fetchNextDepartures(results)
        }
        // Consumed here so the scroll happens once, on the first drawn result after the flag was
        // raised.
        if (scrollToTopOnResults) {
            scrollToTopOnResults = false
            binding.recyclerViewJourneysResult.scrollToPosition(0)
        }
        animateDateTimeButtons(journeysViewModel.journeysRequest.dateTime != null)
        // Empty links dim both paging buttons; otherwise earlier follows its default rule, and
        // later has been enabled by onJourneysResult.
        if (journeysModel.links.isEmpty()) {
            updateEmptyState()
        } else {
            setEarlierEnabled()
        }
        updatePlaceLabels()
        // The list is emptied just before the new results are set, so items from the previous tab
        // never mix with the new ones.
        resetJourneyResults()
        selectTab(targetTab)
        binding.textViewJourneysEmptyState.hideAnim()
        val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
        adapter.updateJourneys(results)
        binding.recyclerViewJourneysResult.showAnim()
    }

    /**
     * Disables the place labels and the inverter until resetSearchFields gives them back, hides
     * list and message, and starts the spinner. A full search puts "--" on every tab; a
     * ridesharing-only load puts "..." on that tab alone.
     */
    private fun showLoadingState(forRidesharing: Boolean = false) {
        binding.apply {
            textViewJourneysOrigin.isEnabled = false
            textViewJourneysDestination.isEnabled = false
            imageButtonJourneysResultInverter.isEnabled = false

            // The placeholders stay until updateTabDurations or the ridesharing and bike handlers
            // write real durations.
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
     * Each tab label gets the shortest travelDuration of its type through context.duration, or
     * "--" when there is none.
     */
    private fun updateTabDurations(journeysModel: JourneysModel) {
        binding.materialButtonJourneysTabTransports.apply {
            // Transport entries with -1 are skipped. Example: durations 1500, -1 and 900 give 900;
            // only -1 entries give "--".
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
            // Bike and ridesharing have their own fetches, so "..." shows while those run even
            // when the main result has arrived.
            text = when {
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
        // Only the alpha changes; taps still reach loadPreviousLinks, which checks the date
        // itself. Default examples: no date with DEPARTURE gives 0.4, no date with ARRIVAL gives
        // full opacity.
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
     * Used when permission is granted but location is off; the primary button opens the system
     * location source settings.
     */
    private fun showLocationSettingsDialog() {
        CustomDialog.Builder(requireContext())
            .description(R.string.please_enable_location_manually)
            .primaryButtonText(R.string.open_settings)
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

    private var hasDestinationPlace = false

    /**
     * Returns to the saved-journeys layout. It clears the request's places, shows the
     * transport-mode row, hides tabs and refresh, dims paging and resets both place fields. It
     * then puts the card back at the top of the tab background with a 12 dp margin over a 200 ms
     * transition.
     */
    private fun showSavedJourneys() {
        // SHOW is reported only when leaving auto-completion; entering from search sends no
        // tracker event.
        if (mode == JourneysMode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        mode = JourneysMode.SAVED_JOURNEYS
        // Places are cleared so a later back press or onViewCreated finds no origin or
        // destination.
        journeysViewModel.journeysRequest.clearPlaces()
        setBackButtonVisible(showBack)
        setRefreshVisible(false)
        toggleOriginDestinationFields(false)
        toggleInverterButton(false)
        setTransportModesVisible(true)
        setSliderVisible(true)
        // The date row follows whether a date is chosen; clearPlaces leaves the date untouched.
        animateDateTimeButtons(journeysViewModel.journeysRequest.dateTime != null)
        setEarlierEnabled(false)
        setLaterButtonsEnabled(false)
        setTabsVisible(false)
        // The no-op listener is set before clearText, so clearing the field does not ask for
        // suggestions.
        with(binding.clearableEditTextJourneysOrigin) {
            resetAfterTextChangedListener()
            clearText()
        }
        with(binding.clearableEditTextJourneysDestination) {
            resetAfterTextChangedListener()
            clearText()
        }
        with(binding) {
            textViewJourneysOrigin.text = getString(R.string.departure)
            textViewJourneysDestination.text = getString(R.string.arrival)
            textViewJourneysEmptyState.hideAnim()
            TransitionManager.beginDelayedTransition(
                root,
                AutoTransition().apply {
                    duration = 200L
                }
            )
            // The card is tied to the top of the tab background, so it covers the area the hidden
            // tabs leave free.
            ConstraintSet().also {
                it.clone(root)
                it.connect(materialCardViewJourneys.id, ConstraintSet.TOP, viewJourneysTabsBackground.id, ConstraintSet.TOP)
                it.setMargin(materialCardViewJourneys.id, ConstraintSet.TOP, Dp(12f).toPx)
                it.applyTo(root)
            }
        }
    }

    /**
     * Only the alpha changes; the later buttons stay clickable either way.
     */
    private fun setLaterButtonsEnabled(isEnabled: Boolean = true) {
        if (isEnabled) {
            binding.materialButtonJourneysLater.alpha = 1F
            binding.imageButtonJourneysLater.alpha = 1F
        } else {
            binding.materialButtonJourneysLater.alpha = 0.4F
            binding.imageButtonJourneysLater.alpha = 0.4F
        }
    }

    /**
     * Enters the search layout. It shows refresh, inverter, tabs and the speed slider, swaps the
     * editable fields for the read-only labels, and hangs the card from the bottom of the tab
     * background.
     */
    fun showSearch() {
        if (mode == JourneysMode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        mode = JourneysMode.SEARCH
        // The back button shows outside search-only mode; in search-only mode it shows only while
        // autoCompleteOpen is true.
        setBackButtonVisible(!config.features.searchOnly || autoCompleteOpen)
        setRefreshVisible(true)
        toggleOriginDestinationFields(false)
        toggleInverterButton(true)
        // Search-only mode keeps the transport-mode row hidden on the result screen.
        setTransportModesVisible(!config.features.searchOnly)
        setSliderVisible(true)
        setTabsVisible(true)
        // No-op listeners stop later programmatic text changes in the hidden fields from asking
        // for suggestions.
        with(binding.clearableEditTextJourneysOrigin) {
            resetAfterTextChangedListener()
        }
        with(binding.clearableEditTextJourneysDestination) {
            resetAfterTextChangedListener()
        }
        with(binding) {
            TransitionManager.beginDelayedTransition(
                root,
                AutoTransition().apply {
                    duration = 200L
                }
            )
            // The negative 12 dp margin pulls the card up so it overlaps the bottom of the tab
            // background.
            ConstraintSet().also {
                it.clone(root)
                it.connect(materialCardViewJourneys.id, ConstraintSet.TOP, viewJourneysTabsBackground.id, ConstraintSet.BOTTOM)
                it.setMargin(materialCardViewJourneys.id, ConstraintSet.TOP, -Dp(12f).toPx)
                it.applyTo(root)
            }
        }
    }

    /**
     * Label wins over id, and both blank give "". Example: id "stop:1" with a blank label gives
     * "stop:1", and hasOrigin and hasDestination treat "" as no place.
     */
    private fun choosePlaceName(id: String, label: String): String = when {
        label.isNotBlank() -> label
        id.isNotBlank() -> id
        else -> ""
    }

    /**
     * Moves the selection slider over the chosen quick setting, with an animation.
     */
    internal fun updateQuickSettingSelection(view: View, slider: View) = view.alignSliderToView(slider, false)

    /**
     * Ties all four edges of the slider to this view so the slider covers it exactly. With
     * hasPriorAnimation false a 200 ms transition animates the move; with true the slider is
     * placed with no transition of its own.
     */
    private fun View.alignSliderToView(slider: View, hasPriorAnimation: Boolean) {
        slider.forceVisible()
        // toggleMoreQuickSettings passes true, so the sliders take their place at once when the
        // panel opens.
        if (!hasPriorAnimation) {
            TransitionManager.beginDelayedTransition(
                binding.root,
                AutoTransition().apply {
                    duration = 200L
                }
            )
        }
        // Clone keeps every other constraint as it is; only the slider's four edges change.
        ConstraintSet().also {
            it.clone(binding.root)
            it.connect(slider.id, ConstraintSet.BOTTOM, this@alignSliderToView.id, ConstraintSet.BOTTOM)
            it.connect(slider.id, ConstraintSet.END, this@alignSliderToView.id, ConstraintSet.END)
            it.connect(slider.id, ConstraintSet.TOP, this@alignSliderToView.id, ConstraintSet.TOP)
            it.connect(slider.id, ConstraintSet.START, this@alignSliderToView.id, ConstraintSet.START)
            it.applyTo(binding.root)
        }
    }

    /**
     * Shows label, else id, else the departure or arrival placeholder on both read-only fields,
     * and builds matching content descriptions. The from and to header formats are used when a
     * place is set, the hint format otherwise.
     */
    fun updatePlaceLabels() {
        val hasOrigin = journeysViewModel.journeysRequest.originId.isNotBlank()
        val hasOriginLabel = journeysViewModel.journeysRequest.originLabel.isNotBlank()
        val originLabel = when {
            hasOriginLabel -> journeysViewModel.journeysRequest.originLabel
            hasOrigin -> journeysViewModel.journeysRequest.originId
            else -> getString(R.string.departure)
        }
        val originText = when {
            hasOriginLabel -> getString(R.string.journey_header_from, journeysViewModel.journeysRequest.originLabel)
            hasOrigin -> getString(R.string.journey_header_from, journeysViewModel.journeysRequest.originId)
            else -> getString(R.string.journey_header_hint, getString(R.string.departure))
        }
        // Activated marks the field as holding a real place, so a placeholder can be styled apart
        // from a chosen place.
        binding.textViewJourneysOrigin.isActivated = hasOriginLabel || hasOrigin
        binding.textViewJourneysOrigin.text = originLabel
        binding.textViewJourneysOrigin.contentDescription = originText

        val hasDestinationLabel = journeysViewModel.journeysRequest.destinationLabel.isNotBlank()
        val hasDestination = journeysViewModel.journeysRequest.destinationId.isNotBlank()
        val destinationLabel = when {
            hasDestinationLabel -> journeysViewModel.journeysRequest.destinationLabel
            hasDestination -> journeysViewModel.journeysRequest.destinationId
            else -> getString(R.string.arrival)
        }
        val destinationText = when {
            hasDestinationLabel -> getString(R.string.journey_header_to, journeysViewModel.journeysRequest.destinationLabel)
            hasDestination -> getString(R.string.journey_header_to, journeysViewModel.journeysRequest.destinationId)
            else -> getString(R.string.journey_header_hint, getString(R.string.arrival))
        }
        binding.textViewJourneysDestination.isActivated = hasDestinationLabel || hasDestination
        binding.textViewJourneysDestination.text = destinationLabel
        binding.textViewJourneysDestination.contentDescription = destinationText
    }

    /**
     * A null date means now and gives the leave-now or arrive-now text. Otherwise the leave or
     * arrive string is filled with the formatted date.
     */
    private fun DateTime?.dateTimeLabel(): String = if (this == null) {
        when (journeysViewModel.journeysRequest.dateTimeRepresents) {
            JourneysRequest.DateTimeRepresents.DEPARTURE -> getString(R.string.leave_now)
            JourneysRequest.DateTimeRepresents.ARRIVAL -> getString(R.string.arrive_now)
        }
    } else {
        when (journeysViewModel.journeysRequest.dateTimeRepresents) {
            JourneysRequest.DateTimeRepresents.DEPARTURE -> R.string.leave
            JourneysRequest.DateTimeRepresents.ARRIVAL -> R.string.arrive
        }.let {
            // French resources get day, month and a 24-hour time with an h between hours and
            // minutes; others get month, day and a 12-hour time with AM or PM.
            getString(
                it,
                format(
                    if (resources.isFrench) "d MMMM, HH'h'mm" else "MMMM d, h:mm a"
                )
            )
        }
    }

    /**
     * Pop-in or pop-out animation; both showSearch and showSavedJourneys route through here.
     */
    private fun setBackButtonVisible(show: Boolean) = with(binding) {
        if (show) {
            imageButtonJourneysBack.showAnim(R.anim.navitia_pop_in)
        } else {
            imageButtonJourneysBack.hideAnim(R.anim.navitia_pop_out)
        }
    }

    /**
     * Animates the date row between two layouts inside one transition set: bounds change, fades
     * for the labelled buttons and an out-in text change for the date button. The transition
     * begins before the views change so every change below is animated.
     */
    private fun animateDateTimeButtons(expand: Boolean) = with(binding) {
        TransitionManager.beginDelayedTransition(
            root,
            TransitionSet().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
                // Change bounds on all additional components.
                addTransition(
                    ChangeBounds().apply {
                        duration = 200L
                        interpolator = LinearInterpolator()
                        addTarget(materialButtonJourneysDatetime.id)
                        addTarget(materialButtonJourneysEarlier.id)
                        addTarget(materialButtonJourneysLater.id)
                    }
                )
                // Show buttons.
                addTransition(
                    Fade(Fade.IN).apply {
                        duration = 100L
                        addTarget(materialButtonJourneysEarlier.id)
                        addTarget(materialButtonJourneysLater.id)
                    }
                )
                // Hide buttons.
                addTransition(
                    Fade(Fade.OUT).apply {
                        duration = 200L
                        addTarget(materialButtonJourneysEarlier.id)
                        addTarget(materialButtonJourneysLater.id)
                    }
                )
                // Change date-time text.
                addTransition(
                    ChangeText().apply {
                        duration = 200L
                        changeBehavior = ChangeText.CHANGE_BEHAVIOR_OUT_IN
                        addTarget(materialButtonJourneysDatetime.id)
                        excludeTarget(materialButtonJourneysEarlier.id, true)
                        excludeTarget(materialButtonJourneysLater.id, true)
                    }
                )
            }
        )
        // Expanded layout, used when a date is set: the date button stretches to its constraints,
        // the labelled earlier and later buttons shrink to 56 dp and go invisible, and the
        // icon-only twins appear in their place.
        if (expand) {
            materialButtonJourneysDatetime.apply {
                text = journeysViewModel.journeysRequest.dateTime.dateTimeLabel()
                // A width of 0 in ConstraintLayout means match constraints, so the date button
                // fills the space the shrunk buttons leave.
                layoutParams = layoutParams.apply {
                    width = 0
                }
            }
            materialButtonJourneysEarlier.apply {
                text = null
                icon = null
                layoutParams = layoutParams.apply {
                    width = Dp(56f).toPx
                }
                forceInvisible()
            }
            imageButtonJourneysEarlier.forceVisible()
            materialButtonJourneysLater.apply {
                text = null
                icon = null
                layoutParams = layoutParams.apply {
                    width = Dp(56f).toPx
                }
                forceInvisible()
            }
            imageButtonJourneysLater.forceVisible()
        } else {
            materialButtonJourneysDatetime.apply {
                text = journeysViewModel.journeysRequest.dateTime.dateTimeLabel()
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            materialButtonJourneysEarlier.apply {
                text = getString(R.string.earlier)
                icon = context.getDrawableCompat(R.drawable.navitia_journey_ic_earlier)
                layoutParams = layoutParams.apply {
                    width = 0
                }
                forceVisible()
            }
            imageButtonJourneysEarlier.forceGone()
            materialButtonJourneysLater.apply {
                text = getString(R.string.later)
                icon = context.getDrawableCompat(R.drawable.navitia_journey_ic_later)
                layoutParams = layoutParams.apply {
                    width = 0
                }
                forceVisible()
            }
            imageButtonJourneysLater.forceGone()
        }
    }

    /**
     * Fills the list with suggestions and, when location is available, with the last position so
     * the adapter can use it. The list is forced visible without animation.
     */
    fun showAutoCompletion(autoCompletionModel: AutoCompletionModel) = with(binding) {
        (recyclerViewJourneysResult.adapter as JourneysAdapter).let {
            it.updateAutoCompletion(autoCompletionModel.items)
            // Without location permission the adapter keeps whatever position it had.
            if (recyclerViewJourneysResult.context.hasLocation) {
                it.updateLocation(lastLocation)
            }
        }
        recyclerViewJourneysResult.forceVisible()
    }

    private lateinit var activityResultLauncher: ActivityResultLauncher<String>

    private var isEditingOriginDestination = false

    /**
     * Same colors as defaultStateColors; used as the text color of the two read-only place fields.
     */
    private val defaultTabTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(
            Color.BLACK,
            Color.LTGRAY
        )
    )

    /**
     * Same colors as primaryStateColors; used for the inverter icon and ring, so both turn light
     * gray while the button is disabled.
     */
    private val primaryTabTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(
            JourneyUI.instance.config.colors.primary.value,
            Color.LTGRAY
        )
    )

    /**
     * true shows the editable fields and hides the read-only labels; false does the reverse.
     */
    private fun toggleOriginDestinationFields(show: Boolean) {
        if (show) {
            // Toggle Origin / Destination
            binding.textViewJourneysOrigin.hideAnim()
            binding.textViewJourneysDestination.hideAnim()

            binding.clearableEditTextJourneysOrigin.showAnim()
            binding.clearableEditTextJourneysDestination.showAnim()
        } else {
            // Toggle Origin / Destination
            binding.clearableEditTextJourneysOrigin.hideAnim()
            binding.clearableEditTextJourneysDestination.hideAnim()

            binding.textViewJourneysOrigin.showAnim()
            binding.textViewJourneysDestination.showAnim()
        }
    }

    /**
     * Handles the bike result without checking mode. Progress and the list change only when the
     * bike tab is current, while the tab label is updated every time.
     */
    fun updateBikeJourneys(bikeJourneys: List<JourneyResultModel>) {
        if (journeysViewModel.currentTab == JourneyType.BIKE) {
            resetProgress()
        }

        // An empty list sets "--"; the no-journey message appears only if the bike tab is current,
        // by showEmptyState's rules.
        if (bikeJourneys.isEmpty()) {
            binding.materialButtonJourneysTabBike.text = "--"
            showEmptyState(journeyType = JourneyType.BIKE, messageRes = R.string.no_journey_found)
            updateEmptyState()
            return
        }

        binding.materialButtonJourneysTabBike.apply {
            // minOf runs only after the empty check, since it would throw on an empty list.
            text = context.duration(bikeJourneys.minOf { it.travelDuration })
        }

        // Show result
        if (journeysViewModel.currentTab == JourneyType.BIKE) {
            // Redraws the underline and replaces the list only for a user still on the bike tab.
            selectTab(JourneyType.BIKE)
            binding.textViewJourneysEmptyState.hideAnim()
            binding.recyclerViewJourneysResult.apply {
                (adapter as JourneysAdapter).updateJourneys(bikeJourneys)
                showAnim()
            }
        }
    }

    private fun toggleInverterButton(show: Boolean) {
        binding.imageButtonJourneysResultInverter.apply {
            if (show) showAnim(R.anim.navitia_pop_in) else hideAnim(R.anim.navitia_pop_out)
        }
    }

    /**
     * Both the transports and the ridesharing departures observers land here, so a result for a
     * tab the user has left is dropped.
     */
    fun onDeparturesUpdated(departuresTriple: Triple<JourneyType, Int, DeparturesModel>) {
        // If user is still on the tab of the departures result
        if (journeysViewModel.currentTab == departuresTriple.first)
            updateDepartures(departuresTriple)
    }

    /**
     * Opens or closes the extra quick-settings panel and stores the state in isDateTimeExpanded.
     * Opening shows profile and speed controls, the extra mode list when there are more than five
     * modes, and aligns both sliders on the current travelerType. Closing hides all of them.
     */
    private fun toggleMoreQuickSettings(show: Boolean) {
        // Written before the views change, so setupQuickSettings can replay the same state after a
        // view rebuild.
        isDateTimeExpanded = show

        binding.apply {
            if (show) {
                // Show the "more parameters" menu (toggle on button icon)
                imageButtonJourneysMoreQuickSettings.apply {
                    toggleQuickSetting(true)
                    halfRotate(true)
                    backgroundTint(colors.primary.contrast)
                }

                // Display other quick settings
                if (JourneyUI.instance.config.transportModes.size > 5) {
                    // The first five modes have fixed buttons, so the list and its gradient are
                    // only shown for the rest.
                    recyclerViewJourneysMoreQuickSettings.forceVisible()
                    viewHolderJourneysMoreQuickSettingsMoreGradient.forceVisible()
                }
                viewJourneysProfileBackground.forceVisible()
                imageViewJourneysLuggage.forceVisible()
                imageViewJourneysWheelchair.forceVisible()
                viewJourneysWalkingSpeedBackground.forceVisible()
                imageViewJourneysWalkingSlow.forceVisible()
                imageViewJourneysWalkingNormal.forceVisible()
                imageViewJourneysWalkingFast.forceVisible()

                // Align the sliders on the current traveler type
                when (journeysViewModel.journeysRequest.travelerType) {
                    // Luggage and wheelchair force the normal and slow speeds and dim the speed
                    // slider to 0.4, matching what onLuggageClick and onTravelerTypeClick set.
                    JourneysRequest.TravelerType.LUGGAGE -> {
                        imageViewJourneysLuggage.toggleQuickSetting(true)
                        imageViewJourneysLuggage.alignSliderToView(viewJourneysProfileSelected, true)
                        // Luggage profile has a specific speed
                        imageViewJourneysWalkingNormal.toggleQuickSetting(true)
                        imageViewJourneysWalkingNormal.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
                    }
                    JourneysRequest.TravelerType.WHEELCHAIR -> {
                        imageViewJourneysWheelchair.toggleQuickSetting(true)
                        imageViewJourneysWheelchair.alignSliderToView(viewJourneysProfileSelected, true)
                        // Wheelchair profile has a specific speed
                        imageViewJourneysWalkingSlow.toggleQuickSetting(true)
                        imageViewJourneysWalkingSlow.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
                    }
                    JourneysRequest.TravelerType.SLOW -> {
                        imageViewJourneysWalkingSlow.toggleQuickSetting(true)
                        imageViewJourneysWalkingSlow.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        binding.viewJourneysWalkingSpeedSelected.alpha = 1f

                    }
                    JourneysRequest.TravelerType.STANDARD -> {
                        imageViewJourneysWalkingNormal.toggleQuickSetting(true)
                        imageViewJourneysWalkingNormal.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        binding.viewJourneysWalkingSpeedSelected.alpha = 1f

                    }
                    JourneysRequest.TravelerType.FAST -> {
                        imageViewJourneysWalkingFast.toggleQuickSetting(true)
                        imageViewJourneysWalkingFast.alignSliderToView(viewJourneysWalkingSpeedSelected, true)
                        binding.viewJourneysWalkingSpeedSelected.alpha = 1f

                    }
                    else -> {

                    }
                }
            } else {
                // Hide the "more parameters" menu (toggle off button icon)
                imageButtonJourneysMoreQuickSettings.apply {
                    // Closing hides both sliders too, so they are placed again the next time the
                    // panel opens.
                    toggleQuickSetting(false, true)
                    halfRotate(false)
                }

                // Hide other quick settings
                viewJourneysWalkingSpeedSelected.forceGone()
                viewJourneysWalkingSpeedBackground.forceGone()
                imageViewJourneysWalkingFast.forceGone()
                imageViewJourneysWalkingNormal.forceGone()
                imageViewJourneysWalkingSlow.forceGone()
                viewJourneysProfileSelected.forceGone()
                viewJourneysProfileBackground.forceGone()
                imageViewJourneysWheelchair.forceGone()
                imageViewJourneysLuggage.forceGone()

                recyclerViewJourneysMoreQuickSettings.forceGone()
                viewHolderJourneysMoreQuickSettingsMoreGradient.forceGone()
            }
        }
    }

    /**
     * Valid between onCreateView and onDestroy only; reading it outside that window throws.
     */
    internal val binding: NavitiaJourneyFragmentJourneysBinding
        get() = _binding!!

    /**
     * Lets onViewCreated read the request from the arguments only once. Later view creations keep
     * the view model's request, with the user's edits.
     */
    private var isInitialized: Boolean = false

    /**
     * Show/Hide transport modes icons
     */
    private fun setTransportModesVisible(visible: Boolean) {

        requireBinding().run {

            if (visible) {

                // The first button is always shown; the others only when that many modes are
                // configured, so unused slots stay hidden.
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

                // Background and underline show with the tabs; each tab follows hasModesForTab, so
                // types with no configured modes never appear.
                viewJourneysTabsBackground.showAnim()

                viewJourneysTabsUnderline.showAnim()

                if (hasModesForTab(modes, JourneyType.TRANSPORTS)) {
                    materialButtonJourneysTabTransports.showAnim()
                }

                // Walking is always available
                materialButtonJourneysTabWalk.showAnim()

                if (hasModesForTab(modes, JourneyType.BIKE)) {
                    materialButtonJourneysTabBike.showAnim()
                }

                if (hasModesForTab(modes, JourneyType.CAR)) {
                    materialButtonJourneysTabCar.showAnim()
                }

                if (hasModesForTab(modes, JourneyType.RIDESHARING)) {
                    materialButtonJourneysTabRidesharing.showAnim()
                }

            } else {

                // Hiding uses forceGone on every tab, including ones that were never shown.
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

        // Auto-completion and departures failures are only logged. Bike, journeys and ridesharing
        // failures show the no-journey message under showEmptyState's tab rules, and a network
        // failure forces it. Any other failure type only resets progress.
        when (failure) {

            is AutoCompletionFailure -> {
                // reason is cast to String for the log call.
                Log.w("AutoCompletion", failure.reason as String)
            }

            is FetchDeparturesFailure -> {
                Log.w("FetchDepartures", failure.reason as String)
            }

            is FetchBikeJourneysFailure -> {
                Log.w("FetchBikeJourneys", failure.reason as String)

                showEmptyState(journeyType = JourneyType.BIKE, messageRes = R.string.no_journey_found)

                updateEmptyState()
            }

            is FetchJourneysFailure -> {
                Log.w("FetchJourneys", failure.reason as String)

                showEmptyState(journeyType = JourneyType.TRANSPORTS, messageRes = R.string.no_journey_found)

                updateEmptyState()
            }

            is FetchRidesharingJourneysFailure -> {
                Log.w("FetchRidesharing", failure.reason as String)

                showEmptyState(journeyType = JourneyType.RIDESHARING, messageRes = R.string.no_journey_found)

                updateEmptyState()
            }

            is NetworkFailure -> {
                // The network case forces the message whatever tab is current, since no fetch
                // started at all.
                Log.e("NetworkFailure", failure.reason as String)

                showEmptyState(true, messageRes = R.string.no_journey_found)

                updateEmptyState()
            }
        }
    }

    /**
     * Observers of the view model: each result goes to the member that shows it. A journeys
     * result counts as new when it answers the search started by fetchJourneys.
     */
    internal fun handleJourneys(journeys: JourneysModel) {
        val newSearchStarted = awaitingJourneys
        awaitingJourneys = false
        onJourneysResult(journeys, newSearchStarted)
    }

    internal fun handleAutoCompletion(autoCompletionModel: AutoCompletionModel) {
        showAutoCompletion(autoCompletionModel)
    }

    internal fun handleBikeJourneys(bikeJourneys: List<JourneyResultModel>) = updateBikeJourneys(bikeJourneys)

    internal fun handleDepartures(departures: Triple<JourneyType, Int, DeparturesModel>) = onDeparturesUpdated(departures)

    internal fun handleRidesharingJourneys(ridesharingJourneys: List<JourneyResultModel>) =
        showRidesharingJourneys(ridesharingJourneys)

    internal fun handleSavedJourneys(savedJourneys: List<JourneyListItemModel>) = showSavedJourneys(savedJourneys)

    /**
     * Null values from the failure LiveData are ignored.
     */
    internal fun handleFailure(failure: Failure?) {
        failure?.let { onFailure(it) }
    }

    /**
     * Shows journeys results when in Search mode
     */
    private fun onJourneysResult(journeysModel: JourneysModel, newSearchStarted: Boolean) {

        // Results arriving outside SEARCH are not drawn, but they stay in
        // journeysViewModel.journeys, from which tab taps, back presses and onViewCreated can draw
        // them later.
        if (mode == JourneysMode.SEARCH) {

            resetProgress()

            // Later is enabled for any result; earlier follows the rules in showJourneys.
            setLaterButtonsEnabled(true)

            updateTabDurations(journeysModel)

            // newSearchStarted lets the first result of a search choose its tab, while later
            // updates keep the user's tab.
            showJourneys(journeysModel, newSearchStarted)
        }
    }

    /**
     * Shows ridesharing journeys results when in Search mode
     */
    private fun showRidesharingJourneys(ridesharingJourneys: List<JourneyResultModel>) {

        // Handles the ridesharing result only in SEARCH mode. An empty list sets "--" and the
        // message; otherwise the tab label gets the shortest duration, next departures may be
        // fetched, and the list is replaced only when the ridesharing tab is current.
        if (mode == JourneysMode.SEARCH) {

            // Progress is stopped only when this tab is shown, since the main result may still be
            // loading for the others.
            if (journeysViewModel.currentTab == JourneyType.RIDESHARING) {
                resetProgress()
            }

            if (ridesharingJourneys.isEmpty()) {

                requireBinding().materialButtonJourneysTabRidesharing.text = "--"

                showEmptyState(journeyType = JourneyType.RIDESHARING, messageRes = R.string.no_journey_found)

                updateEmptyState()

            } else {

                setLaterButtonsEnabled(true)

                // minOf runs only in the non-empty branch, since it would throw on an empty list.
                val minDuration = ridesharingJourneys.minOf { it.travelDuration }

                requireBinding().materialButtonJourneysTabRidesharing.run {
                    text = context.duration(minDuration)
                }

                // Next departures are fetched only when the feature flag and
                // shouldShowNextDepartures() are both true.
                if (config.features.showNextDepartures)
                    // The departures fetched here come back through handleDepartures and are drawn
                    // only if the ridesharing tab is still current.
                    if (shouldShowNextDepartures()) {
                        journeysViewModel.fetchNextDepartures(ridesharingJourneys)
                    }

                // Consolidate adapter only if Ridesharing tab is selected
                if (journeysViewModel.currentTab == JourneyType.RIDESHARING) {

                    // Repeated here so the underline returns after fetchJourneys hid it.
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

    /**
     * Shows or hides the whole date row. When shown, a chosen date selects the icon-only earlier
     * and later buttons, and no date selects the labelled ones.
     */
    private fun updateDateTimeButtons(showDateTimeButton: Boolean) {
        // showAutoCompletion passes false, so the row disappears entirely while suggestions are
        // listed.
        if (showDateTimeButton) {
            // show date time button
            binding
                .materialButtonJourneysDatetime
                .showAnim()

            // a date time is set: show the image buttons instead of the labelled ones
            if (journeysViewModel.journeysRequest.dateTime != null) {
                // The labelled buttons go invisible rather than gone here, matching the expanded
                // layout of animateDateTimeButtons.
                binding
                    .materialButtonJourneysEarlier
                    .forceInvisible()
                binding
                    .materialButtonJourneysLater
                    .forceInvisible()

                binding
                    .imageButtonJourneysEarlier
                    .showAnim()
                binding
                    .imageButtonJourneysLater
                    .showAnim()
            } else {
                binding
                    .materialButtonJourneysEarlier
                    .showAnim()
                binding
                    .materialButtonJourneysLater
                    .showAnim()

                binding
                    .imageButtonJourneysEarlier
                    .forceGone()
                binding
                    .imageButtonJourneysLater
                    .forceGone()
            }
        } else {
            binding
                .materialButtonJourneysDatetime
                .forceGone()
            binding
                .materialButtonJourneysEarlier
                .forceGone()
            binding
                .materialButtonJourneysLater
                .forceGone()

            binding
                .imageButtonJourneysEarlier
                .forceGone()
            binding
                .imageButtonJourneysLater
                .forceGone()
        }
    }

    /**
     * Draws saved journeys only in SAVED_JOURNEYS mode and stops the spinner; a list arriving
     * after the user moved on is dropped.
     */
    fun showSavedJourneys(savedJourneysList: List<JourneyListItemModel>) {
        if (mode == JourneysMode.SAVED_JOURNEYS) {
            binding.contentLoadingProgressBarJourneys.hideAnim()
            val recyclerView = binding.recyclerViewJourneysResult
            val adapter = recyclerView.adapter as JourneysAdapter
            adapter.updateSavedJourneys(savedJourneysList)
            recyclerView.showAnim()
        }
    }

    /**
     * Colors the toolbar with the contrast of the primary color and wires back and refresh; the
     * title text comes from config.
     */
    private fun setupToolbar() {
        binding
            .imageButtonJourneysBack
            .apply {
                tint(colors.primary.contrast)
                setOnClickListener { onBackClick(it) }
            }
        binding
            .textViewJourneysTitle
            .apply {
                text = config.title(context, Title.JOURNEYS)
                setTextColor(colors.primary.contrast)
            }
        binding
            .imageButtonJourneysRefresh
            .apply {
                tint(colors.primary.contrast)
                setOnClickListener { onRefreshClick(it) }
            }
    }

    /**
     * Either a non-blank id or a non-blank label counts as a destination.
     */
    private fun hasDestination(journeysRequest: JourneysRequest): Boolean = !choosePlaceName(
        journeysRequest.destinationId,
        journeysRequest.destinationLabel
    ).isBlank()

    /**
     * The reported screen and object depend on mode: auto-completion gets its own back object,
     * search and saved journeys share the journeys one.
     */
    private fun onBackClick(view: View) {
        tracker?.onJourney(
            screen = when (mode) {
                JourneysMode.SEARCH,
                JourneysMode.SAVED_JOURNEYS -> JourneyScreen.JOURNEYS
                JourneysMode.AUTO_COMPLETION -> JourneyScreen.AUTO_COMPLETION
            },
            type = EventType.TAP,
            input = when (mode) {
                JourneysMode.SEARCH,
                JourneysMode.SAVED_JOURNEYS -> JourneyScreen.JourneysObject.BACK
                JourneysMode.AUTO_COMPLETION -> JourneyScreen.AutoCompletionObject.BACK
            },
            inputType = ScreenObjectType.BUTTON
        )
        // The tap then goes through the same path as the system back press.
        onBackPressed()

    }

    /**
     * Either a non-blank id or a non-blank label counts as an origin.
     */
    private fun hasOrigin(journeysRequest: JourneysRequest): Boolean = !choosePlaceName(
        journeysRequest.originId,
        journeysRequest.originLabel
    ).isBlank()

    /**
     * Searches again with the current request, after emptying the list so stale journeys do not
     * stay visible.
     */
    private fun onRefreshClick(view: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            type = EventType.TAP,
            input = JourneyScreen.JourneysObject.REFRESH,
            inputType = ScreenObjectType.BUTTON
        )
        resetJourneyResults()
        fetchJourneys()
    }

    /**
     * Undoes showLoadingState: gives back the place labels and the inverter and hides the spinner.
     * Reached through resetProgress from every result and failure path.
     */
    private fun resetSearchFields() {
        binding.apply {
            textViewJourneysOrigin.isEnabled = true
            textViewJourneysDestination.isEnabled = true
            imageButtonJourneysResultInverter.isEnabled = true
            contentLoadingProgressBarJourneys.hideAnim()
        }
    }

    /**
     * Styles the place-inverter button and leaves it disabled until the first result or failure
     * reaches resetSearchFields.
     */
    private fun setupInverterButton() {
        // The background is mutated before the stroke changes, so the change stays on this
        // button's drawable and not on others sharing its state. Layer 1 must be a
        // GradientDrawable or the cast throws.
        binding.imageButtonJourneysResultInverter.also {
            (it.background.mutate() as LayerDrawable)
                .getDrawable(1)
                .also { drawable ->
                    (drawable as GradientDrawable)
                        .setStroke(Dp(4f).toPx, primaryTabTint)
                }
            // Both the button and the clicked view are passed on; onInverterClick rotates the
            // button.
            it.setOnClickListener { view -> onInverterClick(it, view) }
            // The same state list colors the ring and the icon: primary while enabled, light gray
            // while disabled.
            it.imageTintList = primaryTabTint
            it.isEnabled = false
        }
    }

    /**
     * Flips the arrow between 0 and -180 degrees over 200 ms; a rotation below 0 goes back to 0,
     * anything else goes to -180.
     */
    private fun rotateArrow(arrow: ImageView) {
        // The button stays disabled until resetSearchFields enables it again after a result or
        // failure, so repeated taps cannot stack swaps during a search.
        arrow.isEnabled = false
        arrow.clearAnimation()
        arrow.animate()
            .rotation(if (arrow.rotation < 0f) 0f else -180f)
            .setDuration(200)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    /**
     * Swaps origin and destination with reverse, relabels both fields, empties the list and
     * searches again, saving history.
     */
    private fun onInverterClick(button: ImageButton, view: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            type = EventType.TAP,
            input = JourneyScreen.JourneysObject.INVERTER,
            inputType = ScreenObjectType.BUTTON
        )

        rotateArrow(button)
        // The request is swapped in place, so every later fetch and navigation uses the new
        // direction.
        journeysViewModel.journeysRequest.reverse()

        updatePlaceLabels()
        resetJourneyResults()
        fetchJourneys(true)
    }

    /**
     * true only with the feature flag on, a departure search, and no date or a date equal to now.
     */
    private fun shouldShowNextDepartures(): Boolean =
        config.features.showNextDepartures &&
                journeysViewModel.journeysRequest.dateTimeRepresents == JourneysRequest.DateTimeRepresents.DEPARTURE &&
                (journeysViewModel.journeysRequest.dateTime?.isNow() ?: true)

    /**
     * Sets icons, colors and handlers for both place rows: taps on the labels open
     * auto-completion, the clear buttons blank the request side, and focus decides the side a
     * picked place goes to.
     */
    private fun bindOriginDestinationFields() {
        binding.imageViewJourneysOrigin.apply {
            setImageDrawable(config.departureIcon(context))
        }

        binding.textViewJourneysOrigin.apply {
            setTextColor(defaultTabTint)
            // In search-only mode the labels cannot be tapped and use a 16 dp margin; otherwise a
            // 68 dp margin and a tap opens auto-completion with focus on the tapped side.
            if (!config.features.searchOnly) {
                margin(null, Dp(68f))
                // Both fields are refilled from the request before switching mode, so each shows
                // its place or its hint.
                setOnClickListener {
                    tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.DEPARTURE, ScreenObjectType.FIELD)
                    binding.clearableEditTextJourneysOrigin.apply {
                        bindLocationField(this, journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, true)
                        askFocus(true)
                    }

                    binding.clearableEditTextJourneysDestination.apply {
                        bindLocationField(this, journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)
                    }

                    // Switching mode installs the text listeners, then suggestions are fetched
                    // with an empty query.
                    showAutoCompletion()
                    // "My position" is only offered while the other field does not already use it
                    with(journeysViewModel) { fetchAutoCompletion(showMyPosition = binding.textViewJourneysDestination.text != getString(R.string.my_position) && binding.clearableEditTextJourneysDestination.hint != getString(R.string.my_position)) }
                }
            } else {
                margin(null, Dp(16f))
            }
        }

        // Origin editable field: clear button color, font, clear action and focus tracking.
        binding.clearableEditTextJourneysOrigin.apply {
            clearButtonColor = colors.primary.value
            setFont(R.font.source_sans_pro_semi_bold)
            setOnClearText {
                // The values being blanked are kept in clearedOriginId and clearedOriginLabel
                // before the request loses them.
                clearedOriginId = journeysViewModel.journeysRequest.originId
                clearedOriginLabel = journeysViewModel.journeysRequest.originLabel
                journeysViewModel.journeysRequest.originId = ""
                journeysViewModel.journeysRequest.originLabel = ""

                // With id and label now blank, bindLocationField leaves the text and sets the
                // departure hint.
                bindLocationField(this, journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, true)
                with(journeysViewModel) { fetchAutoCompletion(showMyPosition = binding.textViewJourneysDestination.text != getString(R.string.my_position) && binding.clearableEditTextJourneysDestination.hint != getString(R.string.my_position)) }
            }
            // Gaining focus is the only place that sets focusedDirection to DEPARTURE, which
            // applyAutoCompletion reads.
            setOnFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    focusedDirection = Direction.DEPARTURE
                    bindLocationField(this, journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, true)
                }
            }
        }

        binding.imageViewJourneysDestination.apply {
            setImageDrawable(config.arrivalIcon(context))
        }

        binding.textViewJourneysDestination.apply {
            setTextColor(defaultTabTint)
            if (!config.features.searchOnly) {
                margin(null, Dp(68f))
                // Mirror of the origin label's tap handler, with focus on the destination field.
                setOnClickListener {
                    tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.ARRIVAL, ScreenObjectType.FIELD)
                    binding.clearableEditTextJourneysOrigin.apply {
                        bindLocationField(this, journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, true)
                    }

                    binding.clearableEditTextJourneysDestination.apply {
                        bindLocationField(this, journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)
                        askFocus(true)
                    }

                    showAutoCompletion()
                    with(journeysViewModel) { fetchAutoCompletion(showMyPosition = binding.textViewJourneysOrigin.text != getString(R.string.my_position) && binding.clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)) }
                }
            } else {
                margin(null, Dp(16f))
            }
        }

        // Destination editable field, set up the same way as the origin one for the ARRIVAL side.
        binding.clearableEditTextJourneysDestination.apply {
            clearButtonColor = colors.primary.value
            setFont(R.font.source_sans_pro_semi_bold)
            // The blanked destination values are kept in clearedDestinationId and
            // clearedDestinationLabel first.
            setOnClearText {
                clearedDestinationId = journeysViewModel.journeysRequest.destinationId
                clearedDestinationLabel = journeysViewModel.journeysRequest.destinationLabel
                journeysViewModel.journeysRequest.destinationId = ""
                journeysViewModel.journeysRequest.destinationLabel = ""

                bindLocationField(this, journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)
                with(journeysViewModel) { fetchAutoCompletion(showMyPosition = binding.textViewJourneysOrigin.text != getString(R.string.my_position) && binding.clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)) }
            }
            setOnFocusChangeListener { hasFocus ->
                if (hasFocus) {
                    focusedDirection = Direction.ARRIVAL
                    bindLocationField(this, journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)
                }
            }
        }
    }

    /**
     * Opens the ridesharing screen with the current places as id and label pairs in the container
     * found from the view's parent, then reports the navigation through onNavigate.
     */
    private fun navigateToRidesharing(journeyId: String, travelId: String) {
        parentFragmentManager.navigateTo(
                view.parentId(),
                RidesharingFragment.newInstance(journeyId, travelId, journeysViewModel.journeysRequest.originId to journeysViewModel.journeysRequest.originLabel, journeysViewModel.journeysRequest.destinationId to journeysViewModel.journeysRequest.destinationLabel)
        )
        onNavigate.invoke(JourneyNavigation.JOURNEYS_TO_RIDESHARING)
    }

    /**
     * Opens the roadmap for a favorite by its travelId; unlike the other navigations no onNavigate
     * event is sent.
     */
    private fun navigateToFavoriteRoadmap(travelId: String) {
        parentFragmentManager.navigateTo(
                view.parentId(),
                RoadmapFragment.newInstanceFromFavorite(travelId)
        )
    }

    /**
     * Opens the roadmap for a journey and hands it a callback that raises requestForAvoidance.
     */
    private fun navigateToRoadmapWithAvoidance(journeyId: String, journeyType: JourneyType, travelId: String, bikeJourneyType: BikeJourneyType, hasRealTime: Boolean) {
        // Handed to the roadmap screen so it can ask for a new search avoiding disruptions
        val avoidDisruptions: (() -> Unit) = {
            journeysViewModel.requestForAvoidance = true
        }
        // The callback is set as a fragment result before navigating. When this view comes back in
        // SEARCH mode with journeys stored, onViewCreated sees the flag, searches again with
        // REALTIME freshness and clears it.
        parentFragmentManager.apply {
            setFragmentResult("journey:tag:RoadmapFragment", bundleOf("journey:bundle:onAvoidDisruptionsClick" to avoidDisruptions))
            navigateTo(
                    view.parentId(),
                    RoadmapFragment.newInstance(journeyType, journeyId, travelId,
                            journeysViewModel.journeysRequest.originId to journeysViewModel.journeysRequest.originLabel, journeysViewModel.journeysRequest.destinationId to journeysViewModel.journeysRequest.destinationLabel,
                            bikeJourneyType, hasRealTime)
            )
        }
        // onNavigate is invoked after the transaction is requested, so the host is told only once
        // navigation is under way.
        onNavigate.invoke(JourneyNavigation.JOURNEYS_TO_ROADMAP)
    }

    /**
     * Builds the transport-mode buttons, the extra mode list, the profile and speed controls and
     * the panel button, or hides all of them in search-only mode.
     */
    private fun setupQuickSettings() {
        val transportModes = JourneyUI.instance.config.transportModes
        val localConfig = config
        // In search-only mode none of these get click handlers, so travelerType and the mode
        // selection stay as configured.
        if (localConfig.features.searchOnly) {
            binding.imageButtonJourneysTransportMode1.forceGone()
            binding.imageButtonJourneysTransportMode2.forceGone()
            binding.imageButtonJourneysTransportMode3.forceGone()
            binding.imageButtonJourneysTransportMode4.forceGone()
            binding.imageButtonJourneysTransportMode5.forceGone()
            binding.recyclerViewJourneysMoreQuickSettings.forceGone()
            binding.imageViewJourneysWheelchair.forceGone()
            binding.imageViewJourneysLuggage.forceGone()
            binding.imageViewJourneysWalkingSlow.forceGone()
            binding.imageViewJourneysWalkingNormal.forceGone()
            binding.imageViewJourneysWalkingFast.forceGone()
            binding.imageButtonJourneysMoreQuickSettings.forceGone()
        } else {
            // Index 0 is read without a size check, so at least one transport mode must be
            // configured.
            binding.imageButtonJourneysTransportMode1.apply {
                backgroundTint(colors.primary.contrast)
                setImageResource(transportModes[0].iconRes)
                toggleQuickSetting(transportModes[0].isSelected)
                setOnClickListener {
                    tracker?.onJourney(
                        JourneyScreen.JOURNEYS,
                        EventType.TAP,
                        JourneyScreen.JourneysObject.TRANSPORT_MODE,
                        ScreenObjectType.BUTTON
                    )
                    // Flips the shared config object that fetchJourneys reads; the button icon
                    // follows the new state.
                    transportModes[0].isSelected = !transportModes[0].isSelected
                    toggleQuickSetting(transportModes[0].isSelected)
                    // A search in progress or on screen is replayed with the new modes; otherwise
                    // the change waits for the next search.
                    if(mode == JourneysMode.SEARCH) {
                        fetchJourneys()
                    }
                }
                forceVisible()
            }

            binding.imageButtonJourneysTransportMode2.apply {
                // Each further button needs that many configured modes; otherwise it is made
                // invisible and gets no handler.
                if (transportModes.size > 1) {
                    backgroundTint(colors.primary.contrast)
                    setImageResource(transportModes[1].iconRes)
                    toggleQuickSetting(transportModes[1].isSelected)
                    setOnClickListener {
                        tracker?.onJourney(
                            JourneyScreen.JOURNEYS,
                            EventType.TAP,
                            JourneyScreen.JourneysObject.TRANSPORT_MODE,
                            ScreenObjectType.BUTTON
                        )
                        transportModes[1].isSelected = !transportModes[1].isSelected
                        toggleQuickSetting(transportModes[1].isSelected)
                        if(mode == JourneysMode.SEARCH) {
                            fetchJourneys()
                        }
                    }
                    forceVisible()
                } else {
                    forceInvisible()
                }
            }

            binding.imageButtonJourneysTransportMode3.apply {
                if (transportModes.size > 2) {
                    backgroundTint(colors.primary.contrast)
                    setImageResource(transportModes[2].iconRes)
                    toggleQuickSetting(transportModes[2].isSelected)
                    setOnClickListener {
                        tracker?.onJourney(
                            JourneyScreen.JOURNEYS,
                            EventType.TAP,
                            JourneyScreen.JourneysObject.TRANSPORT_MODE,
                            ScreenObjectType.BUTTON
                        )
                        transportModes[2].isSelected = !transportModes[2].isSelected
                        toggleQuickSetting(transportModes[2].isSelected)
                        if(mode == JourneysMode.SEARCH) {
                            fetchJourneys()
                        }
                    }
                    forceVisible()
                } else {
                    forceInvisible()
                }
            }

            binding.imageButtonJourneysTransportMode4.apply {
                if (transportModes.size > 3) {
                    backgroundTint(colors.primary.contrast)
                    setImageResource(transportModes[3].iconRes)
                    toggleQuickSetting(transportModes[3].isSelected)
                    setOnClickListener {
                        tracker?.onJourney(
                            JourneyScreen.JOURNEYS,
                            EventType.TAP,
                            JourneyScreen.JourneysObject.TRANSPORT_MODE,
                            ScreenObjectType.BUTTON
                        )
                        transportModes[3].isSelected = !transportModes[3].isSelected
                        toggleQuickSetting(transportModes[3].isSelected)
                        if(mode == JourneysMode.SEARCH) {
                            fetchJourneys()
                        }
                    }
                    forceVisible()
                } else {
                    forceInvisible()
                }
            }

            binding.imageButtonJourneysTransportMode5.apply {
                if (transportModes.size > 4) {
                    backgroundTint(colors.primary.contrast)
                    setImageResource(transportModes[4].iconRes)
                    toggleQuickSetting(transportModes[4].isSelected)
                    setOnClickListener {
                        tracker?.onJourney(
                            JourneyScreen.JOURNEYS,
                            EventType.TAP,
                            JourneyScreen.JourneysObject.TRANSPORT_MODE,
                            ScreenObjectType.BUTTON
                        )
                        transportModes[4].isSelected = !transportModes[4].isSelected
                        toggleQuickSetting(transportModes[4].isSelected)
                        if(mode == JourneysMode.SEARCH) {
                            fetchJourneys()
                        }

                    }
                    forceVisible()
                } else {
                    forceInvisible()
                }
            }

            binding.recyclerViewJourneysMoreQuickSettings.apply {
                // Posted so setupMoreQuickSettings runs after layout, when the root width it uses
                // for spacing is known.
                post {
                    setupMoreQuickSettings(transportModes, this, this@JourneysFragment)
                }
            }

            // The profile and speed icons delegate to handlers that share the earlierEnabled and
            // isLocationGranted flags.
            binding.imageViewJourneysWheelchair.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                    onTravelerTypeClick(this@JourneysFragment, this, it)
                }
            }

            binding.imageViewJourneysLuggage.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                    onLuggageClick(this, it)
                }
            }

            binding.imageViewJourneysWalkingSlow.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                    onSlowWalkingClick(this, it)
                }
            }

            binding.imageViewJourneysWalkingNormal.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                    onStandardWalkingClick(this, it)
                }
            }

            binding.imageViewJourneysWalkingFast.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                    onFastWalkingClick(this, it)
                }
            }

            binding.imageButtonJourneysMoreQuickSettings.apply {
                // Replays the stored panel state so a rebuilt view opens or closes it as before.
                toggleMoreQuickSettings(isDateTimeExpanded)
                alpha = 1f
                setOnClickListener {
                    // The state is flipped before toggling, so the panel and isDateTimeExpanded
                    // never disagree.
                    isDateTimeExpanded = !isDateTimeExpanded
                    toggleMoreQuickSettings(isDateTimeExpanded)
                }
                forceVisible()
            }
        }
    }

    /**
     * A suggestion picked from auto-completion is saved to history before it is applied, so the
     * history write happens even when the apply starts a search.
     */
    private fun handleAutoCompletionSelected(autoCompletionItemModel: AutoCompletionItemModel) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.RESULT,
            ScreenObjectType.ITEM
        )

        journeysViewModel.saveAutoCompletionHistory(autoCompletionItemModel)

        applyAutoCompletion(autoCompletionItemModel)
    }

    /**
     * Deletes a history suggestion only after the user confirms in the bottom sheet; the view
     * model and the adapter are both updated so the row disappears at once.
     */
    private fun onDeleteAutoCompletion(item: AutoCompletionItemModel) {
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE, onDeleteClick = {
            tracker?.onJourney(
                JourneyScreen.AUTO_COMPLETION,
                EventType.TAP,
                JourneyScreen.AutoCompletionObject.DELETE_HISTORY,
                ScreenObjectType.ITEM
            )
            journeysViewModel.deleteAutoCompletion(item.id)
            (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeAutoCompletion(item.id)
        })
    }

    /**
     * Pages back only when a date is chosen and it is not now; then the first PREVIOUS link is
     * applied. No model, no links or no PREVIOUS link do nothing.
     */
    private fun loadPreviousLinks() {
        val time = journeysViewModel.journeysRequest.dateTime
        // With no date, or a date equal to now, earlier has nothing to page to and the tap is
        // ignored.
        if (time != null && !time.isNow()) {
            journeysViewModel.journeys.value?.links?.filter { it.type == LinkType.PREVIOUS }?.let {
                if (it.isNotEmpty()) {
                    applyDateTimeFromUrl(it[0].href)
                }
            }
        }
    }

    // Flows

    /**
     * Searches journeys again for a saved favorite journey.
     *
     * @param item the favorite journey to search again
     * @param onJourneyNotFoundDismiss called from the modal shown when no journey is found
     */
    private fun onFavoriteJourneyClick(
        item: FavoriteJourneyModel,
        onJourneyNotFoundDismiss: () -> Unit
    ) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.BOOKMARK,
            ScreenObjectType.ITEM
        )

        // The favorite is searched with a fresh request and default params, not the screen's
        // request; the callback decides what happens next.
        journeysViewModel.fetchJourneysForFavorite(
            JourneysRequest(
                originId = item.fromId,
                originLabel = item.from,
                destinationId = item.toId,
                destinationLabel = item.to
            ),
            JourneysRequestParams(),
            item.travelId,
            item.isBikeSpecific,
        ) { hasEarlier ->
            if (hasEarlier) {
                // A true answer opens the favorite's roadmap.
                navigateToFavoriteRoadmap(item.travelId)
            } else {
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).hideFavoriteJourneyLoading(
                    item.travelId
                )
                // Otherwise the item's spinner stops and a sheet offers to cancel or to run a
                // normal search with the favorite's places.
                showFavoriteModal(
                    FavoriteModalBottomSheetDialogFragment.ModalMode.NO_JOURNEY_FOUND,
                    onCancelClick = { onJourneyNotFoundDismiss() },
                    onSearch = {
                        val request = journeysViewModel.journeysRequest
                        request.originId = item.fromId
                        request.originLabel = item.from
                        request.destinationId = item.toId
                        request.destinationLabel = item.to
                        updatePlaceLabels()
                        showSearch()
                        fetchJourneys()
                    }
                )
            }
        }
    }

    /**
     * Confirming deletes the favorite in the view model and the adapter. Cancelling loads the
     * favorite's places into the request, switches to search and fetches.
     */
    private fun onDeleteFavoriteJourneyClick(item: FavoriteJourneyModel) {
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            onDeleteClick = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.JourneysObject.DELETE_BOOKMARK,
                    ScreenObjectType.ITEM
                )
                journeysViewModel.deleteFavoriteJourney(item.travelId)
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoriteJourney(
                    item.travelId
                )
            },
            onCancelClick = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.AutoCompletionObject.DELETE_BOOKMARK,
                    ScreenObjectType.ITEM
                )
                val request = journeysViewModel.journeysRequest
                request.originId = item.fromId
                request.originLabel = item.from
                request.destinationId = item.toId
                request.destinationLabel = item.to
                updatePlaceLabels()
                showSearch()
                fetchJourneys()
            })
    }

    /**
     * Unlike handleAutoCompletionSelected, a tapped favorite place is applied without saving
     * history.
     */
    private fun onAutoCompletionItemClick(item: AutoCompletionItemModel) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.BOOKMARK,
            ScreenObjectType.ITEM
        )
        applyAutoCompletion(item)
    }

    /**
     * Deletes a favorite address after confirmation, in both the view model and the adapter.
     */
    private fun onDeleteAutoCompletionClick(item: AutoCompletionItemModel) {
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            onDeleteClick = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.AutoCompletionObject.DELETE_BOOKMARK,
                    ScreenObjectType.BUTTON
                )
                journeysViewModel.deleteFavoriteAddress(item.id)
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoriteAddress(
                    item.id
                )
            })
    }

    /**
     * Applies a bookmark that has an address or is of type OTHER. A typed bookmark with a blank id
     * sends the user to the favorites screen instead.
     */
    private fun onAutoCompletionBookmarkClick(item: AutoCompletionItemModel) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.BOOKMARK,
            ScreenObjectType.ITEM
        )
        // Example: a bookmark of a non-OTHER type with a blank id fails both checks and goes to
        // the else branch.
        if (item.favoriteType == FavoriteType.OTHER || item.id.isNotBlank()) {
            applyAutoCompletion(item)
        } else {
            // A bookmark without an address yet: let the user set it from the favorites screen
            if (JourneyUI.instance.openBookmarkViaHost) {
                // Whether the host or the Router opens favorites is decided by
                // openBookmarkViaHost; both calls pass the same 2.
                Router.getInstance().openFavoritesViaHost(2)
            } else {
                // The in-app route opens favorites in the same container as this fragment, with an
                // empty callback.
                Router.getInstance().openFavorites(
                    parentFragmentManager,
                    requireView().parentId(),
                    2,
                    {}
                )
            }
        }
    }

    private var isLocationGranted = false

    private var isLocationRequested = false

    /**
     * Normal walking speed. Ignored while earlierEnabled or isLocationGranted is set, the flags
     * the luggage and wheelchair handlers raise. Otherwise it selects normal speed at full
     * opacity, turns off the other speeds and both profile icons, sets STANDARD and replays a
     * visible search.
     */
    private fun onStandardWalkingClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.WALKING_SPEED, ScreenObjectType.SWITCH)
        Log.d(simpleTag, "isLuggageSelected $earlierEnabled isWheelchairSelected $isLocationGranted")
        // Both profile flags must be off, so a tap on a locked speed changes nothing.
        if (!earlierEnabled && !isLocationGranted) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1F
            updateQuickSettingSelection(
                imageButton,
                binding.viewJourneysWalkingSpeedSelected
            )
            binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageButton.toggleQuickSetting(true)
            // Setting STANDARD here also drops any profile, matching the profile icons being
            // turned off below.
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD

            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)
            if (mode == JourneysMode.SEARCH) {
                fetchJourneys()
            }
        }
    }

    /**
     * Luggage toggle. It flips earlierEnabled as the luggage state. Turning it on clears the
     * wheelchair flag and icon, moves the profile slider, sets LUGGAGE and forces normal speed at
     * 0.4 opacity. Turning it off sets STANDARD and restores opacity. Either way a visible search
     * is replayed.
     */
    private fun onLuggageClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.TRAVELER_TYPE, ScreenObjectType.SWITCH)
        // This flag is what the walking-speed handlers check, so speeds stay locked while luggage
        // is on.
        earlierEnabled = !earlierEnabled
        imageButton.toggleQuickSetting(earlierEnabled)
        // Turning luggage on turns wheelchair off, so at most one profile is active.
        if (earlierEnabled) {
            isLocationGranted = false
            updateQuickSettingSelection(
                imageButton,
                binding.viewJourneysProfileSelected
            )
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            // fetchJourneys reads this value to strip bike and bike-sharing sections.
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.LUGGAGE

            updateQuickSettingSelection(binding.imageViewJourneysWalkingNormal, binding.viewJourneysWalkingSpeedSelected)
            binding.imageViewJourneysWalkingNormal.toggleQuickSetting(true)
            binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingNormal.alpha = 0.4F
            binding.viewJourneysWalkingSpeedSelected.alpha = 0.4F
        } else {
            // Off path: the normal-speed icon keeps its toggled state; only the type and the
            // opacity change back.
            binding.viewJourneysProfileSelected.forceGone()
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.STANDARD
            binding.imageViewJourneysWalkingNormal.alpha = 1F
            binding.viewJourneysWalkingSpeedSelected.alpha = 1F
        }
        if (mode == JourneysMode.SEARCH) {
            fetchJourneys()
        }
    }

    /**
     * Slow walking speed, following the same rules as the normal-speed handler but setting SLOW.
     */
    private fun onSlowWalkingClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.WALKING_SPEED, ScreenObjectType.SWITCH)
        Log.d(simpleTag, "isLuggageSelected $earlierEnabled isWheelchairSelected $isLocationGranted")
        if (!earlierEnabled && !isLocationGranted) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1F
            updateQuickSettingSelection(
                imageButton,
                binding.viewJourneysWalkingSpeedSelected
            )
            binding.imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingFast.toggleQuickSetting(false)
            imageButton.toggleQuickSetting(true)
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.SLOW

            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)
            if (mode == JourneysMode.SEARCH) {
                fetchJourneys()
            }
        }
    }

    /**
     * Fast walking speed, following the same rules as the normal-speed handler but setting FAST.
     */
    private fun onFastWalkingClick(imageButton: AppCompatImageView, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.WALKING_SPEED, ScreenObjectType.SWITCH)
        Log.d(simpleTag, "isLuggageSelected $earlierEnabled isWheelchairSelected $isLocationGranted")
        if (!earlierEnabled && !isLocationGranted) {
            binding.viewJourneysWalkingSpeedSelected.alpha = 1F
            updateQuickSettingSelection(
                imageButton,
                binding.viewJourneysWalkingSpeedSelected
            )
            binding.imageViewJourneysWalkingSlow.toggleQuickSetting(false)
            binding.imageViewJourneysWalkingNormal.toggleQuickSetting(false)
            imageButton.toggleQuickSetting(true)
            journeysViewModel.journeysRequest.travelerType = JourneysRequest.TravelerType.FAST

            binding.viewJourneysProfileSelected.forceGone()
            binding.imageViewJourneysWheelchair.toggleQuickSetting(false)
            binding.imageViewJourneysLuggage.toggleQuickSetting(false)
            if (mode == JourneysMode.SEARCH) {
                fetchJourneys()
            }
        }
    }

    /**
     * Asks for confirmation before removing a favorite place.
     */
    fun confirmDeleteFavorite(item: AutoCompletionItemModel) {
        showFavoriteModal(
            modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            onDeleteClick = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.AutoCompletionObject.DELETE_BOOKMARK,
                    ScreenObjectType.BUTTON
                )
                journeysViewModel.deleteFavoritePlace(item.id)
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeFavoritePlace(item.id)
            }
        )
    }

    /**
     * Asks for confirmation before removing a history entry.
     */
    fun confirmDeleteHistory(item: HistoryJourneyModel) {
        // Offers delete or search for a history entry. Searching goes through applyHistoryJourney;
        // deleting removes the entry from the view model and the adapter.
        showFavoriteModal(
            modalMode = FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            onSearch = {
                applyHistoryJourney(item)
            },
            onDeleteClick = {
                tracker?.onJourney(
                    JourneyScreen.JOURNEYS,
                    EventType.TAP,
                    JourneyScreen.AutoCompletionObject.DELETE_HISTORY,
                    ScreenObjectType.BUTTON
                )
                journeysViewModel.deleteHistoryJourney(item.historyId)
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeHistoryJourney(item.historyId)
            }
        )
    }

    /**
     * Fills in origin and destination from a history entry and runs the search again.
     */
    fun applyHistoryJourney(item: HistoryJourneyModel) {
        // Reports the tap, writes both places into the request and the read-only labels, then
        // switches to search and fetches.
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.HISTORY,
            ScreenObjectType.BUTTON
        )
        journeysViewModel.journeysRequest.apply {
            this.originId = item.fromId
            this.originLabel = item.from
            this.destinationId = item.toId
            this.destinationLabel = item.to
        }
        // Labels are set here directly, with the same label-over-id rule as choosePlaceName.
        binding.textViewJourneysOrigin.text = choosePlaceName(item.fromId, item.from)
        binding.textViewJourneysDestination.text = choosePlaceName(item.toId, item.to)
        showSearch()
        fetchJourneys()
    }

    /**
     * Opens the journey's detail: ridesharing journeys go to the ridesharing screen, every other
     * type to the roadmap with the avoid-disruptions callback.
     */
    fun onJourneyClick(journeyId: String, journeyType: JourneyType, travelId: String, bikeJourneyType: BikeJourneyType, hasRealTime: Boolean) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.JOURNEY, ScreenObjectType.ITEM)
        // Cleared so setupQuickSettings builds the panel closed when this view comes back.
        isDateTimeExpanded = false
        if (journeyType == JourneyType.RIDESHARING) {
            navigateToRidesharing(journeyId, travelId)
        } else {
            navigateToRoadmapWithAvoidance(journeyId, journeyType, travelId, bikeJourneyType, hasRealTime)
        }
    }

    /**
     * Opens or closes the extra quick-settings panel from its current state.
     */
    private fun onMoreClick(imageButton: ImageButton, view: View) {
        tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.TAP, JourneyScreen.JourneysObject.MORE, ScreenObjectType.BUTTON)
        // Passing the negation of the stored state makes each tap flip the panel.
        toggleMoreQuickSettings(!isDateTimeExpanded)
        imageButton.alpha = 1F
    }

    private var isLocationPending = false

    private lateinit var requestLocationPermission: ActivityResultLauncher<String>

    /**
     * Pages forward with the first NEXT link; unlike loadPreviousLinks it does not check whether a
     * date is chosen. No model or no NEXT link does nothing.
     */
    private fun loadNextPage() {
        journeysViewModel.journeys.value?.links?.filter { it.type == LinkType.NEXT }
            ?.also { pageLinks ->
                if (pageLinks.isNotEmpty()) {
                    // The link's datetime and represents replace the request's values and start a
                    // new search.
                    applyDateTimeFromUrl(pageLinks[0].href)
                }
            }
    }

    /**
     * Builds the list adapter with every callback and sets decoration, edge color and scroll
     * tracking; the permission lint is suppressed because the last-known lookup is guarded by
     * hasLocation.
     */
    @SuppressLint("MissingPermission")
    private fun setupRecyclerView() {
        with(binding.recyclerViewJourneysResult) {
            // One adapter serves suggestions, favorites, history and journeys; each callback
            // routes an item tap to the method that handles it.
            adapter = JourneysAdapter(
                lastKnownLocation = if (requireContext().hasLocation) {
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else {
                    null
                },
                onAutoCompletionClick = ::handleAutoCompletionSelected,
                onAutoCompletionMenuClick = ::onDeleteAutoCompletion,
                onFavoriteAddressClick = ::onAutoCompletionItemClick,
                onFavoriteAddressMenuClick = ::confirmDeleteFavorite,
                onFavoriteJourneyClick = ::onFavoriteJourneyClick,
                onFavoriteJourneyMenuClick = ::onDeleteFavoriteJourneyClick,
                onFavoritePlaceClick = ::onAutoCompletionItemClick,
                onFavoritePlaceMenuClick = ::confirmDeleteFavorite,
                onHistoryJourneyClick = ::applyHistoryJourney,
                onHistoryJourneyMenuClick = ::confirmDeleteHistory,
                onJourneyClick = { journeyId, journeyType, travelId, bikeJourneyType, hasRealTime ->
                    onJourneyClick(journeyId, journeyType, travelId, bikeJourneyType ?: BikeJourneyType.DEFAULT, hasRealTime)
                },
                onMyPositionClick = { useMyPosition() }
            )
            // Item spacing is 8 dp, set through setItemDecoration.
            disableAnimOnRefresh()
            setItemDecoration(VerticalSpaceItemDecoration(8.dp))
            colorizeEdgeEffect(colors.primary.value)
            // Reports a SCROLL event once per drag, when dragging starts, with screen and object
            // chosen by mode.
            setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        val screen: JourneyScreen
                        val screenObject: ScreenObject
                        if (mode == JourneysMode.AUTO_COMPLETION) {
                            screen = JourneyScreen.AUTO_COMPLETION
                            screenObject = JourneyScreen.AutoCompletionObject.LIST
                        } else {
                            screen = JourneyScreen.JOURNEYS
                            screenObject = JourneyScreen.JourneysObject.LIST
                        }
                        tracker?.onJourney(screen, EventType.SCROLL, screenObject, ScreenObjectType.LIST)
                    }
                }
            })
        }
    }

    /**
     * Enables later and replays the search, but only while results are on screen.
     */
    private fun onWalkTabOnly(transportMode: TransportMode) {
        if (mode == JourneysMode.SEARCH) {
            setLaterButtonsEnabled()
            fetchJourneys()
        }
    }

    /**
     * Colors the tab background and the tabs offered for the configured modes and wires their
     * handlers; tabs with no configured modes are removed with forceGone.
     */
    private fun setupTabs() {
        val modes = JourneyUI.instance.config.transportModes
        with(binding.viewJourneysTabsBackground) {
            backgroundTint(colors.tertiary.value)
        }
        // Ripple color 0 on each tab.
        with(binding.materialButtonJourneysTabTransports) {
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
        // The walk tab is always set up, with no mode check.
        with(binding.materialButtonJourneysTabWalk) {
            setTextColor(colors.tertiary.contrast)
            drawablesTint(colors.tertiary.contrast)
            backgroundTint(colors.tertiary.value)
            rippleColor(0)

            setOnClickListener(::onWalkTabClick)
        }
        with(binding.materialButtonJourneysTabBike) {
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
        with(binding.materialButtonJourneysTabCar) {
            if (hasModesForTab(modes, JourneyType.CAR)) {
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(0)

                setOnClickListener { onCarTabClick() }
            } else {
                forceGone()
            }
        }
        with(binding.materialButtonJourneysTabRidesharing) {
            if (hasModesForTab(modes, JourneyType.RIDESHARING)) {
                setTextColor(colors.tertiary.contrast)
                drawablesTint(colors.tertiary.contrast)
                backgroundTint(colors.tertiary.value)
                rippleColor(0)

                setOnClickListener { onRidesharingTabClick() }
            } else {
                forceGone()
            }
        }
    }

    /**
     * Uses the current position as the focused place. Without permission it asks for it; with
     * location off it starts updates and offers the settings; with a known position it applies it;
     * otherwise it waits for the listener.
     */
    fun useMyPosition() {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.MY_POSITION,
            ScreenObjectType.ITEM
        )
        // The keyboard is hidden before the system permission prompt appears.
        if (requireContext().hasNotLocationPermission()) {
            requireView().hideKeyboard()
            // The answer arrives in onLocationPermissionResult, which calls this method again
            // after a grant.
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            if (requireContext().isLocationDisabled()) {
                // Updates are started even with location off, so a position can arrive once the
                // user turns it on in the settings.
                requestLocation()
                requireView().hideKeyboard()
                showLocationSettingsDialog()
            } else {
                // A known position becomes a suggestion item with coordinates and the my-position
                // name and goes through applyAutoCompletion like any picked place.
                lastLocation?.let { location ->
                    applyAutoCompletion(
                        AutoCompletionItemModel(
                            coords = LatLng(location.latitude, location.longitude),
                            name = getString(
                                R.string.my_position
                            )
                        )
                    )
                } ?: run {
                    // No position yet: the flag lets the listener apply the first update, and the
                    // adapter shows a loading state on the my-position row.
                    hasOriginPlace = true
                    (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).updateMyPositionLoading(
                        true
                    )
                }
            }
        }
    }

    /**
     * After a grant it starts location updates and retries useMyPosition, which now passes the
     * permission check. After a denial it offers the app's system settings page.
     */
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
                    // The package: URI opens this app's details page in the system settings.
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

    /**
     * Transports tab. Ignored while the main journeys fetch runs; otherwise redraws stored
     * transport results and the transport departures.
     */
    private fun onTransportTabClick(view: View) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.JourneysObject.TRANSPORT_TAB,
            ScreenObjectType.TAB
        )
        if (!journeysViewModel.isLoadingJourneys) {
            selectTab(JourneyType.TRANSPORTS)
            showJourneys(journeysViewModel.journeys.value)
            // Departures are stored apart from journeys, so they are pushed to the adapter again
            // after the list is rebuilt.
            updateDepartures(journeysViewModel.journeyDepartures.value)
        }
    }

    /**
     * Walk tab. Ignored while the main journeys fetch runs; otherwise redraws stored walk results.
     */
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
        // Bike tab. Also ignored while the separate bike fetch runs, since its results are not
        // stored yet.
        if (!journeysViewModel.isLoadingJourneys && !journeysViewModel.isLoadingBikeJourneys) {
            selectTab(JourneyType.BIKE)
            showJourneys(journeysViewModel.journeys.value)
        }
    }

    /**
     * Injection happens here, before onCreateView and onViewCreated touch journeysViewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    /**
     * Handles back per mode: search returns to saved journeys, auto-completion returns to where it
     * came from, and saved journeys leaves only when showBack is set.
     */
    override fun onBackPressed() {
        // Search-only screens have no saved list to return to, so back from search leaves the
        // screen there.
        when (mode) {
            JourneysMode.SEARCH -> {
                if (config.features.searchOnly) {
                    onBack(JourneyNavigation.JOURNEYS_BACK_TO_EXTERNAL)
                    onRetry()
                    // With entries on the parent back stack the base class handles back; without
                    // any the activity is finished.
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        super.onBackPressed()
                    } else {
                        activity?.finish()
                    }
                } else {
                    // Back from results shows saved journeys and asks for a fresh saved list,
                    // which clears the request's places.
                    showSavedJourneys()
                    journeysViewModel.fetchSavedJourneys()
                }
            }
            JourneysMode.AUTO_COMPLETION -> {
                requireView().hideKeyboard()
                // Back from suggestions opened over results redraws the stored results and the
                // departures of the current tab.
                if (previousMode == JourneysMode.SEARCH) {
                    showSearch()
                    showJourneys(journeysViewModel.journeys.value)
                    if (journeysViewModel.currentTab == JourneyType.TRANSPORTS) {
                        updateDepartures(journeysViewModel.journeyDepartures.value)
                    }
                    if (journeysViewModel.currentTab == JourneyType.RIDESHARING) {
                        updateDepartures(journeysViewModel.ridesharingJourneyDepartures.value)
                    }
                } else {
                    // Back from suggestions opened from saved journeys blanks the request and both
                    // fields before showing the saved list again.
                    journeysViewModel.journeysRequest.clearPlaces()
                    binding.clearableEditTextJourneysOrigin.clearText()
                    binding.clearableEditTextJourneysDestination.clearText()
                    showSavedJourneys()
                    journeysViewModel.fetchSavedJourneys()
                }
            }
            JourneysMode.SAVED_JOURNEYS -> {
                // In saved-journeys mode the screen is left only when showBack is set;
                // otherwise the back press does nothing here.
                if (showBack) {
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

    /**
     * Read from the arguments on every onViewCreated; decides whether back leaves the screen from
     * saved journeys.
     */
    private var showBack: Boolean = false

    /**
     * Written by the origin field's clear action with the value it blanked in the request.
     */
    private var clearedOriginId: String? = null

    private var clearedOriginLabel: String? = null

    private var clearedDestinationId: String? = null

    private var clearedDestinationLabel: String? = null

    internal var onBackExternal: () -> Unit = {}

    /**
     * Sets status bar and window, then inflates the binding only once, so a recreated view reuses
     * the same views and their state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStatusBarColor(colors.primary.darken)
        configureWindow()
        if (_binding == null) {
            _binding = NavitiaJourneyFragmentJourneysBinding.inflate(inflater, container, false)
        }
        return requireBinding().root
    }

    /**
     * Stops the departures timer and location updates and releases the binding; binding throws
     * from here on.
     */
    override fun onDestroy() {
        journeysViewModel.cancelNextDeparturesTimer()
        locationListener?.let {
            locationManager.removeUpdates(it)
            locationListener = null
        }
        _binding = null
        super.onDestroy()
    }

    /**
     * Back in auto-completion, suggestions are fetched again. My position is offered while either
     * field does not already show it.
     */
    override fun onResume() {
        if (mode == JourneysMode.AUTO_COMPLETION) {
            val originIsNotMyPosition = requireBinding().textViewJourneysOrigin.text != getString(R.string.my_position)
                    && requireBinding().clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)

            val destinationIsNotMyPosition = requireBinding().textViewJourneysDestination.text != getString(R.string.my_position)
                    && requireBinding().clearableEditTextJourneysDestination.hint != getString(R.string.my_position)
            // This check uses OR across both fields, unlike the per-field checks elsewhere.
            journeysViewModel.fetchAutoCompletion(showMyPosition = originIsNotMyPosition || destinationIsNotMyPosition)
        }
        super.onResume()
    }

    /**
     * Location updates start only when permission exists; requestLocation ignores the call when
     * updates already flow.
     */
    override fun onStart() {
        if (requireContext().hasLocation) {
            requestLocation()
        }
        super.onStart()
    }

    /**
     * Removing and nulling the listener lets requestLocation register again on the next onStart.
     */
    override fun onStop() {
        locationListener?.let {
            locationManager.removeUpdates(it)
            locationListener = null
        }
        super.onStop()
    }

    /**
     * Reads arguments, registers the permission launcher, runs setup in order, hooks the
     * observers, then picks the starting mode from stored journeys, search-only mode and which
     * places the request already has.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The literal key equals SHOW_BACK.
        showBack = requireArguments().getBoolean("journey:arg:showBack")
        if (!isInitialized) {
            // Android 13 and later use the typed getParcelable overload; older versions use the
            // untyped one. A missing request becomes an empty JourneysRequest.
            journeysViewModel.journeysRequest =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable("journey:arg:JourneysRequest", JourneysRequest::class.java) else requireArguments().getParcelable<JourneysRequest>("journey:arg:JourneysRequest")) ?: JourneysRequest()
            isInitialized = true
        }

        // Registered here, before the fragment is STARTED, as registerForActivityResult requires.
        locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onLocationPermissionResult(isGranted)
        }

        // locationManager must be set before setupRecyclerView reads the last-known location
        // below.
        locationManager = ContextCompat.getSystemService(requireContext(), LocationManager::class.java) as LocationManager

        requireBinding().root.gradientBackground(colors.primary.value, colors.secondary.value)

        setupToolbar()
        setupInverterButton()
        setupQuickSettings()
        setupDateTimeButtons()
        setupTabs()
        bindOriginDestinationFields()

        // Spinner tint uses the secondary color.
        requireBinding().contentLoadingProgressBarJourneys.indeterminateTintList = ColorStateList.valueOf(colors.secondary.value)

        // The adapter must exist before the observers below, since their handlers cast it to
        // JourneysAdapter.
        setupRecyclerView()

        // Each LiveData goes to one handler; both departures sources share handleDepartures.
        observe(journeysViewModel.autoCompletion, ::handleAutoCompletion)
        observe(journeysViewModel.bikeJourneys, ::handleBikeJourneys)
        observe(journeysViewModel.journeyDepartures, ::handleDepartures)
        observe(journeysViewModel.journeys, ::handleJourneys)
        observe(journeysViewModel.ridesharingJourneyDepartures, ::handleDepartures)
        observe(journeysViewModel.ridesharingJourneys, ::handleRidesharingJourneys)
        observe(journeysViewModel.savedJourneys, ::handleSavedJourneys)
        observe(journeysViewModel.failure, ::handleFailure)

        // Picks the starting content: stored journeys, search-only, both places, origin only,
        // destination only, or saved journeys.
        when {
            // Journeys stored from an earlier view mean the user is coming back to this screen.
            journeysViewModel.journeys.value != null -> {
                val journeys = journeysViewModel.journeys.value as JourneysModel
                if (mode != JourneysMode.SEARCH) {
                    showSavedJourneys()
                    journeysViewModel.fetchSavedJourneys()
                } else {
                    // Coming back from the roadmap's avoid-disruptions request searches again with
                    // real-time data and clears the flag so it applies once.
                    if (journeysViewModel.requestForAvoidance) {
                        showLoadingState()
                        fetchJourneys()
                        journeysViewModel.requestForAvoidance = false
                    } else if (journeys.journeys.isNotEmpty()) {
                        showJourneys(journeys, false)
                    }
                }
            }
            // Search-only mode requires both places; without them
            // ImpossibleJourneysRequestException is thrown.
            config.features.searchOnly -> {
                require(hasOrigin(journeysViewModel.journeysRequest) && hasDestination(journeysViewModel.journeysRequest))
                { throw ImpossibleJourneysRequestException() }
                showSearch()
                showLoadingState()
                fetchJourneys()
            }
            // Both places known: search starts at once.
            hasOrigin(journeysViewModel.journeysRequest) && hasDestination(journeysViewModel.journeysRequest) -> {
                showSearch()
                showLoadingState()
                fetchJourneys()
            }
            // Origin known: it is shown in its field, the destination field is focused and
            // suggestions are fetched for it.
            hasOrigin(journeysViewModel.journeysRequest) -> {
                bindLocationField(requireBinding().clearableEditTextJourneysOrigin, journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, true)

                // Focusing sets focusedDirection to ARRIVAL, so the next picked place fills the
                // destination.
                requireBinding().clearableEditTextJourneysDestination.askFocus(true)
                showAutoCompletion()
                journeysViewModel.fetchAutoCompletion(
                    showMyPosition = requireBinding().textViewJourneysDestination.text != getString(R.string.my_position)
                            && requireBinding().clearableEditTextJourneysDestination.hint != getString(R.string.my_position)
                )
            }
            // Destination known: mirror of the branch above, focusing the origin field.
            hasDestination(journeysViewModel.journeysRequest) -> {
                bindLocationField(requireBinding().clearableEditTextJourneysDestination, journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)

                requireBinding().clearableEditTextJourneysOrigin.askFocus(true)
                showAutoCompletion()
                journeysViewModel.fetchAutoCompletion(
                    showMyPosition = requireBinding().textViewJourneysOrigin.text != getString(R.string.my_position)
                            && requireBinding().clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)
                )
            }
            else -> {
                // Nothing known: the saved journeys list is shown and fetched.
                showSavedJourneys()
                journeysViewModel.fetchSavedJourneys()
            }
        }
        // Run last so the read-only labels match the request whatever branch ran.
        updatePlaceLabels()
    }

    /**
     * Replaces the field's text listener with an empty one, so text set or cleared by code no
     * longer asks for suggestions.
     */
    private fun ClearableEditText.resetAfterTextChangedListener() {
        setAfterTextChangedListener { }
    }

    /**
     * Same value as binding; the cast throws while the binding is null.
     */
    private fun requireBinding(): NavitiaJourneyFragmentJourneysBinding {
        return _binding as NavitiaJourneyFragmentJourneysBinding
    }
}
