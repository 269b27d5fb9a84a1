/*
 * Styles the card-registration screen. It sets the eye icon, the hint colour of the login field
 * and the title colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.PcardReristrationBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class PCardRegistrationFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        val pcardRegistration = (binding as PcardReristrationBinding)

        // This drawable is fixed and does not depend on uiParams, so every brand shows the same
        // eye icon.
        pcardRegistration.forgotPasswordIcon.setImageResource(R.drawable.eye_black)
        // This calls the platform hint setter directly with black50 rather than going through a
        // shared helper.
        pcardRegistration.loginEditText.setHintTextColor(uiParams.black50)
        pcardRegistration.titleTextView.applyTextColor(uiParams.primary100)
    }
}
