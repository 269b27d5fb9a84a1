/*
 * Ticket history list screen built on BaseHistoryListFragment. It supplies no item decoration,
 * inflates each row from the layout resource passed in as the view type, and wraps that row in a
 * view holder that adds nothing to the base holder. It also names the screen for tracking and
 * points details navigation at TicketDetailsFragment.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.utils.RecyclerItemDecoration

class HistoryListFragment : BaseHistoryListFragment() {

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractPagingRecyclerFragment<HistoryJson>.ViewHolder = HistoryElementViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(
            viewType,
            parent,
            false
        )
    )

    override val trackScreenNameResId: Int get() = R.string.flf_ticket_screen_ticketHistoryScreen_view

    override val detailsFragmentClassName get() = TicketDetailsFragment::class.java.canonicalName

    inner class HistoryElementViewHolder(view: View) : BaseHistoryElementViewHolder(view) {

    }
}
