/*
 * Downloads the PDF of one fine by passing its id as the only request parameter, plus the more_fps
 * string as an extra argument; unlike the ticket downloaders, the customer may be null.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class FinePdfDownloader(context: Context, uiParams: UiParams, customer: CustomerModel?, ticketId: String) :
    AbstractTicketPdfDownloader(
        context,
        uiParams,
        customer,
        mapOf("id" to ticketId),
        context.getString(R.string.more_fps)
    )
