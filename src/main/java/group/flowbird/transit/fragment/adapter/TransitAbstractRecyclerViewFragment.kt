/*
 * Base fragment that puts one adapter on the inherited recyclerView once its view is created. The
 * fragment supplies view holders and view types to the adapter. The adapter keeps an untyped item
 * list, and subclasses reach it through the protected adapter property. They change the list with
 * add, remove, set or diff-based submit methods, each of which notifies the RecyclerView. Binding
 * passes only the position to the holder's updateUI, or a Bundle payload's time values to
 * updateTime.
 */
package group.flowbird.transit.fragment.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.fragments.base_recycler.BaseAbstractRecyclerFragment
import group.flowbird.transit.fragment.viewpager.BoughtProductDiffUtil
import group.flowbird.transit.fragment.viewpager.InProgressTicketViewData

abstract class TransitAbstractRecyclerViewFragment: BaseAbstractRecyclerFragment() {

    private val ticketTransitAdapter = TicketTransitAdapter()

    /**
     * Every holder implements this; updateTime does nothing unless a holder overrides it.
     */
    interface Updating {
        fun updateUI(position: Int)
        fun updateTime(fullTime: Int, restTime: Int) = Unit
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view), Updating


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = ticketTransitAdapter
    }

    abstract val onClickAction: ((position: Int) -> Unit)?

    protected val adapter: TicketTransitAdapter
        get() = ticketTransitAdapter

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder



    inner class TicketTransitAdapter : RecyclerView.Adapter<ViewHolder>() {

        val items = ArrayList<Any?>()

        /**
         * Swaps contents in place without notifying; a null list leaves it empty, so callers must
         * notify afterwards.
         */
        private fun replaceItems(newList: List<Any?>?) {
            items.clear()
            if (newList != null) {
                items.addAll(newList)
            }
        }

        fun addItem(item: Any) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }

        fun addItems(newItems: List<Any>) {
            // Size is captured before adding: with 3 items and 2 new ones, positions 3 and 4 are
            // reported inserted.
            val curSize = itemCount
            items.addAll(newItems)
            notifyItemRangeInserted(curSize, newItems.size)
            notifyDataSetChanged()
        }

        /**
         * Out-of-range positions, such as -1, return null instead of throwing.
         */
        fun getItem(position: Int): Any? =
            if (position in 0 until adapter.itemCount) items[position] else null

        fun removeItem(item: Any) {
            // The index is read before removal so the notification names the old slot; only the
            // first equal element is removed.
            val itemIndex = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(itemIndex)
        }

        fun removeItems(newItems: List<Any?>) {
            // Every element equal to one in newItems goes, duplicates included, and a full refresh
            // is signalled because removed positions are not tracked.
            items.removeAll { it in newItems }
            notifyDataSetChanged()
        }

        fun setItems(newItems: List<Any>?) {
            replaceItems(newItems)
            notifyDataSetChanged()
        }

        // Both the current and the new list are expected to hold InProgressTicketViewData
        fun submitPairList(newList: List<Any>, func: (Int) -> String) {
            // The diff compares the old items with newList before they are swapped in, and updates
            // are dispatched first.
            val result = DiffUtil.calculateDiff(
                BoughtProductDiffUtil(
                    items as List<InProgressTicketViewData>,
                    newList as List<InProgressTicketViewData>,
                    func
                )
            )
            result.dispatchUpdatesTo(this)

            replaceItems(newList)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return this@TransitAbstractRecyclerViewFragment.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.updateUI(position)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // Positions outside the list are ignored. Without payloads a full bind runs. Otherwise
            // only the first payload is read, as a Bundle, and unless SKIP_UPDATE is true its
            // FULL_TIME and TIME_CURRENT values go to updateTime. Absent keys read as false and 0.
            if (position in 0 until itemCount) {
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                } else (payloads[0] as Bundle).run {
                    if (!getBoolean("SKIP_UPDATE")) holder.updateTime(
                        getInt("FULL_TIME"),
                        getInt("TIME_CURRENT")
                    )
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * This value reaches onCreateViewHolder as viewType.
         */
        override fun getItemViewType(position: Int): Int {
            return this@TransitAbstractRecyclerViewFragment.getItemViewType(position)
        }


    }
}
