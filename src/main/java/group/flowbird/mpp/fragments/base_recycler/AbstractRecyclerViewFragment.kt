package group.flowbird.mpp.fragments.base_recycler

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * List screen over an in-memory list of T: subclasses create the view holders, the adapter keeps the
 * items, and a click on a row calls getOnClickAction with its position.
 */
abstract class AbstractRecyclerViewFragment<T> : BaseAbstractRecyclerFragment() {

    /**
     * Rows that can tell whether a new version of themselves shows the same content, so setItems
     * only redraws the rows that changed.
     */
    interface RecyclerItemEntity {
        fun <T> contentsTheSame(newItem: T): Boolean
    }

    protected val adapter = RecyclerAdapter()

    /**
     * Called with the position of the clicked row; null leaves the rows without a click listener.
     */
    open fun getOnClickAction(): ((Int) -> Unit)? = null

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
    }

    override fun swapItems(fromPosition: Int, toPosition: Int) {
        Collections.swap(adapter.items, fromPosition, toPosition)
        super.swapItems(fromPosition, toPosition)
    }

    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            getOnClickAction()?.let { action ->
                itemView.setOnClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) action(position)
                }
            }
        }

        abstract fun updateUI(position: Int)
    }

    inner class RecyclerAdapter : RecyclerView.Adapter<ViewHolder>() {

        private var list: MutableList<T> = ArrayList()

        @set:JvmName("itemsValue")
        var items: MutableList<T>
            get() = list
            set(value) {
                list = value
                notifyDataSetChanged()
            }

        /**
         * Items checked for deletion while the list is in selection mode.
         */
        val deleteSet: MutableSet<T> = LinkedHashSet()

        /**
         * False while rows are being selected for deletion; leaving that mode clears the selection.
         */
        var isNormalMode = true
            set(value) {
                field = value
                if (value) deleteSet.clear()
                notifyDataSetChanged()
            }

        fun getItemByIndex(index: Int): T? = items.getOrNull(index)

        fun getItem(position: Int): T? = items.getOrNull(position)

        /**
         * Replaces the items; only the rows whose content changed are redrawn. Null empties the
         * list.
         */
        fun setItems(newItems: List<T>?) {
            val oldItems = items
            val newList: MutableList<T> = newItems?.let { ArrayList(it) } ?: ArrayList()
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = oldItems.size
                override fun getNewListSize() = newList.size
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldItems[oldItemPosition] == newList[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldItems[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    return (oldItem as? RecyclerItemEntity)?.contentsTheSame(newItem) ?: (oldItem == newItem)
                }
            })
            list = newList
            diff.dispatchUpdatesTo(this)
        }

        fun addItem(item: T) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }

        fun addItems(newItems: List<T>) {
            val start = items.size
            items.addAll(newItems)
            notifyItemRangeInserted(start, newItems.size)
        }

        fun removeItems(oldItems: List<T>) {
            // A copy, so the list itself can be passed to empty the adapter.
            val toRemove = ArrayList(oldItems)
            items.removeAll(toRemove)
            deleteSet.removeAll(toRemove.toSet())
            notifyDataSetChanged()
        }

        fun clear() {
            items.clear()
            deleteSet.clear()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            this@AbstractRecyclerViewFragment.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.updateUI(position)
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int =
            this@AbstractRecyclerViewFragment.getItemViewType(position)
    }
}
