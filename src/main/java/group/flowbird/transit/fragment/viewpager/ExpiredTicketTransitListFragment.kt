/*
 * Lists the user's expired tickets and keeps the list in step with the shared model. Once the view
 * exists, observers tied to the view lifecycle feed loaded tickets, removals, empty results,
 * loading signals and errors into the adapter and the refresh indicator. A swipe asks the model to
 * reload. Each row shows the ticket image, label and expiry date, and tapping a row opens the
 * details screen with that product.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.fragment.details.ExpiredDetailsTicketFragment
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.expiredUiDate

class ExpiredTicketTransitListFragment() : AllTicketsTransitAbstractFragment() {

    override val buttonTextId: Int?
        get() = R.string.resources_go_shopping

    override val noResultTextId: Int?
        get() = R.string.transit_ticket_expired_list_empty

    /**
     * No extra click action is supplied; rows handle their own taps in the view holder.
     */
    override val onClickAction: ((Int) -> Unit)?
        get() = null

    private fun observeModel() {
        observeUpdateAndLoading()
        observeError()
        observeTicketsList()
        observeEmptyList()
        observeRemoveExpiredIsSuccessful()
    }


    private fun observeError() {
        model.getError.observe(viewLifecycleOwner) { handleError(it) }
    }

    private fun observeRemoveExpiredIsSuccessful() {
        model.removeExpiredIsSuccessful.observe(viewLifecycleOwner) { removeTickets(it) }
    }

    private fun observeTicketsList() {
        model.observeAllExpiredTicketsList.observe(viewLifecycleOwner) { showTickets(it) }
    }

    private fun observeEmptyList() {
        model.observeEmptyList.observe(viewLifecycleOwner) { stopRefreshing() }
    }


    private fun showTickets(tickets: List<ExpiredProduct>) {
        // The flag tells stopRefreshing whether any tickets are present; here it is judged from
        // the incoming list before the adapter is filled.
        stopRefreshing(tickets.isNotEmpty())
        adapter.setItems(tickets)
    }

    private fun removeTickets(tickets: List<ExpiredProduct>) {
        // The emptiness check runs after the removal, so removing the last tickets reports an
        // empty list.
        adapter.removeItems(tickets)
        stopRefreshing(adapter.items.isNotEmpty())
    }

    private fun observeUpdateAndLoading() {
        model.necessaryToUpdateView.observe(viewLifecycleOwner) { startRefreshing() }
        // Any history-loading emission turns the refresh indicator on, whatever value it carries.
        model.loadingHistoryLiveData.observe(viewLifecycleOwner) { isRefreshing(true) }
    }

    private fun reloadData() {
        // A pull to refresh reloads both the model's data and the third-party history.
        model.updateData()
        model.thirdPartyHistory()
    }

    private fun handleError(error: ErrorType) {
        // Tickets already shown stay in place; only the refresh state and the error message
        // change.
        stopRefreshing(adapter.items.isNotEmpty())
        showTransitError(error)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitAbstractRecyclerViewFragment.ViewHolder {
        // Expired rows reuse the in-progress ticket row layout.
        val view = layoutInflater.inflate(R.layout.row_transit_inprogress_ticket, parent, false)
        return ExpiredTicketTransitViewHolder(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // registered again for each new view.
        observeModel()
        swipeRefresh?.setOnRefreshListener { reloadData() }
    }

    inner class ExpiredTicketTransitViewHolder(itemView: View) : TransitAbstractRecyclerViewFragment.ViewHolder(itemView) {

        private val imageView: ImageView = itemView.findViewById(R.id.ticket_image)
        private val titleView: TextView = itemView.findViewById(R.id.ticket_title)
        private val expiryView: TextView = itemView.findViewById(R.id.ticket_expiry_details)

        init {
            val card = itemView.findViewById<CardView>(R.id.item_view_container)
            titleView.applyTextColor(uiParams.black100)
            expiryView.applyTextColor(uiParams.black50)
            card.setOnClickListener {
                screenManager?.goToFragment(ExpiredDetailsTicketFragment::class.java.canonicalName, Bundle().apply {
                    // The position is read at tap time and the item is cast directly, so the row
                    // is expected to hold an ExpiredProduct.
                    putSerializable("product", adapter.getItem(adapterPosition) as ExpiredProduct)
                })
            }
        }

        override fun updateUI(position: Int) {
            // Rows that do not hold an ExpiredProduct keep whatever they showed before.
            val item = adapter.getItem(position) as? ExpiredProduct ?: return
            Glide.with(imageView.context).load(item.image).centerCrop().into(imageView)
            titleView.text = item.label

            // Without an attached context the expiry text is left unchanged. With an end date, the
            // text reads the translated expired word followed by the formatted date; with no end
            // date, or no date produced, it shows the word alone.
            context?.let {
                val expiredStr = getTranslatedString(R.string.core_expired)
                val date = item.endDate?.expiredUiDate(it)
                expiryView.text = if (date == null) expiredStr else "$expiredStr $date"
            }
        }
    }
}
