/*
 * Shows a ConfirmationDialog with a layout for the registered state. After the base class's
 * onViewCreated runs, it fills a title and an info line with translated strings. The entry list
 * and the Boolean listener go to ConfirmationDialog unchanged, and binding is set in onCreateView
 * before onViewCreated uses it.
 */
package group.flowbird.transit.fragment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitDialogConfirmRegisteredBinding
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TransactionRegisteredDialog(
    private val abstractFragment: AbstractFragment,
    confirmationInfoList: MutableList<Triple<Int, String, String>>,
    listener: (Boolean) -> Unit
) : ConfirmationDialog(abstractFragment, confirmationInfoList, listener) {

    private lateinit var binding: TransitDialogConfirmRegisteredBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransitDialogConfirmRegisteredBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val uiParams: UiParams = abstractFragment.uiParams
        binding.title.setText(abstractFragment.getTranslatedString(R.string.confirmation_registered_status))
        binding.title.applyTextColor(uiParams.black100)
        binding.info.setText(abstractFragment.getTranslatedString(R.string.validation_confirmation_registered_info))
        // The info line uses success100, while the title above keeps black100.
        binding.info.applyTextColor(uiParams.success100)
    }
}
