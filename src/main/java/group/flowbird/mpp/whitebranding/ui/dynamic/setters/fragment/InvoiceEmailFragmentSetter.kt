/*
 * Gives the confirm button of the invoice email screen the primary button styles, and that button
 * is the only view this setter changes.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment


import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.InvoiceEmailFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class InvoiceEmailFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * Passing null or a different binding type makes the cast throw.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as InvoiceEmailFragmentBinding).apply {
            btnComfirm.applyPrimaryButtonStyles(uiParams)
        }
    }
}
