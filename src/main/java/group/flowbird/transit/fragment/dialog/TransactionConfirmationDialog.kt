/*
 * Shows a ConfirmationDialog with its own transit layout. After the base class's onViewCreated
 * runs, it sets a translated confirmation title coloured black100. The confirmation entries and
 * the Boolean listener are handed to ConfirmationDialog unchanged; this subclass only supplies the
 * view and title.
 */
package group.flowbird.transit.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitDialogConfirmationBinding
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TransactionConfirmationDialog(
    private val abstractFragment: AbstractFragment,
    confirmationInfoList: MutableList<Triple<Int, String, String>>,
    listener: (Boolean) -> Unit
) : ConfirmationDialog(abstractFragment, confirmationInfoList, listener) {

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: TransitDialogConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransitDialogConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours and translations come from the fragment given to the constructor, not from the
        // dialog's own host.
        val uiParams: UiParams = abstractFragment.uiParams
        binding.title.setText(abstractFragment.getTranslatedString(R.string.validation_confirmation_display_title))
        binding.title.applyTextColor(uiParams.black100)
    }
}
