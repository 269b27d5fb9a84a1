/*
 * Gives the confirm button of the invoice FAO screen the primary button styles, the same single
 * step the invoice email setter takes.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment


import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.InvoiceFaoFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class InvoiceFAOFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Passing null or a different binding type makes the cast throw.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as InvoiceFaoFragmentBinding).apply {
            btnComfirm.applyPrimaryButtonStyles(uiParams)
        }
    }
}
