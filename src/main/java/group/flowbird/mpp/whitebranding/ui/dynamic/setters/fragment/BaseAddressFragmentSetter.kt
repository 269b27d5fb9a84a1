/*
 * Themes the personal-data address layout: the title, the action button and a warning banner under
 * the subtitle. The unchecked cast requires a MyPersonalDataAddressLayoutBinding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.drawable.GradientDrawable
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.MyPersonalDataAddressLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class BaseAddressFragmentSetter : FragmentUiParamsBehaviour{
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as MyPersonalDataAddressLayoutBinding).apply {
            addressTitle.applyTextColor(uiParams)
            button.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }
            // The banner gets a white100 background and warning100 body text. The body's own
            // background must be a GradientDrawable, which receives a 2-pixel warning100 stroke,
            // so any other drawable type throws.
            addressSubTitleBannerView.apply {
                invoiceBannerSettingsContainer.setBackgroundColor(uiParams.white100)
                invoiceBannerSettingsBody.applyTextColor(uiParams.warning100)
                (invoiceBannerSettingsBody.background as GradientDrawable).setStroke(2, uiParams.warning100)
            }
        }

    }
}
