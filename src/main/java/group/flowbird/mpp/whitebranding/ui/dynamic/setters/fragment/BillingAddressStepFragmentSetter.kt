package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import styling.BooleanBuilderAppender
import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.FragmentBillingAddressBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

open class BillingAddressStepFragmentSetter: FragmentUiParamsBehaviour {

    /**
     * Hard cast: a null binding or one of another type throws.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as FragmentBillingAddressBinding).also {
            binding.container.setBackgroundColorForView(uiParams.white100)
            BooleanBuilderAppender.setButtonParams(binding.btnSave, "", uiParams, binding.btnSave, binding.btnSave)
            // Text and border both use the warning colour. The background must be a
            // GradientDrawable, or the cast throws.
            binding.tvAddressMessage.apply {
                applyTextColor(uiParams.warning100)
                (background as GradientDrawable)
                    .apply {
                        // getDimensionPixelSize rounds border_width to whole pixels.
                        setStroke(resources.getDimensionPixelSize(R.dimen.border_width), uiParams.warning100)
                    }
            }
        }
    }
}
