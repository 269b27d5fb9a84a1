/*
 * Shows a bottom-sheet menu of actions for one saved favorite, with the visible buttons chosen by
 * the ModalMode passed through newInstance. Host callbacks arrive later as a fragment result
 * posted under TAG; until then each callback field holds a no-op, so clicks do nothing. In
 * JOURNEYS mode the open button runs Router.searchJourneys while the sheet cannot be cancelled. It
 * then either navigates to the roadmap or swaps the menu for an unavailable-journey section. Every
 * other button invokes at most one callback and then dismisses the sheet.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.hideAnim
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.core.base.BookmarkBaseBottomSheetDialogFragment
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkFragmentBottomSheetDialogModalBinding

class FavoriteModalBottomSheetDialogFragment : BookmarkBaseBottomSheetDialogFragment() {

    // Nested types
    private object NoOpDeleteAction : () -> Unit { override fun invoke() { } }
    /**
     * The no-op objects are the defaults for the callback fields and the fallbacks when a result
     * bundle lacks a key.
     */
    private object NoOpEditAction : () -> Unit { override fun invoke() { } }
    private object NoOpNavigateToJourneysAction : (JourneysMode) -> Unit { override fun invoke(journeysMode: JourneysMode) { } }
    private object NoOpNavigateToRoadmapAction : (String) -> Unit { override fun invoke(travelId: String) { } }

    companion object {

        // Tag
        const val TAG = "bookmark:tag:ModalBottomSheetDialogFragment"

        // Args
        const val ON_DELETE_CLICK = "app:bundle:onDeleteClick"
        /**
         * Keys the host must use in the bundle it posts under TAG; the values are read back with
         * getSerializable and cast to function types.
         */
        const val ON_EDIT_CLICK = "app:bundle:onEditClick"
        const val ON_NAVIGATE_TO_JOURNEYS = "app:bundle:onNavigateToJourneys"
        const val ON_NAVIGATE_TO_ROADMAP = "app:bundle:onNavigateToRoadmap"

        // Factory
        fun newInstance(
            modalMode: ModalMode,
            origin: Pair<String, String>,
            destination: Pair<String, String>,
            travelId: String,
            lineIds: List<String>,
            connectionModes: Set<String>,
            isBikeSpecific: Boolean,
        ) = FavoriteModalBottomSheetDialogFragment().apply {
            // Each key here is read back in onViewCreated with requireArguments and a non-null
            // cast, so building the fragment without this factory makes onViewCreated throw.
            arguments = bundleOf(
                "journey:arg:modalMode" to modalMode,
                "journey:arg:place" to origin,
                "journey:arg:place2" to destination,
                "journey:arg:travelId" to travelId,
                "journey:arg:lineIds" to lineIds,
                "journey:arg:connectionModes" to connectionModes,
                "journey:arg:isBikeSpecific" to isBikeSpecific,
            )
        }
    }

    // View binding
    private var _binding: NavitiaBookmarkFragmentBottomSheetDialogModalBinding? = null
    /**
     * The cast throws while _binding is null, so binding is usable only between onCreateView and
     * onDestroy.
     */
    private val binding get() = _binding as NavitiaBookmarkFragmentBottomSheetDialogModalBinding

    // Event callbacks
    private var onDeleteClick: () -> Unit = NoOpDeleteAction
    private var onEditClick: () -> Unit = NoOpEditAction
    private var onNavigateToJourneys: (JourneysMode) -> Unit = NoOpNavigateToJourneysAction
    private var onNavigateToRoadmap: (String) -> Unit = NoOpNavigateToRoadmapAction

    // region Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        _binding = NavitiaBookmarkFragmentBottomSheetDialogModalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this point any access to binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Params retrieve from the args
        val isBikeSpecific = requireArguments().getBoolean("journey:arg:isBikeSpecific")
        // These are unchecked casts: only the raw Set, List or Pair type is checked at runtime,
        // not the element types.
        val connectionModes = requireArguments().getSerializable("journey:arg:connectionModes") as Set<String>
        val lineIds = requireArguments().getSerializable("journey:arg:lineIds") as List<String>
        val mode = requireArguments().getSerializable("journey:arg:modalMode") as ModalMode
        val origin = requireArguments().getSerializable("journey:arg:place") as Pair<String, String>
        val destination = requireArguments().getSerializable("journey:arg:place2") as Pair<String, String>
        // getString returns null for a missing key, and the cast to non-null String then throws.
        val travelId = requireArguments().getString("journey:arg:travelId") as String

        // Bind the event callbacks, falling back to no-op actions when missing
        parentFragmentManager.setFragmentResultListener(TAG, this) { _, bundle ->
            onDeleteClick = bundle.getSerializable(ON_DELETE_CLICK) as (() -> Unit)? ?: NoOpDeleteAction
            // The listener is tied to this fragment's lifecycle. Each result overwrites all four
            // callbacks at once, and a key missing from that bundle resets its callback to the
            // no-op rather than keeping the earlier one.
            onEditClick = bundle.getSerializable(ON_EDIT_CLICK) as (() -> Unit)? ?: NoOpEditAction
            onNavigateToJourneys = bundle.getSerializable(ON_NAVIGATE_TO_JOURNEYS) as ((JourneysMode) -> Unit)? ?: NoOpNavigateToJourneysAction
            onNavigateToRoadmap = bundle.getSerializable(ON_NAVIGATE_TO_ROADMAP) as ((String) -> Unit)? ?: NoOpNavigateToRoadmapAction
        }

        // Menu section: by default
        binding.constraintLayoutBottomSheetDialogModalMenu.forceVisible()

        // Open itinerary action
        binding.materialButtonBottomSheetDialogModalOpenJourney.apply {
            // Only JOURNEYS mode shows the open button and installs its listener; every other mode
            // hides it.
            if (mode == ModalMode.JOURNEYS) {
                // The button is disabled right after the search starts and is never re-enabled, so
                // each sheet runs at most one search.
                setOnClickListener {
                    // Prevent dismissal while the search runs
                    isCancelable = false

                    // Show loading placeholders
                    binding.viewBottomSheetDialogModalOpenJourneyOverlay.forceVisible()
                    binding.progressBarBottomSheetDialogModalOpenJourney.forceVisible()

                    // Search the journeys
                    Router.getInstance().searchJourneys(
                        travelId,
                        origin,
                        destination,
                        lineIds,
                        connectionModes,
                        isBikeSpecific
                    ) {
                        // Unlock editable actions
                        isCancelable = true
                        // Both outcomes first make the sheet cancellable again and hide the
                        // overlay and spinner, so neither branch leaves the sheet locked.
                        binding.viewBottomSheetDialogModalOpenJourneyOverlay.forceGone()
                        binding.progressBarBottomSheetDialogModalOpenJourney.forceGone()

                        // Redirect on success or hide all and display failure message
                        when (it) {
                            true -> {
                                // On success the same travelId that was searched goes to the
                                // roadmap callback before the sheet closes.
                                onNavigateToRoadmap(travelId)
                                dismiss()
                            }
                            else -> {
                                // For any result other than true, the menu slides out, and the
                                // block passed to hideAnim slides in the unavailable section.
                                binding.constraintLayoutBottomSheetDialogModalMenu.hideAnim(R.anim.navitia_slide_out_bottom_short) {
                                    binding.constraintLayoutBottomSheetDialogModalUnavailableJourney.showAnim(R.anim.navitia_slide_in_bottom_short)
                                }
                            }
                        }
                    }

                    // Avoid useless user clicks
                    setEnabled(false)
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        // Edit action
        binding.materialButtonBottomSheetDialogModalEdit.apply {
            // Edit is offered only in ADDRESSES mode.
            if (mode == ModalMode.ADDRESSES) {
                setOnClickListener {
                    onEditClick.invoke()
                    dismiss()
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        // Go from action
        binding.materialButtonBottomSheetDialogModalGoFrom.apply {
            // Both the mode and the feature flag must allow it. For example, JOURNEYS mode hides
            // this button even when goFromGoTo is true.
            if ((mode == ModalMode.TRANSPORTS_PLACES || mode == ModalMode.ADDRESSES) && config.featuresConfiguration.goFromGoTo) {
                setOnClickListener {
                    onNavigateToJourneys(JourneysMode.GO_FROM)
                    dismiss()
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        // Go to action
        binding.materialButtonBottomSheetDialogModalGoTo.apply {
            // Go-to uses the same condition as go-from, so the two buttons are always shown or
            // hidden together.
            if ((mode == ModalMode.TRANSPORTS_PLACES || mode == ModalMode.ADDRESSES) && config.featuresConfiguration.goFromGoTo) {
                setOnClickListener {
                    onNavigateToJourneys(JourneysMode.GO_TO)
                    dismiss()
                }
                forceVisible()
            } else {
                forceGone()
            }
        }

        // Delete action - always
        binding.materialButtonBottomSheetDialogModalDelete.setOnClickListener {
            // Delete has no mode check, so it works in every mode; the callback runs before
            // dismiss.
            onDeleteClick()
            dismiss()
        }

        // Unavailable journey section
        binding.constraintLayoutBottomSheetDialogModalUnavailableJourney.forceGone()
        // The unavailable section is hidden at first and shown only by a failed search. Its button
        // is styled from the secondary palette.
        binding.materialButtonBottomSheetDialogModalSearchOther.apply {
            rippleColor(colors.secondary.contrast)
            backgroundTint(colors.secondary.value)
            setTextColor(colors.secondary.contrast)
            setOnClickListener {
                // ALL asks the host for an unrestricted journey search, unlike the GO_FROM and
                // GO_TO buttons.
                onNavigateToJourneys(JourneysMode.ALL)
                dismiss()
            }
        }

        // Cancel action
        binding.materialButtonBottomSheetDialogModalCancel.setOnClickListener {
            // Cancel closes the sheet without invoking any callback.
            dismiss()
        }
    }
    // endregion

    // Nested enumerations
    enum class JourneysMode { GO_FROM, GO_TO, ALL }
    /**
     * ModalMode picks the visible buttons; JourneysMode is the value passed to
     * onNavigateToJourneys.
     */
    enum class ModalMode { TRANSPORTS_PLACES, JOURNEYS, ADDRESSES }
}
