/*
 * Gives fragments shared ticket-PDF helpers: starting a single-ticket PDF download and showing the
 * download menu item only when uiParams enables PDF export.
 */
package group.flowbird.mpp.fragments

import android.view.Menu
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.pdfDownload.SingleTicketPDFDownloader

abstract class BaseDownloadPdfFragment : ScreenTrackAbstractFragment() {

    /**
     * Skips the download silently when the fragment has no context or customer is null.
     */
    protected open fun downloadTicketPDF(customer: CustomerModel?, ticketId: String) {
        context?.let {
            customer?.let { customer ->
                SingleTicketPDFDownloader(it, uiParams, customer, ticketId).downloadPDF()
            }
        }
    }

    protected open fun setPDFOptionVisibility(menu: Menu) {
        menu.findItem(R.id.action_download_pdf)?.let {
            if (uiParams.isPDFExportEnabled) {
                it.isVisible = true
            } else {
                it.isVisible = false
            }
        }
    }

}
