/*
 * Closed base for in-progress list rows, each carrying its layout id.
 */
package group.flowbird.transit.fragment.viewpager

sealed class InProgressTicketViewData(val itemLayout: Int)
