/*
 * Applies theme colors to the terms-and-privacy screen. It casts the binding once, styles the
 * floating bottom button, and then gives the EULA and data-privacy rows the same checkbox, text
 * and link colors.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.TermsConditionsAndPrivacypolicyLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TermsConditionsAndPrivacyPolicyFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The unchecked cast throws on a null or mismatched binding, so callers must pair this
        // setter with this layout.
        val termsConditionsAndPrivacypolicyLayoutBinding =
            binding as TermsConditionsAndPrivacypolicyLayoutBinding

        // Bottom button background color
        val floatingBottomButton = termsConditionsAndPrivacypolicyLayoutBinding.floatingBottomButton
        floatingBottomButton.root.applyColorOnButton(uiParams.primary100)

        // Bottom button text color
        floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)


        val eulaLayout = termsConditionsAndPrivacypolicyLayoutBinding.eulaLayout

        // checkbox color
        eulaLayout.eulaCheckbox.applyColorOnCheckBox(
            uiParams.primary100,
            uiParams.black30,
            uiParams.black100
        )

        // eula text
        eulaLayout.eulaTextView.applyTextColor(uiParams.black100)

        // The link color is set apart from the body color, so link spans inside the agreement text
        // show in textActionColor while the rest stays black100.
        eulaLayout.eulaTextView.setLinkTextColor(uiParams.textActionColor)


        // checkbox color
        eulaLayout.dppCheckbox.applyColorOnCheckBox(
            uiParams.primary100,
            uiParams.black30,
            uiParams.black100
        )
        // The data-privacy row mirrors the EULA row: black100 for the text and textActionColor for
        // its links.
        eulaLayout.dppTextView.applyTextColor(uiParams.black100)
        eulaLayout.dppTextView.setLinkTextColor(uiParams.textActionColor)
    }
}
