/*
 * Parcelable contract for a parsed order; only status is non-null, and every other field may be
 * absent.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

interface BaseOrderJson : Parcelable {
    val uuid: String?
    val channel: String?
    val id: String?
    val status: String
    val ticketResponse: BaseTicketResponse?
    val transactions: List<TransactionJson>?
}
