/*
 * Adds styling for the private sign-up screen on top of the shared registration setter. The parent
 * setParams runs first. Then the binding is cast to PrivateRegistrationFragmentBinding, and the
 * language icon, the phone input text and the floating bottom button are coloured. The class is
 * open, so other setters can extend it.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

open class BasePrivateRegistrationFragmentSetter: AbstractRegistrationFragmentSetter() {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        super.setParams(binding, uiParams)
        // This cast is unchecked. A null binding or one of another type throws here, after the
        // parent has already styled the view.
        val binding = binding as PrivateRegistrationFragmentBinding
        binding.languageSelectionIcon.applyTintColorOnImageView(uiParams.primary100)
        // editText may be null; in that case the phone field is left as it is.
        binding.userCredentialsLayout.phoneSelectionInputField.editText?.applyColorOnEditText(uiParams.primary100)
        binding.floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
    }
}
