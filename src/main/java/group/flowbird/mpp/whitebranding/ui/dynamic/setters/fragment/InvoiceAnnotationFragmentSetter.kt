/*
 * Styles the invoice annotation screen by casting the binding to its layout and passing each view
 * to a shared helper, so no single colors are chosen in this file.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment


import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.InvoiceAnnotationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextStyle


class InvoiceAnnotationFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * The binding must be a non-null InvoiceAnnotationFragmentBinding, or the cast throws.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as InvoiceAnnotationFragmentBinding).apply {
            // Both titles take the body text style.
            annotationTitle1.applyTextStyle(uiParams)
            annotationTitle2.applyTextStyle(uiParams)
            // The confirm button takes the main action button style.
            btnComfirm.applyPrimaryButtonStyles(uiParams)
        }
    }
}
