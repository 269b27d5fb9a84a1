package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.parentId
import com.garlato.navitia.sdk.engine.design.extension.setItemDecoration
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.TransportMode
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseFragment
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.toggleQuickSetting
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingAdapter
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.MoreQuickSettingItemDecoration

class JourneysFragment : JourneyBaseFragment() {

    private var autoCompleteOpen = false

    private enum class JourneysMode {
        AUTO_COMPLETION, SEARCH, SAVED_JOURNEYS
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

        // The callback reports whether an earlier journey was found for this favorite. If it was,
        // open its roadmap. If not, stop the item's loading state and offer a regular search
        // instead.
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
                navigateToFavoriteRoadmap(item.travelId)
            } else {
                (binding.recyclerViewJourneysResult.adapter as JourneysAdapter).hideFavoriteJourneyLoading(
                    item.travelId
                )
                // Cancel is left to the caller. Dismiss copies the favorite's endpoints into the
                // shared request and reruns the search for the same route.
                showFavoriteModal(
                    FavoriteModalBottomSheetDialogFragment.ModalMode.NO_JOURNEY_FOUND,
                    cancelAction = { onJourneyNotFoundDismiss() },
                    dismissAction = {
                        val request = journeysViewModel.journeysRequest
                        request.originId = item.fromId
                        request.originLabel = item.from
                        request.destinationId = item.toId
                        request.destinationLabel = item.to
                        refreshJourneys()
                        refreshDepartures()
                    }
                )
            }
        }
    }

    private fun onDeleteFavoriteJourneyClick(item: FavoriteJourneyModel) {
        // Confirm removes the favorite from both the view model and the adapter. Dismiss instead
        // searches the favorite's route.
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            confirmAction = {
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
            dismissAction = {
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
                refreshJourneys()
                refreshDepartures()
            })
    }

    private fun onAutoCompletionItemClick(item: AutoCompletionItemModel) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.BOOKMARK,
            ScreenObjectType.ITEM
        )
        applyAutoCompletion(item)
    }

    private fun onDeleteAutoCompletionClick(item: AutoCompletionItemModel) {
        // No dismiss action is given, so dismissing leaves the address in place.
        showFavoriteModal(FavoriteModalBottomSheetDialogFragment.ModalMode.DELETE,
            confirmAction = {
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

    private fun onAutoCompletionBookmarkClick(item: AutoCompletionItemModel) {
        tracker?.onJourney(
            JourneyScreen.JOURNEYS,
            EventType.TAP,
            JourneyScreen.AutoCompletionObject.BOOKMARK,
            ScreenObjectType.ITEM
        )
        // An OTHER favorite, or one with a non-blank id, already has a location that can be
        // applied directly.
        if (item.favoriteType == FavoriteType.OTHER || item.id.isNotBlank()) {
            applyAutoCompletion(item)
        } else {
            // A bookmark without an address yet: let the user set it from the favorites screen
            if (JourneyUI.instance.openBookmarkViaHost) {
                // The same argument 2 is passed on both routes; keep them matching.
                Router.instance.openFavoritesViaHost(2)
            } else {
                Router.instance.openFavorites(
                    parentFragmentManager,
                    requireView().parentId(),
                    2,
                    {}
                )
            }
        }
    }

    // Transport quick settings configuration

    companion object {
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
            // Needs at least four entries in transportModes; index 3 is toggled here and the
            // button reflects the new state.
            transportModes[3].isSelected = !transportModes[3].isSelected
            imageViewJourneysTransportIcon4.toggleQuickSetting(
                transportModes[3].isSelected
            )
            // Outside SEARCH mode the toggle only changes the selection, which the next search
            // picks up.
            if (fragment.mode == JourneysMode.SEARCH) {
                fragment.refreshJourneys()
                fragment.refreshDepartures()
            }
        }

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
            // Needs at least five entries in transportModes; index 4 is toggled here and the
            // button reflects the new state.
            transportModes[4].isSelected = !transportModes[4].isSelected
            imageViewJourneysTransportIcon5.toggleQuickSetting(
                transportModes[4].isSelected
            )
            if (fragment.mode == JourneysMode.SEARCH) {
                fragment.refreshJourneys()
                fragment.refreshDepartures()
            }
        }

        private fun setupMoreQuickSettings(
            transportModes: List<TransportMode>,
            recyclerViewMoreTransportModes: RecyclerView,
            fragment: JourneysFragment,
        ) {
            // The first five transport modes have fixed buttons; only entries from index 5 onward
            // go into the horizontal list. The adapter gets the same TransportMode objects, so its
            // selection changes reach transportModes.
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

                // Guard so that repeated setup calls do not stack another spacing decoration on
                // the same list.
                if (recyclerViewMoreTransportModes.itemDecorationCount == 0) {
                    // Spacing that spreads six 48dp items over the width left by the 12dp margins
                    val horizontalPadding =
                        (fragment.binding.root.width
                                - (Dp(12f).toPx * 2)
                                - (Dp(48f).toPx * 6)) / 5

                    recyclerViewMoreTransportModes.setItemDecoration(
                        MoreQuickSettingItemDecoration(horizontalPadding)
                    )
                }
            }
        }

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
            // This flag drives the wheelchair traveler type; the request and the dependent quick
            // settings below are kept in line with it.
            fragment.isLocationGranted = !fragment.isLocationGranted
            imageViewJourneysProfileWheelchair.toggleQuickSetting(
                fragment.isLocationGranted
            )
            // Wheelchair on: earlier is turned off, luggage is cleared, and slow walking is forced
            // and dimmed to 0.4 so it reads as fixed.
            if (fragment.isLocationGranted) {
                fragment.earlierEnabled = false
                fragment.updateQuickSettingSelection(
                    imageViewJourneysProfileWheelchair,
                    fragment.binding.viewJourneysProfileSelected
                )
                fragment.binding.imageViewJourneysLuggage.toggleQuickSetting(false)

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
                fragment.binding.imageViewJourneysWalkingSlow.alpha = 0.4f
                fragment.binding.viewJourneysWalkingSpeedSelected.alpha = 0.4f
            } else {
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

            // The request is updated above before this refresh, so the new search already uses the
            // chosen traveler type.
            if (fragment.mode == JourneysMode.SEARCH) {
                fragment.refreshJourneys()
                fragment.refreshDepartures()
            }
        }
    }

    /**
     * Starts in SAVED_JOURNEYS, so quick-setting toggles only refresh results once mode is SEARCH.
     */
    private var mode = JourneysMode.SAVED_JOURNEYS
    private var earlierEnabled = false
    private var isLocationGranted = false

}
