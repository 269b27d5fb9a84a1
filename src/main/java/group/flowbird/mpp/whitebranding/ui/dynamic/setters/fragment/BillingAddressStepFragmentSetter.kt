/*
 * Applies palette colours to the billing address step. After an unchecked cast to
 * FragmentBillingAddressBinding, it fills the container with white100, styles the save button as a
 * primary button and draws the address message as a warning notice. The class is open, so other
 * setters can extend it.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentBillingAddressBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

open class BillingAddressStepFragmentSetter: FragmentUiParamsBehaviour {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as FragmentBillingAddressBinding).also {
            binding.container.setBackgroundColorForView(uiParams.white100)
            binding.btnSave.applyPrimaryButtonStyles(uiParams)
            binding.tvAddressMessage.apply {
                // The text and the stroke both use warning100, and the stroke width comes from
                // border_width. The background must already be a GradientDrawable or the cast
                // throws.
                applyTextColor(uiParams.warning100)
                (background as GradientDrawable)
                    .apply {
                        setStroke(resources.getDimensionPixelSize(R.dimen.border_width), uiParams.warning100)
                    }
            }
        }
    }
}
