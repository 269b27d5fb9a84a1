/*
 * Applies branding to the modify-email screen. It paints the container white100, the header
 * primary100, and styles the confirm button with the theme background and button text colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.ModifyEmailFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ModifyEmailFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Passing null or any other binding type throws at this cast.
        val modifyEmailFragment = (binding as ModifyEmailFragmentBinding)
        modifyEmailFragment.container.setBackgroundColorForView(uiParams.white100)
        modifyEmailFragment.headerTextView.applyTextColor(uiParams.primary100)
        // Inside apply, both calls target the confirm button, so its background and text colour
        // are always set together.
        modifyEmailFragment.btnComfirm.apply {
            applyMainThemeButtonBackground(uiParams)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
