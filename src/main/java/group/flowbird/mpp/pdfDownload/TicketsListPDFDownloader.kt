/*
 * Downloads a PDF of a ticket list page, merging the caller's search filters with paging values
 * before they reach the parent downloader.
 */
package group.flowbird.mpp.pdfDownload

import android.content.Context
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class TicketsListPDFDownloader(
    context: Context,
    uiParams: UiParams,
    customer: CustomerModel,
    page: Int,
    count: Int,
    searchParams: Map<String, String>
) : AbstractTicketPdfDownloader(
    context,
    uiParams,
    customer,
    buildSearchParams(page, count, searchParams)
) {
    /**
     * Kept in the companion so it can be called while building the superclass constructor
     * arguments, before an instance exists.
     */
    companion object {

        private fun buildSearchParams(
            page: Int,
            count: Int,
            searchParams: Map<String, String>
        ): Map<String, String> {
            val result = searchParams.toMutableMap()
            // Paging is added last and overrides equal keys: {"status":"x","page":"9"} with page
            // 2, count 20 gives {"status":"x","page":"2","count":"20"}.
            result.putAll(
                mapOf(
                    "page" to page.toString(),
                    "count" to count.toString()
                )
            )
            return result
        }
    }
}
