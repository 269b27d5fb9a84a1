/*
 * Applies brand colors to the ticket history search form. The search button gets the main theme
 * background with primaryButton100 text, the three pick fields share primary100, and the picker
 * container is filled with white100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.FragmentHistoryTicketSearchBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class HistoryTicketSearchFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        // Read once into a local so that all three pick fields below get the same value.
        val color = uiParams.primary100
        (binding as FragmentHistoryTicketSearchBinding).apply {
            searchButton.applyMainThemeButtonBackground(uiParams)
            searchButton.applyTextColor( uiParams.primaryButton100)
            cityPickField.setColor(color)
            cardPickField.setColor(color)
            kindPickField.setColor(color)
            pickerContainer.setBackgroundColor(uiParams.white100)
        }
    }
}
