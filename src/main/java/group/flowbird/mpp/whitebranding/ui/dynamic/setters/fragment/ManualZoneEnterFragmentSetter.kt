/*
 * Styles the manual zone entry screen. The container is white100, the divider black20, and the
 * input text black100, with a lighter black50 hint and info icon. The floating bottom button takes
 * the main theme colors.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.ManualZoneEnterFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class ManualZoneEnterFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as ManualZoneEnterFragmentBinding).apply {
            manualZoneContainer.setBackgroundColorForView(uiParams.white100)
            // dividerZoneCode and floatingBottomButton are included layouts, so it is their root
            // view that gets colored.
            dividerZoneCode.root.setBackgroundColorForView(uiParams.black20)
            zoneCodeEditText.applyTextColor( uiParams.black100)
            zoneCodeEditText.setHintTextColor(uiParams.black50)
            zoneCodeInfo.applyTintColorOnImageView( uiParams.black50)
            // also runs both calls on the same root view, so the background and the text color
            // land on one view.
            floatingBottomButton.root.also {
                it.applyMainThemeButtonBackground(uiParams)
                it.applyTextColor(uiParams.primaryButton100)
            }
        }
    }
}
