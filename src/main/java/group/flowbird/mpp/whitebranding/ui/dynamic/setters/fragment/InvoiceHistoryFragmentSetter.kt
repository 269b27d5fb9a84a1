/*
 * Colors the invoice history screen: the texts shown when there are no invoices, the settings
 * banner, and the list background. The banner body uses warning100 for both its text and its
 * border stroke.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import androidx.viewbinding.ViewBinding

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.InvoiceHistoryFragmentBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceHistoryFragmentSetter : FragmentUiParamsBehaviour {
    override fun setParams(binding: ViewBinding?, uiParams: UiParams) {
        (binding as InvoiceHistoryFragmentBinding).apply {
            noInvoicesContainer.apply {
                tvNoResultsTitle.applyTextColor(uiParams)
                tvNoResultsMessage.applyTextColor(uiParams)
            }

            invoiceHistoryBannerView.invoiceBannerSettingsContainer.setBackgroundColor(uiParams.white100)
            invoiceHistoryBannerView.invoiceBannerSettingsBody.applyTextColor(uiParams.warning100)
            (invoiceHistoryBannerView.invoiceBannerSettingsBody.background as GradientDrawable).setStroke(
                invoiceHistoryBannerView.invoiceBannerSettingsBody.resources.getDimensionPixelSize(R.dimen.draw_view_border_width),
                uiParams.warning100)
            // The list is made transparent, so whatever lies behind it shows through.
            recyclerView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
