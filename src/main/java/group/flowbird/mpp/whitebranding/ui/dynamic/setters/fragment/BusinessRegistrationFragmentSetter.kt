/*
 * Styles the business credentials form. After the parent registration setter runs, the binding is
 * cast to BusinessRegistrationCredentialsFormLayoutBinding. Its button then gets the main theme
 * background and primaryButton100 text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BusinessRegistrationCredentialsFormLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class BusinessRegistrationFragmentSetter: AbstractRegistrationFragmentSetter() {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // super runs first, so the two calls below can override anything it set on the button.
        super.setParams(binding, uiParams)
        binding as BusinessRegistrationCredentialsFormLayoutBinding
        binding.apply {
            button.applyMainThemeButtonBackground(uiParams)
            button.applyTextColor(uiParams.primaryButton100)
        }
    }
}
