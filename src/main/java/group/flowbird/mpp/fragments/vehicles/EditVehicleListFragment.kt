/*
 * Shows the editable vehicle list on top of VehicleListFragment. The adapter's isNormalMode flag
 * decides the action button's icon, whether rows can be dragged and what the button does. Clicks,
 * dialog answers and view-model results go through the companion's static functions, which take
 * the fragment as their first argument. Deletions and reorders are sent to
 * EditVehicleListViewModel, and their results come back through LiveData observed in
 * onViewCreated. A successful deletion or a refused reorder ends in refresh(). The add and edit
 * screens open through screenManager after any search mode is finished.
 */
package group.flowbird.mpp.fragments.vehicles

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.adapter.EditVehicleAdapter
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton

/**
 * The customer's vehicles when the account may edit them: a tap edits a vehicle, the header
 * switches to the selection mode where checked vehicles are deleted, the handles reorder the list
 * and the button adds a vehicle.
 */
class EditVehicleListFragment(
    override val trackScreenNameResId: Int? = null
) : VehicleListFragment() {

    /**
     * These are called from the listeners and observers set in onViewCreated, so they run while
     * the view that updateActionButton reads exists.
     */
    companion object {
        /**
         * The header switches between the normal and the selection mode.
         */
        @JvmStatic
        fun dispatchHeaderClick(fragment: EditVehicleListFragment, view: View?) {
            // The mode is toggled before updateActionButton so the button shows the new mode. For
            // example, entering selection mode with nothing checked shows the delete icon,
            // disabled.
            fragment.pagedListAdapter.isNormalMode = !fragment.pagedListAdapter.isNormalMode
            fragment.updateActionButton()
        }

        /**
         * Confirmation of the deletion of the checked vehicles.
         */
        @JvmStatic
        fun dispatchDialogClick(fragment: EditVehicleListFragment, dialog: DialogInterface, which: Int) {
            // The dialog is closed first; then the ids checked at confirmation are sent to
            // deleteVehicles, and the outcome arrives through deleteResult.
            dialog.dismiss()
            fragment.viewModel.deleteVehicles(fragment.pagedListAdapter.deleteSet.toSet())
        }

        /**
         * Result of the deletion: the list is reloaded in normal mode.
         */
        @JvmStatic
        fun onEditResult(fragment: EditVehicleListFragment, result: HttpResult<*>) {
            // Success switches back to normal mode, so the add icon returns before the list
            // reloads. On an error nothing here leaves selection mode or touches the checked set,
            // so the user can confirm again.
            when (result) {
                is HttpResult.Success -> {
                    fragment.pagedListAdapter.isNormalMode = true
                    fragment.updateActionButton()
                    fragment.refresh()
                }
                is HttpResult.Error -> fragment.onUnSuccessResponse(result.parkeonApiError)
            }
        }

        /**
         * Result of the reordering: a refused order is reloaded from the server.
         */
        @JvmStatic
        fun onVehiclesResult(fragment: EditVehicleListFragment, result: HttpResult<*>) {
            // On success nothing is done, because the rows already show the dragged order.
            if (result is HttpResult.Error) {
                fragment.onUnSuccessResponse(result.parkeonApiError)
                fragment.refresh()
            }
        }
    }

    /**
     * The adapter is a fragment field, so its mode and checked set outlive a recreated view. It
     * gets editVehicle for taps and updateActionButton so it can call back into the fragment.
     */
    override val pagedListAdapter: EditVehicleAdapter =
        EditVehicleAdapter(uiParams, ::editVehicle, ::updateActionButton)

    override val viewModel: EditVehicleListViewModel by viewModels { viewModelFactory }

    /**
     * Drag and drop of the rows: the ids are swapped while dragging and the new order is sent when
     * the row is dropped.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        // A long press starts a drag only in normal mode, so rows cannot move while vehicles are
        // being checked.
        override fun isLongPressDragEnabled() = pagedListAdapter.isNormalMode

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // A holder with no adapter position, such as one being removed, gives NO_POSITION.
            // Returning false refuses that step of the drag.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            // A row dragged from 3 up to 1 may trigger onMove with (3, 2) and then (2, 1); each
            // pair of swaps moves it one place.
            pagedListAdapter.sourceSwap(from, to)
            pagedListAdapter.uiSwap(from, to)
            return true
        }

        // The swipe directions are 0, so no swipe is ever reported.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // clearView runs when the drag ends. The ids are read from currentList, already
            // reordered by the swaps, with null placeholders skipped. Nothing is sent when the
            // list is null.
            val orderedIds = pagedListAdapter.currentList?.mapNotNull { it?.id } ?: return
            viewModel.reorderVehicles(orderedIds)
        }
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        itemTouchHelper.attachToRecyclerView(vehicleBinding.rvVehicles)
        vehicleBinding.headerTextView.root.setOnClickListener { dispatchHeaderClick(this, it) }
        vehicleBinding.fabVehicleAction.applyColorOnFloatingActionButton(
            uiParams.primary100,
            uiParams.primaryButton100
        )
        vehicleBinding.fabVehicleAction.setOnClickListener { onActionButtonClick() }
        // This sets the button for the adapter's current mode, which may already be selection mode
        // when the view is recreated.
        updateActionButton()

        // The observers are tied to viewLifecycleOwner, so they are dropped with the view rather
        // than added twice when it is recreated.
        viewModel.deleteResult.observe(viewLifecycleOwner) { onEditResult(this, it) }
        viewModel.reorderedResult.observe(viewLifecycleOwner) { onVehiclesResult(this, it) }
        viewModel.callError.observe(viewLifecycleOwner) { onUnSuccessResponse(it) }
    }

    /**
     * The button adds a vehicle in normal mode and deletes the checked ones in selection mode.
     */
    private fun updateActionButton() {
        val button = vehicleBinding.fabVehicleAction
        // In selection mode the button stays disabled until at least one vehicle is checked.
        if (pagedListAdapter.isNormalMode) {
            button.setImageResource(R.drawable.ic_add)
            button.isEnabled = true
        } else {
            button.setImageResource(android.R.drawable.ic_menu_delete)
            button.isEnabled = pagedListAdapter.deleteSet.isNotEmpty()
        }
    }

    private fun onActionButtonClick() {
        if (pagedListAdapter.isNormalMode) {
            // Adding stops here when addingNewVehicleAllowed refuses. Otherwise the current item
            // count goes to the add screen as its argument.
            if (!addingNewVehicleAllowed()) return
            searchMode?.finish()
            screenManager?.goToFragment(
                AddVehicleFragment::class.java.canonicalName,
                AddVehicleFragment.createArgument(pagedListAdapter.itemCount),
                false
            )
        } else if (pagedListAdapter.deleteSet.isNotEmpty()) {
            // Without an attached activity the popup cannot be built, so nothing is shown. The
            // positive button goes through dispatchDialogClick, which does the deletion.
            val activity = activity ?: return
            val popup = Popup(activity, uiParams)
            popup.setMessage(getTranslatedString(R.string.are_you_sure_deleting))
            popup.setPositiveButton(R.string.remove) { dialog, which -> dispatchDialogClick(this, dialog, which) }
            popup.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            displayDialog(popup)
        }
    }

    private fun editVehicle(vehicle: LocalVehicle) {
        // Any search mode is finished before leaving, as in the add path. The vehicle is passed in
        // its identified form, with the current list size.
        searchMode?.finish()
        screenManager?.goToFragment(
            EditVehicleFragment::class.java.canonicalName,
            bundleOf(
                "Vehicle" to vehicle.toIdentifiedVehicle(),
                "VehicleListSize" to pagedListAdapter.itemCount
            ),
            false
        )
    }
}
