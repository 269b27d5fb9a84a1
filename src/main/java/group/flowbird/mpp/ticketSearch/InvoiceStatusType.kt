/*
 * Invoice statuses, each tied to the string resource of its label. The pick fields look this id up
 * in translations to show the status.
 */
package group.flowbird.mpp.ticketSearch

import group.flowbird.mpp.R

enum class InvoiceStatusType(val nameResId: Int) {
	INVOICED(R.string.k_AppLabel_InvoiceStatus_Invoiced),
	PAID(R.string.k_AppLabel_InvoiceStatus_Paid),
	PARTIAL_PAID(R.string.k_AppLabel_InvoiceStatus_PartialPaid),
	NOT_PAID(R.string.k_AppLabel_InvoiceStatus_NotPaid),
	CANCELED(R.string.k_AppLabel_InvoiceStatus_Canceled),
	WRITE_OFF(R.string.k_AppLabel_InvoiceStatus_WriteOff),
	CREDITED(R.string.k_AppLabel_InvoiceStatus_Crediting)
}
