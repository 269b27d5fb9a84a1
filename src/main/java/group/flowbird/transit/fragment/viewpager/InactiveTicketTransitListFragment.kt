/*
 * Lists the user's inactive tickets and lets the user activate one after confirming. Once the view
 * exists, the fragment subscribes to model live data tied to the view lifecycle. A refresh-needed
 * signal starts the spinner, while ticket lists, empty results and errors stop it, and each new
 * list is pushed into the adapter. Swipe-to-refresh asks the model to reload, and a failed
 * activation shows an alert with the translated error. Each row's holder either opens the details
 * screen with the product's JSON or starts activation from its action text.
 */
package group.flowbird.transit.fragment.viewpager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.InactiveDetailsTicketFragment
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.fragment.dialog.ConfirmTicketActivation
import group.flowbird.transit.utils.getAdditionalAmountInfo

class InactiveTicketTransitListFragment : AllTicketsTransitAbstractFragment() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransitAbstractRecyclerViewFragment.ViewHolder =
        InactiveTicketTransitViewHolder(layoutInflater.inflate(R.layout.in_progress_inactive, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The subscriptions run after the base setup and are bound to viewLifecycleOwner, so they
        // stop when the view is destroyed and are made again when it is recreated.
        observeAll()

        swipeRefresh?.setOnRefreshListener {
            model.updateData()
        }
    }

    private fun observeAll() {
        observeUpdateNeeded()
        observeError()
        observeInactiveTickets()
        observeEmptyList()
        observeFailedActivation()
    }

    private fun observeEmptyList() {
        model.observeEmptyList.observe(viewLifecycleOwner) {
            stopRefreshing()
        }
    }

    private fun observeError() {
        model.getError.observe(viewLifecycleOwner) {
            // Passes whether the adapter already holds rows, so an error after a successful load
            // still reports the list as non-empty.
            stopRefreshing(adapter.items.isNotEmpty())
            showTransitError(it)
        }
    }

    private fun observeFailedActivation() {
        model.observeFailedActivateTicket.observe(viewLifecycleOwner) {
            showAlertDialog(getTranslatedString(R.string.FFB_00414), transitErrorGenerator.getError(it))
        }
    }

    private fun observeInactiveTickets() {
        model.observeInactiveTicketsList.observe(viewLifecycleOwner) { list ->
            stopRefreshing(list.isNotEmpty())
            adapter.setItems(list)
        }
    }

    private fun observeUpdateNeeded() {
        model.necessaryToUpdateView.observe(viewLifecycleOwner) {
            startRefreshing()
        }
    }

    /**
     * A null action means a tap on the whole row does nothing; the holder wires its own buttons
     * instead.
     */
    override val onClickAction: ((position: Int) -> Unit)?
        get() = null

    // Asks the user for confirmation before activating the ticket
    private fun activateTicket(ticket: BoughtProduct) {
        // The context is cast to AbstractActivity, so the fragment must be hosted by one; the
        // product is activated only when the dialog returns true.
        ConfirmTicketActivation.open(context as AbstractActivity, uiParams) {
            if (it) {
                model.activateProduct(ticket)
            }
        }
    }

    override val noResultTextId: Int
        get() = R.string.FFB_00663

    override val buttonTextId: Int
        get() = R.string.FFB_00441

    inner class InactiveTicketTransitViewHolder(itemView: View) : TransitAbstractRecyclerViewFragment.ViewHolder(itemView) {
        private val icon = itemView.findViewById<ImageView>(R.id.tickets_tab_list_el_image)
        private val title = itemView.findViewById<TextView>(R.id.tickets_tab_list_el_title)
        private val actionText = itemView.findViewById<TextView>(R.id.tickets_tab_list_el_description)
        private val additionalInfo = itemView.findViewById<TextView>(R.id.in_progress_cv_right_top_text)

        init {
            // Only the see-more card and the action text respond to taps, not the row itself.
            itemView.setOnClickListener(null)
            itemView.findViewById<CardView>(R.id.tickets_tab_list_el_see_more).setOnClickListener {
                // The item at adapterPosition is read when the tap happens and cast to
                // BoughtProduct, so the adapter must hold only BoughtProduct items at that point.
                screenManager?.goToFragment(
                    InactiveDetailsTicketFragment::class.java.canonicalName,
                    Bundle().apply { putString("product", (adapter.getItem(adapterPosition) as BoughtProduct).jsonDataAsString) }
                )
            }
            // Colours and the action label are set once per holder because they do not depend on
            // the bound item.
            title.applyTextColor(uiParams.black100)
            actionText.text = getTranslatedString(R.string.FFB_00407)
            actionText.applyTextColor(uiParams.tertiaryButton100)
            additionalInfo.applyTextColor(uiParams.black50)
        }

        @SuppressLint("SetTextI18n")
        override fun updateUI(position: Int) {
            // A row whose item is null or is not a BoughtProduct keeps whatever it showed before.
            adapter.getItem(position)?.let { item ->
                if (item is BoughtProduct) {
                    val info = item.getAdditionalAmountInfo()

                    // For example, info of ("2", "zones") shows "2 zones" in the corner text and
                    // limits the title to one line.
                    info?.let {
                        additionalInfo.visibility = View.VISIBLE
                        additionalInfo.text = "${info.first} ${info.second}"
                        title.setSingleLine(true)
                    } ?: run {
                        // With no extra info, the corner text is hidden and the title may wrap.
                        additionalInfo.visibility = View.GONE
                        title.setSingleLine(false)
                    }

                    Glide.with(icon.context)
                        .load(item.dataBlockInfo?.imageBig)
                        .into(icon)

                    title.text = item.dataBlockInfo?.label

                    // The listener is replaced on each bind, so a recycled holder activates the
                    // item it currently shows.
                    actionText.setOnClickListener {
                        activateTicket(item)
                    }
                }
            }
        }
    }
}
