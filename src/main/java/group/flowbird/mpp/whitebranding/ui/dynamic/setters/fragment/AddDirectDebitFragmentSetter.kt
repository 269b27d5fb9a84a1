/*
 * Colours the direct-debit form: the container background, two checkboxes, the retrieve-info
 * button and the bank-card text input.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AddDirectDebitFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AddDirectDebitFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as AddDirectDebitFragmentBinding?)?.apply {
            container.setBackgroundColorForView(uiParams.white100)
            // Both checkboxes get the same three colours and black100 text, so they look
            // identical.
            grantPaymentCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black20, uiParams.black100)
            grantPaymentCheckbox.applyTextColor(uiParams.black100)
            savePaymentCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black20, uiParams.black100)
            savePaymentCheckbox.applyTextColor(uiParams.black100)
            btnRetrieveInfo.applyMainThemeButtonBackground(uiParams = uiParams)
            btnRetrieveInfo.applyTextColor(uiParams.primaryButton100)
            // Unlike the other views here, the text input is given the whole UiParams rather than
            // single colours.
            selectBankCardTextInput.applyColorOnTextInputLayout(uiParams)
        }
    }
}
