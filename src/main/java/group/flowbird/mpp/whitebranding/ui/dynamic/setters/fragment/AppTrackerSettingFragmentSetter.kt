/*
 * Styles the app-tracker consent screen: three checkboxes with the same colour triple, plus one
 * main-theme button.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AppTrackerSettingFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class AppTrackerSettingFragmentSetter : FragmentUiParamsBehaviour{
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Inside uiParams.apply, the three colours are read once into locals and reused for every
        // checkbox.
        uiParams.apply {
            val colorPrimary100 = primary100
            val colorBlack30 = black30
            val colorBlack100 = black100
            (binding as AppTrackerSettingFragmentBinding).apply {
                checkBoxEssential.applyColorOnCheckBox(colorPrimary100, colorBlack30 , colorBlack100)
                checkBoxTrackers.applyColorOnCheckBox(colorPrimary100, colorBlack30 , colorBlack100)
                checkBoxAnalytical.applyColorOnCheckBox(colorPrimary100, colorBlack30 , colorBlack100)
                // The button text uses primaryButton100 on top of the main-theme background.
                button.applyMainThemeButtonBackground(uiParams)
                button.applyTextColor(uiParams.primaryButton100)
            }
        }
    }
}
