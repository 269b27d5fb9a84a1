package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.TransportMode
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.isNow
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import org.joda.time.DateTime

class JourneysFragment : JourneyBaseFragment() {

    companion object {

        /**
         * Create a new instance of [JourneysFragment].
         *
         * @param journeysRequest The initial [JourneysRequest], or null; stored in the fragment arguments.
         * @param showBack Stored in the fragment arguments.
         */
        @JvmStatic
        fun newInstance(journeysRequest: JourneysRequest? = null, showBack: Boolean = false) =
            JourneysFragment().apply {
                // Readers of the arguments must use these exact keys.
                arguments = bundleOf(
                    "journey:arg:JourneysRequest" to journeysRequest,
                    "journey:arg:showBack" to showBack
                )
            }
    }

    private enum class JourneysMode {
        AUTO_COMPLETION,
        SEARCH,
        SAVED_JOURNEYS
    }

    private lateinit var locationManager: LocationManager
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<String>

    private var locationListener: LocationListener? = null
    private var lastLocation: Location? = null

    private var hasOriginPlace: Boolean = false
    private var autoCompleteOpen: Boolean = false

    private var onRetry: () -> Unit = {}

    private var earlierEnabled = false

    private var previousMode: JourneysMode = JourneysMode.SAVED_JOURNEYS
    private var mode: JourneysMode = JourneysMode.SAVED_JOURNEYS

    /**
     * Permission is not checked here, so the caller must already hold location permission or
     * requestLocationUpdates throws a SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // Only one listener is ever registered; later calls do nothing while it exists.
        if (locationListener != null) return

        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                lastLocation = location

                // Outside auto-completion a fix is only stored in lastLocation, never applied.
                if (this@JourneysFragment.mode == JourneysMode.AUTO_COMPLETION) {
                    val adapter = binding.recyclerViewJourneysResult.adapter as JourneysAdapter
                    adapter.updateMyPositionLoading(false)
                    // The position was asked for before it was known: apply it now
                    if (hasOriginPlace) {
                        // Cleared before applying so that later fixes don't apply the position
                        // again.
                        hasOriginPlace = false
                        // The id is "longitude;latitude", longitude first: 2.5 and 48.5 give
                        // "2.5;48.5".
                        applyAutoCompletion(
                            AutoCompletionItemModel(
                                id = "${location.longitude};${location.latitude}",
                                label = getString(R.string.my_position)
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

        // Seeds lastLocation from the last GPS fix so a value may exist before the first update; a
        // null result leaves it unset.
        if (lastLocation == null) {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { location ->
                lastLocation = location
            }
        }

        // Updates arrive at most every 1000 ms and only after a move of 5 m; a null looper
        // delivers them on the calling thread's looper, so the caller needs one.
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 1000L, 5F, locationListener as LocationListener, null
        )
    }

    private fun bindLocationField(field: ClearableEditText, id: String, label: String, isDeparture: Boolean) {
        val name = choosePlaceName(id, label)

        // With a blank name the field gets a hint by direction, and any text already in it is left
        // as it is.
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

    private fun onEarlierClick(v: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            event = EventType.TAP,
            screenObject = JourneyScreen.JourneysObject.EARLIER,
            objectType = ScreenObjectType.BUTTON
        )
        loadPreviousPage()
    }

    private fun hasModesForTab(modes: List<TransportMode>, tab: JourneyType) = when (tab) {
        // The transports tab needs at least one physical mode left after those matching
        // PhysicalModeFilter are removed; an empty list gives false.
        JourneyType.TRANSPORTS -> modes.flatMap { it.physicalModes }.toMutableList()
            .apply { removeWhere(PhysicalModeFilter) }.isNotEmpty()
        JourneyType.RIDESHARING -> modes.containsWhere(RideshareModeFilter)
        JourneyType.BIKE -> modes.containsWhere(BikeModeMatcher)
        JourneyType.CAR -> modes.containsWhere(CarModeFilter)
        else -> false
    }

    private fun showAutoCompletion() {
        tracker?.onJourney(
            screen = JourneyScreen.AUTO_COMPLETION,
            event = EventType.SHOW,
            screenObject = null,
            objectType = null
        )
        previousMode = mode
        mode = JourneysMode.AUTO_COMPLETION
        // No next-departures timer runs while the list shows suggestions.
        journeysViewModel.cancelNextDeparturesTimer()
        setRefreshVisible(false)
        setBackButtonVisible(true)
        toggleOriginDestinationFields(true)
        toggleInverterButton(false)
        setTransportModesVisible(false)
        setDateTimeButtonsVisible(false)
        setTabsVisible(false)
        bindSearchTextWatcher(binding.clearableEditTextJourneysOrigin, true)
        bindSearchTextWatcher(binding.clearableEditTextJourneysDestination, true)
        binding.textViewJourneysEmptyState.hideAnim()
        binding.contentLoadingProgressBarJourneys.hideAnim()
        (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).updateJourneys(emptyList())
        binding.recyclerViewJourneysResult.showAnim()

        // Must run before the constraint changes so that they animate over 200 ms.
        TransitionManager.beginDelayedTransition(
            binding.root, AutoTransition().apply {
                duration = 200
            }
        )

        val set = ConstraintSet()
        set.clone(binding.root)

        // Pins the results card below the destination field, with an 8 dp top margin.
        set.connect(
            binding.materialCardViewJourneys.id,
            ConstraintSet.TOP,
            binding.cardViewJourneysDestination.id,
            ConstraintSet.BOTTOM
        )

        set.setMargin(binding.materialCardViewJourneys.id, ConstraintSet.TOP, Dp(8F).toPx)

        set.applyTo(binding.root)

    }

    private fun onLaterClick(v: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            event = EventType.TAP,
            screenObject = JourneyScreen.JourneysObject.LATER,
            objectType = ScreenObjectType.BUTTON
        )
        loadNextPage()
    }

    private fun updateEmptyState() {
        val currentJourneysModel = journeysViewModel.journeys.value
        val currentLinks = currentJourneysModel?.links

        // With no links both paging buttons are disabled; with links their state is left as it is.
        if (currentLinks.isNullOrEmpty()) {
            setEarlierEnabled(false)
            setLaterButtonsEnabled(false)
        }
    }

    private fun showDateTimeDialog() {

        // The context must be an AppCompatActivity or a ContextThemeWrapper whose base context is
        // one.
        val context = context as? AppCompatActivity
            ?: ((context as ContextThemeWrapper).baseContext as AppCompatActivity)

        val fragmentManager = context.supportFragmentManager

        val dialog = DateTimeDialogFragment.newInstance(
            represents = journeysViewModel.journeysRequest.dateTimeRepresents,
            dateTime = journeysViewModel.journeysRequest.dateTime ?: DateTime.now()
        )

        val onOkClick = { represents: JourneysRequest.DateTimeRepresents, dateTime: DateTime ->
            journeysViewModel.journeysRequest.apply {
                // A time that isNow is stored as null, so the request keeps no fixed time; the
                // buttons then animate by whether a fixed time remains.
                this.dateTime = if (dateTime.isNow()) null else dateTime
                dateTimeRepresents = represents
            }
            animateDateTimeButtons(journeysViewModel.journeysRequest.dateTime != null)

            // A running search is replayed with the new date
            if (this.mode == JourneysMode.SEARCH) {
                reloadJourneys()
                reloadTabs()
                reloadDepartures()
            }
        }

        // The callback is stored under the dialog's tag before the dialog is shown.
        fragmentManager.setFragmentResult(dialog.simpleTag, bundleOf("journey:arg:onOkClick" to onOkClick))
        dialog.show(fragmentManager, dialog.simpleTag)
    }

    private fun onLaterClickAlt(v: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            event = EventType.TAP,
            screenObject = JourneyScreen.JourneysObject.LATER,
            objectType = ScreenObjectType.BUTTON
        )
        loadNextPage()
    }

    /**
     * Null input is ignored; only ridesharing and transports departures reach the adapter, with
     * the Int passed through as the first argument.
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

    private fun showEmptyState(force: Boolean, journeyType: JourneyType, @StringRes messageRes: Int) {
        // Transport and walk messages always show; the others only while their own tab is current,
        // unless force is set.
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
                // -1 keeps the text the view already has.
                if (messageRes != -1) setText(messageRes)
                showAnim()
            }
        }
    }
}
