/*
 * Search categories, each pairing a display string resource with a fixed string code held in
 * reqVal.
 */
package group.flowbird.mpp.ticketSearch

import androidx.annotation.StringRes
import group.flowbird.mpp.R

enum class OrderKind (@StringRes val nameResId: Int, val reqVal: String) {
TICKET(R.string.search_ticket, "parkingTicket"),
TICKET_BY_POS(R.string.ticket_by_pos, "meter"),
TICKET_BY_APP(R.string.ticket_by_app, "digital"),
FINE(R.string.search_parkingFines, "fine")
}
