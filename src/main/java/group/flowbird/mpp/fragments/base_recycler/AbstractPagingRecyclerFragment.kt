package group.flowbird.mpp.fragments.base_recycler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R

/**
 * List screen over a paged list (Paging 2): subclasses build the Listing from their data source
 * factory, and the adapter adds a last row with the progress or the retry button while a page
 * loads or after it failed. Swipe-refresh calls the listing's refresh.
 */
abstract class AbstractPagingRecyclerFragment<T> : BaseAbstractRecyclerFragment() {

    companion object {
        private const val DEFAULT_PAGE_SIZE = 10

        @JvmStatic
        fun <T> onPagedListChanged(fragment: AbstractPagingRecyclerFragment<T>, pagedList: PagedList<T>?) {
            fragment.pagingAdapter.submitList(pagedList)
        }

        @JvmStatic
        fun <T> onNetworkStateChanged(fragment: AbstractPagingRecyclerFragment<T>, networkState: NetworkState?) {
            fragment.pagingAdapter.setNetworkState(networkState)
        }

        /**
         * State of the first load: the swipe-refresh indicator shows while it runs.
         */
        @JvmStatic
        fun <T> dispatchNetworkState(fragment: AbstractPagingRecyclerFragment<T>, networkState: NetworkState?) {
            fragment.isRefreshing(networkState == NetworkState.LOADING)
        }
    }

    protected var listing: Listing<T>? = null

    protected val pagingAdapter: PagingAdapter by lazy { PagingAdapter(getDiffUtilCallback()) }

    /**
     * Reloads the list from its first page.
     */
    protected val refreshData: () -> Unit = { listing?.refresh?.invoke() }

    abstract fun getDiffUtilCallback(): DiffUtil.ItemCallback<T>

    abstract fun initPagedListBuilder(config: PagedList.Config): Listing<T>

    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    open fun initPagedListConfig(): PagedList.Config = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(DEFAULT_PAGE_SIZE)
        .setInitialLoadSizeHint(DEFAULT_PAGE_SIZE)
        .build()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = pagingAdapter
        listing = initPagedListBuilder(initPagedListConfig())
        swipeRefresh?.setOnRefreshListener { refreshData() }
        initObserver()
    }

    /**
     * Follows the listing: the paged list goes to the adapter, the page state to the last row and
     * the first-load state to the swipe-refresh indicator.
     */
    protected open fun initObserver() {
        val listing = listing ?: return
        listing.pagedList.observe(viewLifecycleOwner) { onPagedListChanged(this, it) }
        listing.networkState.observe(viewLifecycleOwner) { onNetworkStateChanged(this, it) }
        listing.initialLoad?.observe(viewLifecycleOwner) { dispatchNetworkState(this, it) }
    }

    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    pagingAdapter.getItemByPosition(position)?.let { item -> getOnClickAction()?.invoke(item) }
                }
            }
        }

        /**
         * Called with the row's item and the one before it (null on the first row).
         */
        abstract fun updateUI(prevItem: T?, item: T?)

        open fun getOnClickAction(): ((T) -> Unit)? = null
    }

    /**
     * Last row while a page loads (progress) or after it failed (message and retry button).
     */
    private inner class NetworkStateViewHolder(view: View) : ViewHolder(view) {
        private val progressBar: ProgressBar? = view.findViewById(R.id.progress_bar)
        private val errorMsg: TextView? = view.findViewById(R.id.errorMsg)
        private val retryButton: Button? = view.findViewById(R.id.retryButton)

        init {
            itemView.setOnClickListener(null)
            retryButton?.setOnClickListener { listing?.retry?.invoke() }
        }

        fun bind(networkState: NetworkState?) {
            progressBar?.visibility = if (networkState?.status == NetworkState.Status.RUNNING) View.VISIBLE else View.GONE
            val failed = networkState?.status == NetworkState.Status.FAILED
            retryButton?.visibility = if (failed) View.VISIBLE else View.GONE
            retryButton?.text = getTranslatedString(R.string.retry_button_text)
            errorMsg?.visibility = if (failed && networkState?.msg != null) View.VISIBLE else View.GONE
            errorMsg?.text = networkState?.msg
        }

        override fun updateUI(prevItem: T?, item: T?) {
            bind(pagingAdapter.networkState)
        }
    }

    inner class PagingAdapter(diffCallback: DiffUtil.ItemCallback<T>) :
        PagedListAdapter<T, ViewHolder>(diffCallback) {

        var networkState: NetworkState? = null
            private set

        /**
         * True while the last row shows the page state instead of an item.
         */
        fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED

        fun getItemByPosition(position: Int): T? =
            if (position in 0 until super.getItemCount()) getItem(position) else null

        fun setNetworkState(newNetworkState: NetworkState?) {
            val previousState = networkState
            val hadExtraRow = hasExtraRow()
            networkState = newNetworkState
            val hasExtraRow = hasExtraRow()
            if (hadExtraRow != hasExtraRow) {
                if (hadExtraRow) {
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (hasExtraRow && previousState != newNetworkState) {
                notifyItemChanged(itemCount - 1)
            }
        }

        override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0

        override fun getItemViewType(position: Int): Int =
            if (hasExtraRow() && position == itemCount - 1) {
                R.layout.network_state_item
            } else {
                this@AbstractPagingRecyclerFragment.getItemViewType(position)
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            if (viewType == R.layout.network_state_item) {
                NetworkStateViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
            } else {
                this@AbstractPagingRecyclerFragment.onCreateViewHolder(parent, viewType)
            }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The state row ignores the items and shows networkState.
            holder.updateUI(getItemByPosition(position - 1), getItemByPosition(position))
        }
    }
}
