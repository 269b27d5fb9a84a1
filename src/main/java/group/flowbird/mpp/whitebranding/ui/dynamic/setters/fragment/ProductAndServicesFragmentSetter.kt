/*
 * Colours the product and services screen. The container gets white100, the header text a palette
 * colour and the two dividers black20. The three info rows (product order, rate plan, parking
 * eligibility) are each recoloured through applyColor with the full palette. Nothing is stored,
 * and the cast on entry throws for a null or mismatched binding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ProductAndServicesFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ProductAndServicesFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val productAndServicesFragmentBinding: ProductAndServicesFragmentBinding =
            binding as ProductAndServicesFragmentBinding

        productAndServicesFragmentBinding.container.setBackgroundColorForView(
            uiParams.white100
        )
        productAndServicesFragmentBinding.headerTextView.applyTextColor(uiParams)
        // The dividers are included layouts, so the colour is set on their root views.
        productAndServicesFragmentBinding.divider1.root.setBackgroundColorForView(
            uiParams.black20
        )
        productAndServicesFragmentBinding.divider2.root.setBackgroundColorForView(
            uiParams.black20
        )
        productAndServicesFragmentBinding.itemInfoProductOrder.applyColor(uiParams)
        productAndServicesFragmentBinding.itemInfoRatePlan.applyColor(uiParams)
        productAndServicesFragmentBinding.itemInfoParkingEligibility.applyColor(uiParams)
    }
}
