package group.flowbird.mpp.views

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.interfaces.RecyclerViewAdapterInterface
import group.flowbird.mpp.model.viewModels.AbstractViewModel

/**
 * A row of an AbstractRecyclerViewAdapter: shows one item, and may report to the adapter's
 * interface.
 */
abstract class AbstractViewHolder<VMT : AbstractViewModel, AIT : RecyclerViewAdapterInterface<VMT>>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: VMT, adapterInterface: AIT?)
}
