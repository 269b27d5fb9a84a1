/*
 * Styles the add-vehicle step screen, which nests several sub-layouts: a header, an add-vehicle
 * container, a selected-vehicle item with a warning label, and a save button. Each block is
 * handled inside its own apply scope, so view names resolve against that sub-binding. The cast is
 * unchecked, so the binding must be a FragmentAddVehicleStepBinding.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.databinding.FragmentAddVehicleStepBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextStyle

class AddVehicleStepFragmentSetter : FragmentUiParamsBehaviour{
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as FragmentAddVehicleStepBinding).apply {
            gasHeaderLayout.apply {
                headerText.applyTextColor(uiParams)
                headerMessageTextView.applyTextColor(uiParams)
            }
            addVehicleContainer.apply {
                // The inner container's root is made transparent, so the outer screen background
                // shows through it.
                root.setBackgroundColor(Color.TRANSPARENT)
                floatingBottomButton.root.apply {
                    applyMainThemeButtonBackground(uiParams)
                    applyTextColor(uiParams.primaryButton100)
                }
            }

            // The car and check icons share primaryIcon100, and the warning label's title, body
            // and container tint all use warning100.
            itemVehicleContainer.apply {
                itemVehicle.setBackgroundColor(uiParams.white100)
                ivVehicleCar.applyTintColorOnImageView(uiParams.primaryIcon100)
                ivVehicleCheck.applyTintColorOnImageView(uiParams.primaryIcon100)
                tvVehiclePlate.applyTextColor(uiParams)
                // tvVehicleLabel takes the body text style.
                tvVehicleLabel.applyTextStyle(uiParams)
                infoLabelTitle.applyTextColor(uiParams.warning100)
                infoLabelBody.applyTextColor(uiParams.warning100)
                // The container may have no background drawable, and in that case the tint is
                // skipped.
                infoLabelContainer.background?.applyTintColorOnDrawable(uiParams.warning100)
            }

            saveButton.root.apply {
                applyMainThemeButtonBackground(uiParams)
                applyTextColor(uiParams.primaryButton100)
            }
        }
    }
}
