/*
 * Styles the active travel card screen on top of the shared registration styling. It first runs
 * the base setter, then colors the card number field's prefix black100 and themes the floating
 * bottom button's background and text.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.TravelCardActiveFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class TravelCardActiveFragmentSetter : AbstractRegistrationFragmentSetter() {

    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // The base styling runs first, so any color set below on a view the base also touches
        // replaces the base value instead of being overwritten by it.
        super.setParams(binding, uiParams)

        // The cast comes after the base call, so the binding must satisfy both the base setter and
        // this TravelCardActiveFragmentBinding type.
        val travelCardActiveFragmentBinding = binding as TravelCardActiveFragmentBinding

        //************************************* top section ************************************

        //***** cardNumberTextInputLayout ******

        travelCardActiveFragmentBinding.travelCardNumberTextInputField.setPrefixTextColor(
            ColorStateList.valueOf(uiParams.black100)
        )


        //********************************** bottom section ***********************************

        //registrationBottomFloatingButton
        val registrationBottomFloatingButton =
            travelCardActiveFragmentBinding.floatingBottomButton.root
        // The background is applied before the text color. primaryButton100 is then laid over the
        // themed background, so those two colors must contrast.
        registrationBottomFloatingButton.applyMainThemeButtonBackground(uiParams)
        registrationBottomFloatingButton.applyTextColor(uiParams.primaryButton100)


    }
}
