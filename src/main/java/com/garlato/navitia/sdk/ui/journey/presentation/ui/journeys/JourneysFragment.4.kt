package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.location.Location
import android.location.LocationListener
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.hasLocation
import com.garlato.navitia.sdk.engine.toolbox.extension.isFrench
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.transitionseverywhere.ChangeText
import org.joda.time.DateTime

class JourneysFragment : JourneyBaseFragment() {

    private enum class JourneysMode { AUTO_COMPLETION, SEARCH, SAVED_JOURNEYS }

    private var lastLocation: Location? = null
    private var locationListener: LocationListener? = null

    private var earlierEnabled = false
    private var hasOriginPlace = false
    private var hasDestinationPlace = false
    private var autoCompleteOpen = false
    private var isDateTimeExpanded = false

    private var previousMode: JourneysMode = JourneysMode.SAVED_JOURNEYS
    private var mode: JourneysMode = JourneysMode.SAVED_JOURNEYS

    private fun showSavedJourneys() {
        // The screen event is reported only when returning from auto-completion, not on every mode
        // switch.
        if (mode == JourneysMode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        mode = JourneysMode.SAVED_JOURNEYS
        // Places are cleared but the date-time is kept, so the date-time buttons stay expanded
        // whenever a date-time was already chosen.
        journeysViewModel.journeysRequest.clearPlaces()
        setBackButtonVisible(autoCompleteOpen)
        setRefreshVisible(false)
        toggleOriginDestinationFields(false)
        toggleInverterButton(false)
        setTransportModesVisible(true)
        setSliderVisible(true)
        animateDateTimeButtons(journeysViewModel.journeysRequest.dateTime != null)
        setEarlierEnabled(false)
        setLaterButtonsEnabled(false)
        setTabsVisible(false)
        with(binding.clearableEditTextJourneysOrigin) {
            resetAfterTextChanged()
            clearText()
        }
        with(binding.clearableEditTextJourneysDestination) {
            resetAfterTextChanged()
            clearText()
        }
        with(binding) {
            textViewJourneysOrigin.text = getString(R.string.departure)
            textViewJourneysDestination.text = getString(R.string.arrival)
            textViewJourneysEmptyState.hideAnim()
            // The transition must start before the ConstraintSet is applied, so the card's move
            // back to the top of the tabs background animates over 200 ms instead of jumping.
            TransitionManager.beginDelayedTransition(
                root,
                AutoTransition().apply {
                    duration = 200L
                }
            )
            ConstraintSet().also {
                it.clone(root)
                // Saved-journeys layout anchors the card to the top of the tabs background with a
                // +12dp margin; showSearch anchors it to the bottom with -12dp instead.
                it.connect(materialCardViewJourneys.id, ConstraintSet.TOP, viewJourneysTabsBackground.id, ConstraintSet.TOP)
                it.setMargin(materialCardViewJourneys.id, ConstraintSet.TOP, Dp(12f).toPx)
                it.applyTo(root)
            }
        }
    }

    private fun setLaterButtonsEnabled(isEnabled: Boolean) {
        // Only alpha changes, on both the text button and the icon button, because either one is
        // on screen depending on whether the date-time row is expanded.
        if (isEnabled) {
            binding.materialButtonJourneysLater.alpha = 1F
            binding.imageButtonJourneysLater.alpha = 1F
        } else {
            binding.materialButtonJourneysLater.alpha = 0.4F
            binding.imageButtonJourneysLater.alpha = 0.4F
        }
    }

    fun showSearch() {
        if (mode == JourneysMode.AUTO_COMPLETION) {
            tracker?.onJourney(JourneyScreen.JOURNEYS, EventType.SHOW, null, null)
        }
        mode = JourneysMode.SEARCH
        // In search-only mode the back button shows only while auto-completion is open; otherwise
        // it is always shown.
        setBackButtonVisible(!config.features.searchOnly || autoCompleteOpen)
        setRefreshVisible(true)
        toggleOriginDestinationFields(false)
        toggleInverterButton(true)
        setTransportModesVisible(!config.features.searchOnly)
        setSliderVisible(true)
        setTabsVisible(true)
        with(binding.clearableEditTextJourneysOrigin) {
            resetAfterTextChanged()
        }
        with(binding.clearableEditTextJourneysDestination) {
            resetAfterTextChanged()
        }
        with(binding) {
            TransitionManager.beginDelayedTransition(
                root,
                AutoTransition().apply {
                    duration = 200L
                }
            )
            ConstraintSet().also {
                it.clone(root)
                it.connect(materialCardViewJourneys.id, ConstraintSet.TOP, viewJourneysTabsBackground.id, ConstraintSet.BOTTOM)
                // A negative margin pulls the card up by 12dp so it overlaps the bottom edge of
                // the tabs background.
                it.setMargin(materialCardViewJourneys.id, ConstraintSet.TOP, -Dp(12f).toPx)
                it.applyTo(root)
            }
        }
    }

    /**
     * Label wins over id; both blank gives an empty string.
     */
    private fun choosePlaceName(id: String, label: String): String = when {
        label.isNotBlank() -> label
        id.isNotBlank() -> id
        else -> ""
    }

    private fun View.alignSliderToView(slider: View, hasPriorAnimation: Boolean) {
        slider.forceVisible()
        // When a transition is already pending, starting another would replace it; skipping it
        // lets these constraint changes join the running one.
        if (!hasPriorAnimation) {
            TransitionManager.beginDelayedTransition(
                binding.root,
                AutoTransition().apply {
                    duration = 200L
                }
            )
        }
        // Tying all four slider edges to the receiver's edges makes the slider cover exactly that
        // view's bounds.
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
     * Each field prefers the label, falls back to the raw id, then to a placeholder; the content
     * description uses the from/to header wording so screen readers announce the role as well as
     * the place.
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
        // Activated whenever either a label or an id is present, even if only the id is shown.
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
     * A null date-time means "now", so the label carries no formatted time.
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
            getString(
                it,
                format(
                    if (resources.isFrench()) "d MMMM, HH'h'mm" else "MMMM d, h:mm a"
                )
            )
        }
    }

    private fun setBackButtonVisible(show: Boolean) = with(binding) {
        if (show) {
            imageButtonJourneysBack.showAnim(R.anim.navitia_pop_in)
        } else {
            imageButtonJourneysBack.hideAnim(R.anim.navitia_pop_out)
        }
    }

    private fun animateDateTimeButtons(expand: Boolean) = with(binding) {
        // Started before any text or width change so every transition captures the old state; the
        // fade-in is half as long as the fade-out.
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
        if (expand) {
            materialButtonJourneysDatetime.apply {
                text = journeysViewModel.journeysRequest.dateTime.dateTimeLabel()
                layoutParams = layoutParams.apply {
                    // Zero width in a ConstraintLayout means match constraints, so the date-time
                    // button stretches into the space the earlier and later buttons give up.
                    width = 0
                }
            }
            // When expanded, the text buttons shrink to 56dp with no text or icon and are hidden,
            // and the icon-only buttons take their place.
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
                    // When collapsed, the date-time button wraps its label and the earlier and
                    // later buttons stretch to fill the rest.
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

    fun showAutoCompletion(autoCompletionModel: AutoCompletionModel) = with(binding) {
        (recyclerViewJourneysResult.adapter as JourneysAdapter).let {
            it.updateAutoCompletion(autoCompletionModel.items)
            // Location is passed only when the context reports one, and lastLocation may still be
            // null.
            if (recyclerViewJourneysResult.context.hasLocation) {
                it.updateLocation(lastLocation)
            }
        }
        recyclerViewJourneysResult.forceVisible()
    }
}
