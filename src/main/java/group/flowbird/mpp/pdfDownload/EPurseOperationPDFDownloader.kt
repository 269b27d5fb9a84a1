/*
 * Builds the PDF share intent for e-purse operations: it lets the parent downloader fill the
 * intent first, then adds an e-purse subject and body text from string resources.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import android.content.Intent
import android.net.Uri
import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class EPurseOperationPDFDownloader(context: Context, uiParams: UiParams, customer: CustomerModel, params: Map<String, String>) :
    AbstractTicketPdfDownloader(context, uiParams, customer, params) {

    override fun getIntent(sendIntent: Intent, uri: Uri?): Intent {
        // The parent fills sendIntent in place first, and the same object is returned after the
        // extras are added.
        super.getIntent(sendIntent, uri)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.epurse_opperation_pdf_subject))
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.epurse_opperation_pdf_text))
        return sendIntent
    }
}
