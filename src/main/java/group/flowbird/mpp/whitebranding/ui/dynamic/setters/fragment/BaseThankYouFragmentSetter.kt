/*
 * Colours the private thank-you screen. The binding is cast without a check, so anything other
 * than a ThankYouPrivateBinding throws. The three texts then take the default text colour, the
 * skip button takes the action colour, and the add-card button gets the main theme look.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.ThankYouPrivateBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextActionColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class BaseThankYouFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(
        binding: ViewBinding?,
        uiParams: UiParams
    ) {
        (binding as ThankYouPrivateBinding).also {

            binding.thankYouTitle.applyTextColor(uiParams)
            binding.tvYouHaveAccess.applyTextColor(uiParams)
            binding.tvPayYourParking.applyTextColor(uiParams)
            binding.skipButton.applyTextActionColor(uiParams)
            // The add-card label gets primaryButton100 as its text colour; its background is set
            // separately on the next line.
            binding.addCardButton.applyTextColor(uiParams.primaryButton100)
            binding.addCardButton.applyMainThemeButtonBackground(uiParams)
        }
    }

}
