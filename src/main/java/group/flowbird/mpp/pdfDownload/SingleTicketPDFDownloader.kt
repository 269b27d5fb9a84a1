/*
 * Downloads the PDF of one ticket, sending only its id as the request parameter and using the
 * parent's default for everything else.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class SingleTicketPDFDownloader(context: Context, uiParams: UiParams, customer: CustomerModel, ticketId: String) :
    AbstractTicketPdfDownloader(
        context, uiParams,
        customer, mapOf("id" to ticketId)
    )
