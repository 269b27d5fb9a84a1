/*
 * Applies branding to the modify-phone-number screen. It mirrors the modify-email setter with the
 * same container, header and confirm-button colours, and adds styling for the image inside the
 * phone input field.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.ModifyPhoneNumberFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnImageInPhoneTextField
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ModifyPhoneNumberFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // This cast requires the binding to be ModifyPhoneNumberFragmentBinding; null or any other
        // type throws.
        val modifyPhoneNumberFragment = (binding as ModifyPhoneNumberFragmentBinding)
        modifyPhoneNumberFragment.container.setBackgroundColorForView(uiParams.white100)
        modifyPhoneNumberFragment.headerTextView.applyTextColor(uiParams.primary100)
        // The phone field helper takes all of UiParams, so it picks the icon colours itself
        // instead of receiving a single value.
        modifyPhoneNumberFragment.phoneSelectionInputField.applyColorOnImageInPhoneTextField(uiParams)
        modifyPhoneNumberFragment.btnComfirm.apply {
            applyMainThemeButtonBackground(uiParams)
            applyTextColor(uiParams.primaryButton100)
        }
    }
}
