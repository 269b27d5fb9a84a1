/*
 * Recolors the consent section shared by the private and business registration screens using theme
 * colors from UiParams. setParams pulls the nested EulaLayoutBinding out of whichever of the two
 * registration bindings it receives, and the private extension then tints every consent checkbox,
 * sets body text colors and gives the EULA and DPP texts primary-colored links. Any other binding
 * type, or a null binding, leaves the screen untouched.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.BusinessRegistrationCredentialsFormLayoutBinding
import group.flowbird.mpp.databinding.EulaLayoutBinding
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class AbstractRegistrationFragmentSetter : FragmentUiParamsBehaviour {

    /**
     * Declared on a nullable receiver, so a missing consent layout is a no-op. Each checkbox gets
     * the same triple: primary100 for the checked tint, black30 when disabled and black100 for its
     * label.
     */
    private fun EulaLayoutBinding?.applyEulaLayoutParams(uiParams: UiParams) {
        this?.let { binding ->
            binding.eulaCheckbox.applyColorOnCheckBox(
                buttonTintColor = uiParams.primary100,
                disabledButtonTintColor = uiParams.black30,
                textColor = uiParams.black100
            )

            // The EULA and DPP texts contain links, so the link color is set separately from the
            // body text color, or the links would keep the default theme color.
            binding.eulaTextView.apply {
                applyTextColor(uiParams.black100)
                setLinkTextColor(uiParams.primary100)
            }

            binding.dppCheckbox.applyColorOnCheckBox(
                buttonTintColor = uiParams.primary100,
                disabledButtonTintColor = uiParams.black30,
                textColor = uiParams.black100
            )

            binding.dppTextView.apply {
                applyTextColor(uiParams.black100)
                setLinkTextColor(uiParams.primary100)
            }

            binding.emailSubscriptionCheckbox.applyColorOnCheckBox(
                buttonTintColor = uiParams.primary100,
                disabledButtonTintColor = uiParams.black30,
                textColor = uiParams.black100
            )

            binding.turnOnNotificationCheckbox.applyColorOnCheckBox(
                buttonTintColor = uiParams.primary100,
                disabledButtonTintColor = uiParams.black30,
                textColor = uiParams.black100
            )

            binding.residentPreferencesCheckbox.applyColorOnCheckBox(
                buttonTintColor = uiParams.primary100,
                disabledButtonTintColor = uiParams.black30,
                textColor = uiParams.black100
            )

            // These titles use the UiParams overload of applyTextColor, which picks its own color
            // from the params rather than black100.
            binding.residentPreferencesTitle.apply {
                applyTextColor(uiParams)
            }

            binding.residentPreferencesDescription.apply {
                applyTextColor(uiParams)
            }

            binding.turnOnNotificationTitle2.apply {
                applyTextColor(uiParams)
            }
        }
    }

    /**
     * A null binding falls into the else branch, so nothing is recolored.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val bindingEulaLayout: EulaLayoutBinding? =
            when (binding) {
                is PrivateRegistrationFragmentBinding -> binding.eulaLayout
                is BusinessRegistrationCredentialsFormLayoutBinding -> binding.eulaLayout
                else -> null
            }
        bindingEulaLayout?.applyEulaLayoutParams(uiParams)
    }
}
