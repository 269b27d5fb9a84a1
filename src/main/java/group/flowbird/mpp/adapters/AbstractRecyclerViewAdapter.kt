/*
 * Base RecyclerView adapter that binds a nullable list of view models to typed holders. Each bind
 * paints a default background from uiParams, routes row clicks to adapterInterface.onItemClick,
 * then calls the holder's bind with the item and the interface. A null list counts as empty.
 */
package group.flowbird.mpp.adapters

import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.interfaces.RecyclerViewAdapterInterface
import group.flowbird.mpp.model.viewModels.AbstractViewModel
import group.flowbird.mpp.views.AbstractViewHolder
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

abstract class AbstractRecyclerViewAdapter<VMT : AbstractViewModel,
        AIT: RecyclerViewAdapterInterface<VMT>,
        VHT: AbstractViewHolder<VMT, AIT>>(
    items: List<VMT>? = null,
    uiParams: UiParams? = null,
    adapterInterface: AIT? = null
): RecyclerView.Adapter<VHT>() {

    protected var items: List<VMT>? = items
    var uiParams: UiParams? = uiParams
    var adapterInterface: AIT? = adapterInterface


    /**
     * Replaces the list and rebinds every row.
     */
    fun setData(data: List<VMT>?) {
        this.items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: VHT, idx: Int) {
        items?.let { items ->
            if (items.size > idx) {
                val currItm = items[idx]

                uiParams?.let { uiParams ->
                    if (viewHolder.itemView.background == null) {
                        viewHolder.itemView.setBackgroundColor(uiParams.subViewBGColor)
                    }
                }

                // The listener is reset on every bind, so a recycled holder reports the item it
                // now shows.
                viewHolder.itemView.setOnClickListener {
                    adapterInterface?.onItemClick(currItm)
                }

                viewHolder.bind(currItm, adapterInterface)
            }
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        notifyDataSetChanged()
    }

}
