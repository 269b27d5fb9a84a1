/*
 * Extends the base private registration setter. The base pass runs first with the same binding.
 * This class then recolours the scroll background, the floating bottom button and two section
 * titles. Because the class is open, subclasses can layer further colours on top in the same way.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

open class PrivateRegistrationFragmentSetter : BasePrivateRegistrationFragmentSetter() {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The base runs first, so the colours set below are applied last on any view that both
        // passes touch.
        super.setParams(binding, uiParams)
        val privateRegistrationFragmentBinding: PrivateRegistrationFragmentBinding =
            binding as PrivateRegistrationFragmentBinding
        privateRegistrationFragmentBinding.let {
            it.registrationScrollView.setBackgroundColorForView(uiParams.white100)
            // The floating button is an included layout; its root view gets a primary100 fill and
            // primaryButton100 text.
            it.floatingBottomButton.root.apply {
                applyColorOnButton(uiParams.primary100)
                applyTextColor(uiParams.primaryButton100)
            }
            it.registrationFormTitle.applyColor(uiParams.black50)
            it.userCredentialsLayout.loginCredentialsTitle.applyColor(uiParams.black50)
        }
    }
}
