/*
 * Shows a paged, searchable list of vehicles with swipe-to-refresh and scroll-driven loading,
 * leaving the adapter and view model to concrete subclasses. onViewCreated sets up the views, then
 * the LiveData observers, then requests the vehicle limit, then wires swipe-to-refresh. Paginate
 * calls onLoadMore as the list scrolls, which advances viewModel.page and asks the view model to
 * load. Results come back through the companion handlers, which submit the list, clear the loading
 * flag and store the limit. The loading and allItemsLoaded flags are shared between the Paginate
 * callbacks and those handlers and hold back duplicate requests.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ActionMode
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.paginate.Paginate
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.VehicleListBinding
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwipeToRefreshLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

abstract class VehicleListFragment : HeaderAbstractFragment(), Paginate.Callbacks {
    private fun setUpViews() {
        val binding: VehicleListBinding = vehicleBinding
        binding.toolbar.root.overflowIcon?.let {
            it.applyTintColorOnDrawable(
                uiParams.navBarActionColor
            )
        }
        (requireActivity() as AbstractActivity).setDefaultToolbar(binding.toolbar.root)
        binding.noVehiclesContainer.root
            .setBackgroundColorForView(uiParams.white100)
        binding.swipeRefresh
            .applyColorOnSwipeToRefreshLayout(uiParams.primary100)
        binding.rvVehicles.setBackgroundColor(uiParams.white100)
        binding.rvVehicles.addItemDecoration(itemDecoration)
        binding.rvVehicles.setAdapter(pagedListAdapter)
        // From here Paginate checks isLoading and hasLoadedAllItems before calling onLoadMore, so
        // the adapter is set on the list first.
        Paginate.with(binding.rvVehicles, this)
            .build()
    }

    private fun observeViewModel() {
        viewModel.pagedListLiveData
            .observe(viewLifecycleOwner) { handlePagedList(this, it) }
        viewModel.hasLoadedAllItems
            .observe(viewLifecycleOwner) { handleLoadFinished(this, it) }
        viewModel.limitOfVehicles
            .observe(viewLifecycleOwner) { handleVehicleLimit(this, it) }
        viewModel.isInitialLoad
            .observe(viewLifecycleOwner) { handleInitialLoad(this, it) }
    }

    /**
     * A new decoration is built on each read. The hairline's left inset is the card start margin
     * plus the separator padding plus the icon size, so it starts level with the text rather than
     * the icon; for example 16 + 8 + 24 px gives a 48 px inset.
     */
    private val itemDecoration: RecyclerItemDecoration
        get() {
            val paymentCardDistanceFromStart = resources.getDimension(
                R.dimen.vehicle_card_start_margin
            )
            val itemDecorationLeftMargin =
                paymentCardDistanceFromStart + resources.getDimension(R.dimen.list_item_separator_left_padding) + resources.getDimension(
                    R.dimen.vehicle_icon_size
                )
            return RecyclerItemDecoration(
                itemDecorationLeftMargin,
                0F,
                resources.getDimension(R.dimen.hairline),
                uiParams.black20
            )
        }

    /**
     * Allows adding while the limit is still null; otherwise compares the adapter's loaded item
     * count against it. With a limit of 3 and 3 items, 3 < 3 is false, so the popup is shown with
     * the limit formatted into its message, and false is returned.
     */
    protected fun addingNewVehicleAllowed(): Boolean {
        val isAllowed: Boolean = vehicleLimit?.let { pagedListAdapter.itemCount < it } ?: true
        if (!isAllowed) {
            val currentCustomer: CustomerModel? =
                flowbirdRepository.accountRepository.currentCustomer
            // Only PERSONAL customers get the personal wording; a null customer or any other
            // category gets the business text.
            val dialogStringId: Int =
                if (currentCustomer?.customerCategory === CustomerCategory.PERSONAL)
                    R.string.vf_add_vehicle_alert_personal
                else
                    R.string.vf_add_vehicle_alert_business
            val confirmationDialog: Popup = Popup(requireContext(), uiParams, R.string.title_error)
            val dialogMessage: String = String.format(
                confirmationDialog.getTranslatedString(dialogStringId),
                vehicleLimit
            )
            confirmationDialog.setMessage(dialogMessage)
            confirmationDialog.setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            displayDialog(confirmationDialog)
        }
        return isAllowed
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items from an earlier inflation from being duplicated when this
        // menu is added.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_vehicle_list, menu)
    }

    override fun onLoadMore() {
        // The flag stays set until handleLoadFinished clears it, so repeated scroll callbacks
        // start only one request.
        if (!loading) {
            loading = true
            with(viewModel) {
                // The current page is loaded and the counter moved on beforehand: with page 1,
                // page 1 is requested and page becomes 2.
                val currentPage: Int = page
                page = currentPage + 1
                loadVehicles(currentPage)
            }
        }
    }

    override fun onNotification(id: Int, payload: Any?) {
        super.onNotification(id, payload)
        when (id) {
            // Reloads from the first page when told the vehicle amount was exceeded.
            NotificationCenter.ON_VEHICLE_AMOUNT_EXCEEDED -> {
                refresh()
                pagedListAdapter.notifyItemChanged(RecyclerView.NO_POSITION)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId === R.id.search) {
            val callbackSearch: ActionMode.Callback = searchCallback
            searchMode =
                (getActivity() as MainActivity).startSupportActionMode(callbackSearch)
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Finishing the mode runs onDestroyActionMode, which also drops searchMode and empties the
        // query.
        searchMode?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setUpViews()
        this.observeViewModel()
        // The limit is requested only after the observers exist, so its result reaches
        // handleVehicleLimit.
        initLimits()
        setUpSwipeRefresh()
    }

    /**
     * Restarts from page 1 and re-enables paging. If a load is still in flight, onLoadMore skips
     * the request because loading is still true.
     */
    protected fun refresh() {
        viewModel.page = 1
        allItemsLoaded = false
        onLoadMore()
    }

    abstract val pagedListAdapter: PagedListAdapter<LocalVehicle, out RecyclerView.ViewHolder>

    protected abstract val viewModel: VehicleListViewModel

    protected fun setUpVehicleSearch(menu: Menu) {
        this.setUpSearchAction(
            menu,
            viewModel::onSearchVehicle,
            R.string.search_icons_title, false,
            viewModel.query
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VehicleListBinding {
        return VehicleListBinding.inflate(inflater, container, false)
    }

    private fun initLimits() {
        viewModel.initLimitAmount()
    }

    override fun hasLoadedAllItems(): Boolean = allItemsLoaded

    override fun isLoading(): Boolean = loading

    private fun setUpSwipeRefresh() {
        vehicleBinding.swipeRefresh.setOnRefreshListener { onRefreshRequested(this) }
    }

    private fun trackVehicleCount(vehicleCount: Int) {
        // Returns without tracking if the fragment is no longer attached to an activity.
        val activity: AbstractActivity = getActivity() as AbstractActivity? ?: return
        activity.setAnalyticsUserProperty(
            activity.getString(R.string.analytics_tag_user_plates),
            vehicleCount.toString()
        )
    }

    protected val vehicleBinding: VehicleListBinding
        /**
         * The cast holds because initViewBinding always creates a VehicleListBinding.
         */
        protected get() = binding as VehicleListBinding

    protected var searchMode: ActionMode? = null

    override fun getHeaderStringResId(): Int? = R.string.vf_vehicles

    /**
     * Set in onLoadMore and cleared only by handleLoadFinished.
     */
    private var loading: Boolean = false
    /**
     * Null until the view model reports a limit; while null, adding a vehicle is never blocked.
     */
    private var vehicleLimit: Int? = null
    private var allItemsLoaded = false

    // Search action mode: shows the search field and clears the query when closed
    private val searchCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_search, menu)
            setUpVehicleSearch(menu)
            return true
        }

        // Reached by the user closing search as well as by onStop; either way the filter is reset.
        override fun onDestroyActionMode(mode: ActionMode) {
            searchMode = null
            viewModel.onSearchVehicle("")
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // No search item clicks are handled here, so false leaves them to other handlers.
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false reports that the menu was not changed on prepare.
            return false
        }
    }

    companion object {
        /**
         * Same reload as the amount-exceeded notification, started by the pull gesture.
         */
        private fun onRefreshRequested(fragment: VehicleListFragment) {
            fragment.refresh()
            fragment.pagedListAdapter.notifyItemChanged(RecyclerView.NO_POSITION)
        }

        private fun handleLoadFinished(fragment: VehicleListFragment, hasLoadedAll: Boolean) {
            // Clearing loading re-opens onLoadMore, and the stored flag tells Paginate whether to
            // keep asking for pages.
            fragment.loading = false
            fragment.allItemsLoaded = hasLoadedAll
            // Stops the pull-to-refresh spinner once a load completes.
            fragment.vehicleBinding.swipeRefresh.setRefreshing(false)
            fragment.pagedListAdapter.notifyItemChanged(RecyclerView.NO_POSITION)
        }

        private fun handlePagedList(
            fragment: VehicleListFragment,
            pagedList: PagedList<LocalVehicle>
        ) {
            fragment.pagedListAdapter.submitList(pagedList)
            val binding: VehicleListBinding = fragment.vehicleBinding
            // Skipped while searching, so an empty filtered result neither shows the no-vehicles
            // view nor hides the search icon.
            if (fragment.searchMode == null) {
                binding.noVehiclesContainer.root
                    .setVisibility(if (pagedList.isEmpty()) View.VISIBLE else View.GONE)
                val searchAction: MenuItem? =
                    binding.toolbar.root.menu?.findItem(R.id.search)
                val viewModel: VehicleListViewModel = fragment.viewModel
                // Search shows with two or more vehicles or an active query: one vehicle and an
                // empty query hides it.
                searchAction?.setVisible(
                    pagedList.size > 1 || viewModel.query.length > 0
                )
            }
            // The count is read back from the adapter after submitList, not taken from the
            // observed list directly.
            val currentList: PagedList<LocalVehicle>? = fragment.pagedListAdapter.currentList
            if (currentList != null) {
                fragment.trackVehicleCount(currentList.size)
            }
        }

        private fun handleVehicleLimit(fragment: VehicleListFragment, vehicleLimit: Int?) {
            // Stored as given, so a null from the view model turns the add-vehicle limit off
            // again.
            fragment.vehicleLimit = vehicleLimit
        }

        private fun handleInitialLoad(fragment: VehicleListFragment, isInitialLoad: Boolean) {
            val swipeRefresh: SwipeRefreshLayout = fragment.vehicleBinding.swipeRefresh
            // The spinner follows the view model's initial-load flag, on while true and off while
            // false.
            swipeRefresh.setRefreshing(isInitialLoad)
        }
    }
}
