/*
 * Shows the vehicles in a paged RecyclerView list. A tap on a row hands that row's LocalVehicle to
 * the onPickAction lambda. DiffUtil uses the id to tell whether an old and a new item are the same
 * vehicle, and LocalVehicle equality to tell whether the row must be redrawn.
 */
package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.viewHolder.PickVehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Vehicles to pick from; a tap on a row hands its vehicle to onPickAction.
 */
class AddPickVehicleAdapter(private val uiParams: UiParams,
                           private val onPickAction: (LocalVehicle) -> Unit) : PagedListAdapter<LocalVehicle, PickVehicleViewHolder>(
        object : DiffUtil.ItemCallback<LocalVehicle>() {
            /**
             * Two entries count as the same row when their ids match, so an edited vehicle with an
             * unchanged id is updated in place instead of being removed and added again.
             */
            override fun areItemsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
                    oldItem.id == newItem.id

            /**
             * Relies on LocalVehicle's equals; any field it ignores can change without the row
             * being rebound.
             */
            override fun areContentsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
                    oldItem == newItem
        }
) {

    override fun onBindViewHolder(holder: PickVehicleViewHolder, position: Int) {
        // getItem can return null for a paging placeholder; the holder then keeps its row.
        holder.updateUI(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickVehicleViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params of the root view apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_vehicle_layout, parent, false)
        return PickVehicleViewHolder(view, uiParams, onPickAction)
    }
}
