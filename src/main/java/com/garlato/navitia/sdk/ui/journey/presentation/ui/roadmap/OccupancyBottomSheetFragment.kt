/*
 * Shows a bottom-sheet dialog that closes only through its close button. onCreate turns off
 * cancelling by back press or outside tap. onCreateView inflates the view binding, onViewCreated
 * makes the button call dismiss, and onDestroy drops the binding. The injector runs in onAttach,
 * before any of these.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyFragmentOccupancyBottomSheetBinding

class OccupancyBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and set to null in onDestroy. The binding getter casts it, so
     * reading binding while it is null throws.
     */
    private var _binding: NavitiaJourneyFragmentOccupancyBottomSheetBinding? = null

    // Only valid between onCreateView and onDestroy
    private val binding: NavitiaJourneyFragmentOccupancyBottomSheetBinding
        get() = _binding as NavitiaJourneyFragmentOccupancyBottomSheetBinding

    companion object {
        const val TAG = "journey:tag:OccupancyBottomSheetFragment"

        /**
         * Takes no arguments, so the sheet needs nothing from its caller.
         */
        @JvmStatic
        fun newInstance() = OccupancyBottomSheetFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        JourneyUI.instance.journeyComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NavitiaJourneyFragmentOccupancyBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.setWindowAnimations(-1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageButtonDialogOccupancyClose.setOnClickListener {
            dismiss()
        }
    }
}
