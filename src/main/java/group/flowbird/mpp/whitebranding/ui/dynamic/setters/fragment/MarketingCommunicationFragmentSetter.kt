/*
 * Colors the marketing consent screen. Both opt-in check boxes get the same three colors, and the
 * included button takes the primary button styles.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment


import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.MarketingCommunicationFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyPrimaryButtonStyles

class MarketingCommunicationFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // These locals follow the order applyColorOnCheckBox expects: the checked icon is
        // primary100, the unchecked icon is black30, and the text is black100.
        val secondaryText = uiParams.black100
        val checkedIcon = uiParams.primary100
        val uncheckedIcon = uiParams.black30
        (binding as MarketingCommunicationFragmentBinding).apply {
            // Both boxes get the same three values, so the news and promo options look alike.
            checkBoxLatestNews.applyColorOnCheckBox(checkedIcon, uncheckedIcon, secondaryText)
            checkBoxLatestPromo.applyColorOnCheckBox(checkedIcon, uncheckedIcon, secondaryText)
            // The button is an included layout; its root takes the main action button style.
            button.root.applyPrimaryButtonStyles(uiParams)

        }
    }
}
