/*
 * Document types, each with a label resource and a fixed string value.
 */
package group.flowbird.mpp.ticketSearch

import group.flowbird.mpp.R

enum class DocumentType(val nameResId: Int, val value: String) {
	INVOICE(R.string.k_AppLabel_InvoiceDocument, "invoice"),
	CREDIT_NOTE(R.string.k_AppLabel_CreditNoteDocument, "creditMemo")
}
