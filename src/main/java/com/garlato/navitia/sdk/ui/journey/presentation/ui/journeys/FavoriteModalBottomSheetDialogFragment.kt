package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.rippleColor
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseBottomSheetDialogFragment
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding

/**
 * Favorite journey Modal Bottom Sheet Dialog
 */
class FavoriteModalBottomSheetDialogFragment : JourneyBaseBottomSheetDialogFragment() {

    /**
     * Modal mode
     */
    enum class ModalMode {

        /**
         * In delete mode, user can delete the journey
         */
        DELETE,

        /**
         * In no journey found mode, user is informed that the selected journey is no longer available,
         * user can search again
         */
        NO_JOURNEY_FOUND
    }

    companion object {

        /**
         * Argument key of the modal mode
         */
        private const val ARG_MODAL_MODE = "journey:arg:modalMode"

        /**
         * On search button click
         */
        const val ON_SEARCH_CLICK = "app:bundle:onSearch"

        /**
         * On cancel button click
         */
        const val ON_CANCEL_CLICK = "app:bundle:onCancelClick"

        /**
         * On delete favorite button click
         */
        const val ON_DELETE_CLICK = "app:bundle:onDeleteClick"

        /**
         * Tag
         */
        const val TAG = "journey:tag:FavoriteModalBottomSheetDialogFragment"

        /**
         * creates a new instance of FavoriteModalBottomSheetDialogFragment
         *
         * @param modalMode [FavoriteModalBottomSheetDialogFragment] [ModalMode]
         *
         * @return [FavoriteModalBottomSheetDialogFragment]
         */
        fun newInstance(
            modalMode: ModalMode
        ): FavoriteModalBottomSheetDialogFragment {
            val fragment = FavoriteModalBottomSheetDialogFragment()
            // The mode goes into the arguments so it survives fragment recreation. onViewCreated
            // reads it back as a Serializable and casts it to ModalMode.
            fragment.arguments = bundleOf(
                ARG_MODAL_MODE to modalMode
            )
            return fragment
        }
    }

    /**
     * On delete button click callback
     */
    private var onDeleteClick: () -> Unit = {}

    /**
     * On cancel button click callback
     */
    private var onCancelClick: () -> Unit = {}

    /**
     * On search button click callback
     */
    private var onSearch: () -> Unit = {}

    /**
     * Binding
     */
    private var _binding: NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding? = null

    /**
     * Creates view
     *
     * @param inflater [LayoutInflater]
     * @param container [ViewGroup]
     * @param savedInstanceState [Bundle]
     *
     * @return [View]
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        _binding = NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * On destroy, releases the binding
     */
    override fun onDestroy() {
        super.onDestroy()
        // After this, reading binding throws, so no view code may run past onDestroy.
        _binding = null
    }

    /**
     * On view created
     *
     * @param view [View]
     * @param savedInstanceState [Bundle]
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve information from arguments
        val modalMode = requireArguments()
            .getSerializable(ARG_MODAL_MODE) as ModalMode

        // Set up result listener, a missing callback defaults to a no-op
        parentFragmentManager.setFragmentResultListener(
            TAG,
            this
        ) { _, bundle ->
            val cancelCallback: Any? = bundle.getSerializable(ON_CANCEL_CLICK)
            // Each callback arrives as a Serializable under its own key in the result sent with
            // TAG. A missing key becomes an empty lambda, so the matching button only dismisses
            // the sheet.
            onCancelClick = (cancelCallback ?: {}) as () -> Unit
            val deleteCallback: Any? = bundle.getSerializable(ON_DELETE_CLICK)
            // Same rule as the cancel callback: no entry under ON_DELETE_CLICK means deleting does
            // nothing but dismiss.
            onDeleteClick = (deleteCallback ?: {}) as () -> Unit
            val searchCallback: Any? = bundle.getSerializable(ON_SEARCH_CLICK)
            onSearch = (searchCallback ?: {}) as () -> Unit
        }

        // Init view
        when (modalMode) {
            // The callbacks default to no-ops until a result under TAG arrives.
            // The listener is tied to this fragment's lifecycle and only receives results while it
            // is at least started.
            ModalMode.NO_JOURNEY_FOUND -> {
                // Search other button
                binding.materialButtonBottomSheetDialogFavoriteModalSearchOther.apply {
                    // Ripple and text use the contrast color so they stay readable on the
                    // secondary background.
                    rippleColor(colors.secondary.contrast)
                    backgroundTint(colors.secondary.value)
                    setTextColor(colors.secondary.contrast)
                    setOnClickListener {

                        // Search again
                        onSearch()
                        // Dismiss
                        dismiss()
                    }
                }
                // Cancel button
                binding.materialButtonBottomSheetDialogFavoriteModalCancel.setOnClickListener {

                    // Cancel
                    onCancelClick()
                    // Dismiss
                    dismiss()
                }
                // Menu
                binding.constraintLayoutBottomSheetDialogFavoriteModalMenu.forceGone()
                // No journey found
                binding.constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney.forceVisible()
            }
            // Only the delete button gets a listener in this mode. The search and cancel buttons
            // stay in the hidden panel without handlers.
            ModalMode.DELETE -> {
                // Delete button
                binding.materialButtonBottomSheetDialogFavoriteModalDelete.setOnClickListener {

                    // Delete
                    onDeleteClick()
                    // Dismiss
                    dismiss()
                }
                // Menu
                binding.constraintLayoutBottomSheetDialogFavoriteModalMenu.forceVisible()
                // No journey found
                binding.constraintLayoutBottomSheetDialogFavoriteModalUnavailableJourney.forceGone()
            }
        }
    }

    /**
     * Functionality that gets binding. It throws NullPointerException
     * if binding is null or returns the binding if it's not null
     *
     * Throws [NullPointerException]
     *
     * @return Binding
     */
    private val binding: NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding
        get() = _binding as NavitiaJourneyFragmentBottomSheetDialogFavoriteModalBinding
}
