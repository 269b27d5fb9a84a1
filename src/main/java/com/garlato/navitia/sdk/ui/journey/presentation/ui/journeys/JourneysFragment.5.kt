package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import androidx.activity.result.ActivityResultLauncher
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.halfRotate
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.core.util.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

class JourneysFragment : JourneyBaseFragment() {

    private lateinit var locationManager: LocationManager
    private lateinit var activityResultLauncher: ActivityResultLauncher<String>
    private var isEditingOriginDestination = false
    private var isDateTimeExpanded = false

    /**
     * The first state set that matches wins. The empty set matches any state, so it must stay
     * last: enabled tabs are black, and all others fall back to light grey.
     */
    private val defaultTabTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(
            Color.BLACK,
            Color.LTGRAY
        )
    )
    /**
     * The primary colour is read once, when the fragment is constructed, so JourneyUI must already
     * be set up by then. Later config changes do not affect this tint.
     */
    private val primaryTabTint = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
        intArrayOf(
            JourneyUI.getInstance().config.colors.primary.value,
            Color.LTGRAY
        )
    )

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
     * The tab label always shows the fastest bike result. The list is refreshed only while the
     * bike tab is the one on screen.
     */
    fun updateBikeJourneys(bikeJourneys: List<JourneyResultModel>) {
        if (journeysViewModel.currentTab == JourneyType.BIKE) {
            resetBikeTab()
        }

        // This must return before minOf, which throws on an empty list. The tab label "--" and the
        // message stand in for results.
        if (bikeJourneys.isEmpty()) {
            binding.materialButtonJourneysTabBike.text = "--"
            showTabMessage(journeyType = JourneyType.BIKE, message = R.string.no_journey_found)
            updateEmptyState()
            return
        }

        binding.materialButtonJourneysTabBike.apply {
            // For example, durations of 14 and 9 give a label built from 9.
            text = context.duration(bikeJourneys.minOf { it.travelDuration })
        }

        // Show result
        if (journeysViewModel.currentTab == JourneyType.BIKE) {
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
            // Uses pop animations instead of the default show/hide animations.
            if (show) showAnim(R.anim.navitia_pop_in) else hideAnim(R.anim.navitia_pop_out)
        }
    }

    /**
     * The first element of the triple is the tab the departures belong to. Results for a tab the
     * user has already left are dropped, so they do not overwrite the visible one.
     */
    fun onDeparturesUpdated(departuresTriple: Triple<JourneyType, Int, DeparturesModel>) {
        // If user is still on the tab of the departures result
        if (journeysViewModel.currentTab == departuresTriple.first)
            updateDepartures(departuresTriple)
    }

    private fun toggleMoreQuickSettings(show: Boolean) {
        // Records the expanded state before any view changes, whichever branch runs.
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
                if (JourneyUI.getInstance().config.transportModes.size > 5) {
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
                    JourneysRequest.TravelerType.LUGGAGE -> {
                        imageViewJourneysLuggage.toggleQuickSetting(true)
                        alignSliderToView(
                            imageViewJourneysLuggage,
                            viewJourneysProfileSelected,
                            true
                        )
                        // Luggage profile has a specific speed
                        imageViewJourneysWalkingNormal.toggleQuickSetting(true)
                        alignSliderToView(
                            imageViewJourneysWalkingNormal,
                            viewJourneysWalkingSpeedSelected,
                            true
                        )
                        binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
                    }
                    JourneysRequest.TravelerType.WHEELCHAIR -> {
                        imageViewJourneysWheelchair.toggleQuickSetting(true)
                        alignSliderToView(
                            imageViewJourneysWheelchair,
                            viewJourneysProfileSelected,
                            true
                        )
                        // Wheelchair profile has a specific speed
                        imageViewJourneysWalkingSlow.toggleQuickSetting(true)
                        alignSliderToView(
                            imageViewJourneysWalkingSlow,
                            viewJourneysWalkingSpeedSelected,
                            true
                        )
                        binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
                    }
                    JourneysRequest.TravelerType.SLOW -> {
                        imageViewJourneysWalkingSlow.toggleQuickSetting(true)
                        alignSliderToView(
                            imageViewJourneysWalkingSlow,
                            viewJourneysWalkingSpeedSelected,
                            true
                        )
                        // Speed-only profiles reset alpha to 1. Otherwise a dim left by luggage or
                        // wheelchair would persist.
                        binding.viewJourneysWalkingSpeedSelected.alpha = 1f

                    }
                    JourneysRequest.TravelerType.STANDARD -> {
                        imageViewJourneysWalkingNormal.toggleQuickSetting(true)
                        alignSliderToView(
                            imageViewJourneysWalkingNormal,
                            viewJourneysWalkingSpeedSelected,
                            true
                        )
                        binding.viewJourneysWalkingSpeedSelected.alpha = 1f

                    }
                    JourneysRequest.TravelerType.FAST -> {
                        imageViewJourneysWalkingFast.toggleQuickSetting(true)
                        alignSliderToView(
                            imageViewJourneysWalkingFast,
                            viewJourneysWalkingSpeedSelected,
                            true
                        )
                        binding.viewJourneysWalkingSpeedSelected.alpha = 1f

                    }
                    else -> {

                    }
                }
            } else {
                // Hide the "more parameters" menu (toggle off button icon)
                imageButtonJourneysMoreQuickSettings.apply {
                    // Hiding also removes the selected-slider views, including ones the show
                    // branch never forces visible.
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

}
