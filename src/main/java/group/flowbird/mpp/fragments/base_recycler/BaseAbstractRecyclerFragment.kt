package group.flowbird.mpp.fragments.base_recycler

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.utils.RecyclerItemDecoration

/**
 * Base of the list screens: finds the RecyclerView and the optional SwipeRefreshLayout in the
 * layout of initViewBinding, gives the list its layout manager, divider and background, and hides
 * the floating button while the list scrolls down.
 */
abstract class BaseAbstractRecyclerFragment : TicketActionFragment() {

    protected lateinit var recyclerView: RecyclerView

    protected var swipeRefresh: SwipeRefreshLayout? = null

    /**
     * Start padding of the dividers of rows without an icon.
     */
    protected val itemDecorationPadding: Float
        get() = resources.getDimension(R.dimen.default_keyline)

    /**
     * Start padding of the dividers of rows that begin with an icon, so the line starts after it.
     */
    protected val itemDecorationPaddingWithIcon: Float
        get() = resources.getDimension(R.dimen.data_container_divider_marginLeft_and_icon)

    /**
     * The divider drawn between rows, or null for none.
     */
    abstract fun getItemDecoration(context: Context): RecyclerItemDecoration?

    abstract fun getItemViewType(position: Int): Int

    /**
     * Background colour of the list; null keeps the layout's background.
     */
    protected open fun getRecyclerBGColor(): Int? = null

    /**
     * Button shown over the list; it hides while the list scrolls down and comes back on scroll up.
     */
    protected open val floatingButton: FloatingActionButton?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView) ?: view.findViewById(R.id.recycler_view) ?: view.findViewById(R.id.rv_rate_plan)
        swipeRefresh = view.findViewById(R.id.swipeRefresh) ?: view.findViewById(R.id.swipe_refresh)

        recyclerView.layoutManager = LinearLayoutManager(view.context)
        getItemDecoration(view.context)?.let { recyclerView.addItemDecoration(it) }
        getRecyclerBGColor()?.let { recyclerView.setBackgroundColor(it) }

        floatingButton?.let { button ->
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0) button.hide() else if (dy < 0) button.show()
                }
            })
        }
    }

    /**
     * Shows or stops the swipe-refresh indicator; does nothing when the layout has none.
     */
    fun isRefreshing(isRefreshing: Boolean) {
        swipeRefresh?.isRefreshing = isRefreshing
    }

    /**
     * Moves a row; the adapter is told so the row animates to its new place.
     */
    protected open fun swapItems(fromPosition: Int, toPosition: Int) {
        recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
    }
}
