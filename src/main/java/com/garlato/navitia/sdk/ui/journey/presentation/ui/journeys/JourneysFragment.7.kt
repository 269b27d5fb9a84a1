package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.location.LocationListener
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.Title
import com.garlato.navitia.sdk.ui.journey.core.util.isNow
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

// This file shows part of the JourneysFragment class: the private helpers that update
// the date and time buttons, the header, the origin and destination fields, the inverter
// button and the next-departures check. The members it uses from the rest of the class are:
//   var previousMode: JourneysMode
//   fun fetchJourneys(shouldSaveHistory: Boolean)
//   fun choosePlaceName(id: String?, label: String?): String
//   fun updatePlaceLabels()
//   fun binding(): NavitiaJourneyFragmentJourneysBinding
//   fun resetJourneyResults() (with a defaulted Boolean argument)
//   fun refreshJourneys() (with a defaulted Boolean argument)
//   fun onBackPressed()
//   val journeysViewModel: JourneysViewModel
class JourneysFragment : JourneyBaseFragment() {
    private var locationListener: LocationListener? = null

    private var hasOriginPlace = false
    private var autoCompleteOpen = false
    private var mode: JourneysMode = JourneysMode.SAVED_JOURNEYS
    /**
     * The empty state set matches any state, so it must come last. Enabled views get the primary
     * colour and disabled ones get light grey.
     */
    private val primaryTabTint =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(JourneyUI.instance.config.colors.primary.value, Color.LTGRAY)
        )

    private enum class JourneysMode {
        AUTO_COMPLETION,
        SEARCH,
        SAVED_JOURNEYS
    }

    private fun updateDateTimeButtons(showDateTimeButton: Boolean) {
        if (showDateTimeButton) {
            // show date time button
            binding()
                .materialButtonJourneysDatetime
                .showAnim()

            // a date time is set: show the image buttons instead of the labelled ones
            if (journeysViewModel.journeysRequest.dateTime != null) {
                // Invisible, not gone, so the labelled buttons keep their space in the layout
                // while the image buttons take their place.
                binding()
                    .materialButtonJourneysEarlier
                    .forceInvisible()
                binding()
                    .materialButtonJourneysLater
                    .forceInvisible()

                binding()
                    .imageButtonJourneysEarlier
                    .showAnim()
                binding()
                    .imageButtonJourneysLater
                    .showAnim()
            } else {
                binding()
                    .materialButtonJourneysEarlier
                    .showAnim()
                binding()
                    .materialButtonJourneysLater
                    .showAnim()

                binding()
                    .imageButtonJourneysEarlier
                    .forceGone()
                binding()
                    .imageButtonJourneysLater
                    .forceGone()
            }
        } else {
            binding()
                .materialButtonJourneysDatetime
                .forceGone()
            binding()
                .materialButtonJourneysEarlier
                .forceGone()
            binding()
                .materialButtonJourneysLater
                .forceGone()

            binding()
                .imageButtonJourneysEarlier
                .forceGone()
            binding()
                .imageButtonJourneysLater
                .forceGone()
        }
    }


    /**
     * Ignored unless the saved journeys mode is active, so a late result can't overwrite search or
     * autocompletion content.
     */
    fun showSavedJourneys(savedJourneysList: List<JourneyListItemModel>) {
        if (mode == JourneysMode.SAVED_JOURNEYS) {
            binding().contentLoadingProgressBarJourneys.hideAnim()
            val recyclerView = binding().recyclerViewJourneysResult
            // Throws if the list has no adapter or a different adapter type.
            val adapter = recyclerView.adapter as JourneysAdapter
            adapter.updateSavedJourneys(savedJourneysList)
            recyclerView.showAnim()
        }
    }

    private fun setupToolbar() {
        binding()
            .imageButtonJourneysBack
            .apply {
                tint(colors.primary.contrast)
                setOnClickListener { onBackClick(it) }
            }
        binding()
            .textViewJourneysTitle
            .apply {
                text = config.title(context, Title.JOURNEYS)
                setTextColor(colors.primary.contrast)
            }
        binding()
            .imageButtonJourneysRefresh
            .apply {
                tint(colors.primary.contrast)
                setOnClickListener { onRefreshClick(it) }
            }
    }


    /**
     * A blank chosen name counts as no destination.
     */
    private fun hasDestination(journeysRequest: JourneysRequest): Boolean = !choosePlaceName(
        journeysRequest.destinationId,
        journeysRequest.destinationLabel
    ).isBlank()


    /**
     * SEARCH and SAVED_JOURNEYS are both tracked as the journeys screen. Only autocompletion
     * reports its own screen.
     */
    private fun onBackClick(view: View) {
        tracker?.onJourney(
            screen = when (mode) {
                JourneysMode.SEARCH,
                JourneysMode.SAVED_JOURNEYS -> JourneyScreen.JOURNEYS
                JourneysMode.AUTO_COMPLETION -> JourneyScreen.AUTO_COMPLETION
            },
            type = EventType.TAP,
            obj = when (mode) {
                JourneysMode.SEARCH,
                JourneysMode.SAVED_JOURNEYS -> JourneyScreen.JourneysObject.BACK
                JourneysMode.AUTO_COMPLETION -> JourneyScreen.AutoCompletionObject.BACK
            },
            objType = ScreenObjectType.BUTTON
        )
        onBackPressed()

    }

    /**
     * A blank chosen name counts as no origin.
     */
    private fun hasOrigin(journeysRequest: JourneysRequest): Boolean = !choosePlaceName(
        journeysRequest.originId,
        journeysRequest.originLabel
    ).isBlank()


    private fun onRefreshClick(view: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            type = EventType.TAP,
            obj = JourneyScreen.JourneysObject.REFRESH,
            objType = ScreenObjectType.BUTTON
        )
        // Results are cleared before refreshing, so stale journeys never stay next to new ones.
        resetJourneyResults()
        refreshJourneys()
    }

    /**
     * Re-enables the fields that a search or an inversion disabled, including the inverter that
     * rotateArrow turned off.
     */
    private fun resetSearchFields() {
        binding().apply {
            textViewJourneysOrigin.isEnabled = true
            textViewJourneysDestination.isEnabled = true
            imageButtonJourneysResultInverter.isEnabled = true
            contentLoadingProgressBarJourneys.hideAnim()
        }
    }

    private fun setupInverterButton() {
        // mutate() gives this button its own copy of the background, so the stroke change doesn't
        // spread to other views that share the drawable. Layer 1 must be a GradientDrawable or the
        // cast throws.
        binding().imageButtonJourneysResultInverter.also {
            (it.background.mutate() as LayerDrawable)
                .getDrawable(1)
                .also { drawable ->
                    (drawable as GradientDrawable)
                        .setStroke(Dp(4f).toPx, primaryTabTint)
                }
            it.setOnClickListener { view -> onInverterClick(it, view) }
            it.imageTintList = primaryTabTint
            // Starts disabled. With primaryTabTint, the disabled button draws its icon and stroke
            // in grey.
            it.isEnabled = false
        }
    }

    private fun rotateArrow(arrow: ImageView) {
        // Disabling first means a second tap can't reverse the request again before the running
        // search has reset the fields.
        arrow.isEnabled = false
        arrow.clearAnimation()
        // Toggles between 0 and -180 degrees, so two taps bring the arrow back to its start. The
        // view stays disabled until resetSearchFields turns the inverter back on.
        arrow.animate()
            .rotation(if (arrow.rotation < 0f) 0f else -180f)
            .setDuration(200)
            .setInterpolator(LinearInterpolator())
            .start()
    }

    private fun onInverterClick(button: AppCompatImageButton, view: View) {
        tracker?.onJourney(
            screen = JourneyScreen.JOURNEYS,
            type = EventType.TAP,
            obj = JourneyScreen.JourneysObject.INVERTER,
            objType = ScreenObjectType.BUTTON
        )

        rotateArrow(button)
        // The request is reversed before the labels are redrawn, so the fields show the swapped
        // places. Old results are cleared before the fetch, and true saves this search to history.
        journeysViewModel.journeysRequest.reverse()

        updatePlaceLabels()
        resetJourneyResults()
        fetchJourneys(true)
    }


    /**
     * True only when the feature is on and the time is a departure time. A null dateTime counts as
     * "now", so a request with no time set still shows next departures.
     */
    private fun shouldShowNextDepartures(): Boolean =
        config.features.showNextDepartures &&
                journeysViewModel.journeysRequest.dateTimeRepresents == JourneysRequest.DateTimeRepresents.DEPARTURE &&
                (journeysViewModel.journeysRequest.dateTime?.isNow() ?: true)
}
