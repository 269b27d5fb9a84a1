package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.os.bundleOf
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.navigation.navigateTo
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigation
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment

class JourneysFragment : JourneyBaseFragment() {

    companion object {

        /**
         * Both values go into the arguments bundle under these keys, so the reading side must use
         * the same strings. By default there is no request and no back button.
         */
        @JvmStatic
        fun newInstance(journeysRequest: JourneysRequest? = null, showBack: Boolean = false) =
                JourneysFragment().apply {
                    arguments = bundleOf(
                            "journey:arg:JourneysRequest" to journeysRequest,
                            "journey:arg:showBack" to showBack
                    )
                }
    }

    private enum class Direction {
        DEPARTURE, ARRIVAL
    }

    /**
     * This stays null until one of the editable fields gains focus. Losing focus never resets it,
     * so it holds the last field focused.
     */
    private var focusedDirection: Direction? = null
    private var autoCompleteOpen = false
    /**
     * The empty state set matches every state, so it must stay last: enabled fields draw black and
     * all others light gray.
     */
    private val defaultTabTint = ColorStateList(
            arrayOf(
                    intArrayOf(android.R.attr.state_enabled),
                    intArrayOf()
            ),
            intArrayOf(
                    Color.BLACK,
                    Color.LTGRAY
            )
    )
    private fun bindOriginDestinationFields() {
        binding.imageViewJourneysOrigin.apply {
            setImageDrawable(config.departureIcon(context))
        }

        binding.textViewJourneysOrigin.apply {
            setTextColor(defaultTabTint)
            // In search-only mode the labels take no taps, so the auto-completion panel can't be
            // opened from them. They also get a narrower 16dp margin instead of 68dp.
            if (!config.features.searchOnly) {
                margin(null, Dp(68f))
                setOnClickListener {
                    // The tap is only recorded when a tracker is set.
                    tracker?.onJourney(JourneyScreen.AUTO_COMPLETION, EventType.TAP, JourneyScreen.AutoCompletionObject.DEPARTURE, ScreenObjectType.FIELD)
                    binding.clearableEditTextJourneysOrigin.apply {
                        // Both fields are rebound from the request before focus moves, so each
                        // shows the stored location rather than stale typed text.
                        bindLocationField(this, journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, false)
                        askFocus(true)
                    }

                    binding.clearableEditTextJourneysDestination.apply {
                        bindLocationField(this, journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)
                    }

                    showAutoCompletion()
                    // "My position" is only offered while the other field does not already use it
                    with(journeysViewModel) { fetchAutoCompletion(withMyPosition = binding.textViewJourneysDestination.text != getString(R.string.my_position) && binding.clearableEditTextJourneysDestination.hint != getString(R.string.my_position)) }
                }
            } else {
                margin(null, Dp(16f))
            }
        }

        binding.clearableEditTextJourneysOrigin.apply {
            setClearButtonColor(colors.primary.value)
            setFont(R.font.source_sans_pro_semi_bold)
            setOnClearText {
                // The previous id and label are copied before the request is blanked. Done after,
                // the saved values would already be the cleared ones.
                clearedOriginId = journeysViewModel.journeysRequest.originId
                clearedOriginLabel = journeysViewModel.journeysRequest.originLabel
                journeysViewModel.journeysRequest.originId = ""
                journeysViewModel.journeysRequest.originLabel = ""

                bindLocationField(this, journeysViewModel.journeysRequest.originId, journeysViewModel.journeysRequest.originLabel, true)
                with(journeysViewModel) { fetchAutoCompletion(withMyPosition = binding.textViewJourneysDestination.text != getString(R.string.my_position) && binding.clearableEditTextJourneysDestination.hint != getString(R.string.my_position)) }
            }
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
                    with(journeysViewModel) { fetchAutoCompletion(withMyPosition = binding.textViewJourneysOrigin.text != getString(R.string.my_position) && binding.clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)) }
                }
            } else {
                margin(null, Dp(16f))
            }
        }

        binding.clearableEditTextJourneysDestination.apply {
            setClearButtonColor(colors.primary.value)
            setFont(R.font.source_sans_pro_semi_bold)
            setOnClearText {
                // The current destination is saved before it is overwritten, for the same reason
                // as the origin.
                clearedDestinationId = journeysViewModel.journeysRequest.destinationId
                clearedDestinationLabel = journeysViewModel.journeysRequest.destinationLabel
                journeysViewModel.journeysRequest.destinationId = ""
                journeysViewModel.journeysRequest.destinationLabel = ""

                bindLocationField(this, journeysViewModel.journeysRequest.destinationId, journeysViewModel.journeysRequest.destinationLabel, false)
                // The destination field offers "My position" only when the origin is not already
                // showing it as text or hint.
                with(journeysViewModel) { fetchAutoCompletion(withMyPosition = binding.textViewJourneysOrigin.text != getString(R.string.my_position) && binding.clearableEditTextJourneysOrigin.hint != getString(R.string.my_position)) }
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
     * Origin and destination are handed on as id-to-label pairs taken from the current request.
     */
    private fun navigateToRidesharing(journeyId: String, travelId: String) {
        parentFragmentManager.navigateTo(
                view.parentId(),
                RidesharingFragment.newInstance(journeyId, travelId, journeysViewModel.journeysRequest.originId to journeysViewModel.journeysRequest.originLabel, journeysViewModel.journeysRequest.destinationId to journeysViewModel.journeysRequest.destinationLabel)
        )
        // The navigation event is reported after the transaction is issued.
        onNavigate.invoke(JourneyNavigation.JOURNEYS_TO_RIDESHARING)
    }

    private fun navigateToFavoriteRoadmap(travelId: String) {
        parentFragmentManager.navigateTo(
                view.parentId(),
                RoadmapFragment.newInstanceFromFavorite(travelId)
        )
    }

    private fun navigateToRoadmapWithAvoidance(journeyId: String, journeyType: JourneyType, travelId: String, bikeJourneyType: BikeJourneyType, hasRealTime: Boolean) {
        // Handed to the roadmap screen so it can ask for a new search avoiding disruptions
        val avoidDisruptions: (() -> Unit) = {
            journeysViewModel.requestForAvoidance = true
        }
        parentFragmentManager.apply {
            // A fragment result is kept under its key until a listener for it is registered, so it
            // is posted before the roadmap screen exists. That screen can then pick up the
            // avoidance callback when it subscribes.
            setFragmentResult("journey:tag:RoadmapFragment", bundleOf("journey:bundle:onAvoidDisruptionsClick" to avoidDisruptions))
            navigateTo(
                    view.parentId(),
                    RoadmapFragment.newInstance(journeyType, journeyId, travelId,
                            journeysViewModel.journeysRequest.originId to journeysViewModel.journeysRequest.originLabel, journeysViewModel.journeysRequest.destinationId to journeysViewModel.journeysRequest.destinationLabel,
                            bikeJourneyType, hasRealTime)
            )
        }
        onNavigate.invoke(JourneyNavigation.JOURNEYS_TO_ROADMAP)
    }

}
