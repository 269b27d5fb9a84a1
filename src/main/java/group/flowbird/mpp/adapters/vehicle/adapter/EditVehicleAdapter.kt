/*
 * Shows paged LocalVehicle rows that switch between a normal mode and a delete-selection mode. The
 * adapter owns deleteSet and passes the same set instance to every view holder, which can change
 * it and report through onDeleteSetChanged. Reordering is split into sourceSwap for the data and
 * uiSwap for the on-screen move.
 */
package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.viewHolder.EditVehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class EditVehicleAdapter(private val uiParams: UiParams,
                         private val editAction: (LocalVehicle) -> Unit,
                         private val onDeleteSetChanged: () -> Unit) : PagedListAdapter<LocalVehicle, EditVehicleViewHolder>(
        object : DiffUtil.ItemCallback<LocalVehicle>() {
            override fun areItemsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
                    oldItem == newItem
        }
) {

    // The set is shared by reference with all holders, so clearing it here empties the selection
    // each holder sees.
    val deleteSet = mutableSetOf<Int>()

    // Any mode change, even to the same value, empties the selection and binds the shown rows
    // again (submitting the same list again would be ignored by the paged adapter).
    var isNormalMode = true
    set(value) {
        field = value
        deleteSet.clear()
        notifyDataSetChanged()
    }

    fun sourceSwap(from: Int, to: Int) {
        // Only the id fields of the two vehicles trade places: with ids 7 at from and 9 at to,
        // they become 9 and 7 while each object stays in its slot. No change is notified.
        val list = currentList as List<LocalVehicle>
        val fromVehicle = list[to].id
        list[to].id = list[from].id
        list[from].id = fromVehicle
    }

    fun uiSwap(from: Int, to: Int) {
        notifyItemMoved(from, to)
    }

    override fun onBindViewHolder(holder: EditVehicleViewHolder, position: Int) {
        // getItem can return null for a placeholder that the paged list has not loaded yet.
        holder.updateUI(getItem(position), isNormalMode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditVehicleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_vehicle_layout, parent, false)
        return EditVehicleViewHolder(view, editAction, onDeleteSetChanged, deleteSet, uiParams)
    }
}
