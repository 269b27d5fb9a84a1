/*
 * Themes the add-vehicle form: the category picker icons, three checkboxes and the floating bottom
 * button.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.content.res.ColorStateList
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.AddVehicleFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class AddVehicleFragmentSetter: FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as? AddVehicleFragmentBinding)?.apply {

            // ColorStateList.valueOf gives the start icon one tint for every view state.
            vehicleCategoryPickerRoot.setStartIconTintList(ColorStateList.valueOf(uiParams.primaryIcon100))
            // The end icon drawable may be absent, and then no tint is applied.
            vehicleCategoryPickerRoot.endIconDrawable?.apply {
                applyTintColorOnDrawable(uiParams.secondaryIcon100)
            }
            // All three checkboxes share primary100, black30 and black100, whereas the add direct
            // debit form passes black20 instead of black30.
            externalTicketNotificationCheckBox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)

            defaultCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
            saveCheckbox.applyColorOnCheckBox(uiParams.primary100, uiParams.black30, uiParams.black100)
            floatingBottomButton.root.applyMainThemeButtonBackground(uiParams)
            floatingBottomButton.root.applyTextColor(uiParams.primaryButton100)
        }
    }
}
