package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceInvisible
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.isNow
import com.garlato.navitia.sdk.ui.journey.core.util.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.core.util.LinkType
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter

class JourneysFragment : JourneyBaseFragment() {

    companion object {
        /**
         * Both keys are always written, so the journeys request entry is present even when no
         * request is passed.
         */
        @JvmStatic
        fun newInstance(journeysRequest: JourneysRequest? = null, showBack: Boolean = false) = JourneysFragment()
            .apply {
                arguments = bundleOf(
                    "journey:arg:JourneysRequest" to journeysRequest,
                    "journey:arg:showBack" to showBack
                )
            }
    }

    private enum class JourneysMode {
        AUTO_COMPLETION, SEARCH, SAVED_JOURNEYS
    }

    private enum class Direction {
        DEPARTURE, ARRIVAL
    }

    private var autoCompleteOpen = false
    /**
     * Starts on saved journeys; the transport mode buttons only refresh results while in SEARCH
     * mode.
     */
    private var mode : JourneysMode = JourneysMode.SAVED_JOURNEYS

    private var isDateTimeExpanded = false

    /**
     * With searchOnly every quick setting is hidden and no listener is set, so the rest of this
     * method does not run.
     */
    private fun setupQuickSettings() {
        val transportModes = JourneyUI.instance.config.transportModes
        val localConfig = config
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
            // The first button is set up without a size check, so an empty transportModes list
            // throws here.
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
                    // This changes the shared transport mode entry in JourneyUI.instance.config,
                    // not a local copy, so later reads of that config see the new choice.
                    transportModes[0].isSelected = !transportModes[0].isSelected
                    toggleQuickSetting(transportModes[0].isSelected)
                    // Outside SEARCH mode the new choice is only stored and is applied by a later
                    // search.
                    if(mode == JourneysMode.SEARCH) {
                        updateSearchState()
                        updateJourneyList()
                    }
                }
                forceVisible()
            }

            binding.imageButtonJourneysTransportMode2.apply {
                // Buttons two to five each appear only when that many transport modes are set; for
                // example, with three modes the fourth and fifth are made invisible.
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
                            updateSearchState()
                            updateJourneyList()
                        }
                    }
                    forceVisible()
                } else {
                    // Invisible rather than gone.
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
                            updateSearchState()
                            updateJourneyList()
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
                            updateSearchState()
                            updateJourneyList()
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
                            updateSearchState()
                            updateJourneyList()
                        }
                            
                    }
                    forceVisible()
                } else {
                    forceInvisible()
                }
            }

            binding.recyclerViewJourneysMoreQuickSettings.apply {
                // The layout call is posted to the view's message queue, so it runs after this
                // setup has returned.
                post {
                    layoutQuickSettings(transportModes, this, this@JourneysFragment)
                }
            }

            binding.imageViewJourneysWheelchair.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                }
            }

            binding.imageViewJourneysLuggage.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                }
            }

            binding.imageViewJourneysWalkingSlow.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                }
            }

            binding.imageViewJourneysWalkingNormal.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                }
            }

            binding.imageViewJourneysWalkingFast.apply {
                tint(colors.primary.contrast)
                setOnClickListener {
                }
            }

            binding.imageButtonJourneysMoreQuickSettings.apply {
                // The button is drawn once for the current state before its listener toggles it,
                // so it matches isDateTimeExpanded from the start.
                toggleMoreQuickSettings(isDateTimeExpanded)
                // Alpha is set back to fully opaque every time this setup runs.
                alpha = 1f
                setOnClickListener {
                    isDateTimeExpanded = !isDateTimeExpanded
                    toggleMoreQuickSettings(isDateTimeExpanded)
                }
                forceVisible()
            }
        }
    }

    /**
     * The tap is tracked first, then the choice is saved to history, then it is applied to the
     * search.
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

    private fun onDeleteAutoCompletion(c: AutoCompletionItemModel) {
        // Nothing is deleted unless the modal is confirmed. On confirm the entry is removed from
        // the view model and from the adapter by the same id, which expects the result list's
        // adapter to be a JourneysAdapter.
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE, onConfirm = {
            tracker?.onJourney(
                JourneyScreen.AUTO_COMPLETION,
                EventType.TAP,
                JourneyScreen.AutoCompletionObject.DELETE_HISTORY,
                ScreenObjectType.ITEM
            )
            journeysViewModel.deleteAutoCompletion(c.id)
            (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).removeAutoCompletion(c.id)
        })
    }

    /**
     * Does nothing if no date and time is set, if it is now, if no journeys have loaded, or if
     * there is no PREVIOUS link.
     */
    private fun loadPreviousLinks() {
        val time = journeysViewModel.journeysRequest.dateTime
        if (time != null && !time.isNow()) {
            journeysViewModel.journeys.value?.links?.filter { it.type == LinkType.PREVIOUS }?.let {
                if (it.isNotEmpty()) {
                    // Only the first PREVIOUS link is used; any others are ignored.
                    applyDateTimeFromUrl(it[0].href)
                }
            }
        }
    }

}
