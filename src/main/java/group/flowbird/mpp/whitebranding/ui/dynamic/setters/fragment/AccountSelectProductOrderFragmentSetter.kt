/*
 * Paints the product-order selection list with white100; the cast is unchecked, so the binding
 * must be an AccountSelectProductOrderFragmentBinding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AccountSelectProductOrderFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class AccountSelectProductOrderFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
         (binding as AccountSelectProductOrderFragmentBinding).apply {
             recyclerView.setBackgroundColor(uiParams.white100)
         }
    }
}
