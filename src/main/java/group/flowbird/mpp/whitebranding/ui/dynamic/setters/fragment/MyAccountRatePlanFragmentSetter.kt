/*
 * Paints the rate-plan screen's container white100 and its included header text primary100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.AccountRatePlanFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class MyAccountRatePlanFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // A null binding or a binding of another type throws at this cast.
        val myAccountRatePlanFragmentLayout = (binding as AccountRatePlanFragmentBinding)
        myAccountRatePlanFragmentLayout.container.setBackgroundColorForView(uiParams.white100)
        // The header is an included layout, so the colour is applied to its root view rather than
        // to the binding itself.
        myAccountRatePlanFragmentLayout.headerTextView.root.applyTextColor(uiParams.primary100)
    }
}
