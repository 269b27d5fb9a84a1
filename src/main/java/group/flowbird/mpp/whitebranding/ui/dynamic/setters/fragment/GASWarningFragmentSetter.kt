/*
 * Paints the GAS warning screen with the brand colors held in UiParams. setParams casts the
 * binding to its layout, colors the two messages, then gives all three buttons the same treatment:
 * a primary100 fill, with primaryButton100 for both text and icon tint.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.GasWarningFragmentLayoutBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextActionColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class GASWarningFragmentSetter : FragmentUiParamsBehaviour {
    /**
     * The binding must be a non-null GasWarningFragmentLayoutBinding, because the cast throws for
     * null or for any other binding type.
     */
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as GasWarningFragmentLayoutBinding).apply {
            tvMessage.applyTextColor(uiParams)
            tvBottomMessage.applyTextActionColor(uiParams)
            // The drawables on the bottom message get their own black100 tint, set apart from the
            // text color applied on the line above.
            tvBottomMessage.applyColorTintOnTextViewDrawables(uiParams.black100)
            btnOpenGAS.applyColorOnButton(uiParams.primary100)
            btnOpenGAS.applyTextColor( uiParams.primaryButton100)
            // setIconTint takes a ColorStateList, so the single color is wrapped first, and text
            // and icon then share primaryButton100.
            btnOpenGAS.setIconTint(UiParamsSetter.getColorStateList(uiParams.primaryButton100))
            btnVerifyEmail.applyColorOnButton(uiParams.primary100)
            btnVerifyEmail.applyTextColor( uiParams.primaryButton100)
            btnVerifyEmail.setIconTint(UiParamsSetter.getColorStateList(uiParams.primaryButton100))
            btnVerifyPhone.applyColorOnButton(uiParams.primary100)
            btnVerifyPhone.applyTextColor( uiParams.primaryButton100)
            btnVerifyPhone.setIconTint(UiParamsSetter.getColorStateList(uiParams.primaryButton100))
        }
    }
}
