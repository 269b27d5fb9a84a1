/*
 * Styles the business customer form after the shared registration setter has run. Both section
 * titles turn black50 and are shown in capitals, and the continue button gets the primary button
 * style.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BusinessRegistrationCustomerFormLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class BusinessCustomerFromRegistrationFragmentSetter: AbstractRegistrationFragmentSetter() {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        super.setParams(binding, uiParams)
        // This cast smart-casts binding for the block below. A different type throws after super
        // has already styled the view.
        binding as BusinessRegistrationCustomerFormLayoutBinding
        binding.apply {
            companyInformationTitle.applyColor(uiParams.black50)
            userCredentialsLayout.loginCredentialsTitle.applyColor(uiParams.black50)
            // isAllCaps changes only how the titles are displayed; their text strings stay as
            // written.
            companyInformationTitle.isAllCaps = true
            userCredentialsLayout.loginCredentialsTitle.isAllCaps = true
            continueButton.root.applyPrimaryButtonStyles(uiParams)
        }
    }
}
