/*
 * Colors the invoice history search form. The search button takes the main theme background with
 * primaryButton100 text, and the document type, issue date and status fields all take
 * secondaryIcon100.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.databinding.FragmentInvoiceHistorySearchBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceHistorySearchFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        uiParams.primary100
        (binding as FragmentInvoiceHistorySearchBinding).apply {
            searchButton.applyMainThemeButtonBackground(uiParams)
            searchButton.applyTextColor(uiParams.primaryButton100)
            // Unlike the ticket history search, which colors its fields with primary100, these
            // fields use secondaryIcon100.
            documentTypeInputField.setColor(uiParams.secondaryIcon100)
            issueDateInputField.setColor(uiParams.secondaryIcon100)
            statusInputField.setColor(uiParams.secondaryIcon100)
        }
    }
}
