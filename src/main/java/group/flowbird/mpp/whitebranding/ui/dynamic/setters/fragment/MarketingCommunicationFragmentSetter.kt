package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import buttonstyling.BooleanBuilderAppender

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.MarketingCommunicationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox

class MarketingCommunicationFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Read once and shared by both checkboxes: primary100 when checked, black30 when
        // unchecked, black100 for the label.
        val secondaryText = uiParams.black100
        val checkedIcon = uiParams.primary100
        val uncheckedIcon = uiParams.black30
        (binding as MarketingCommunicationFragmentBinding).apply {
            checkBoxLatestNews.applyColorOnCheckBox(checkedIcon, uncheckedIcon, secondaryText)
            checkBoxLatestPromo.applyColorOnCheckBox(checkedIcon, uncheckedIcon, secondaryText)
            // The button is an included layout; its root fills every view slot, with an empty key.
            BooleanBuilderAppender.styleButton(button.root, "", uiParams, button.root, button.root)

        }
    }
}
