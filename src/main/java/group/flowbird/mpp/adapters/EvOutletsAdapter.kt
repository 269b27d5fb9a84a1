/*
 * Feeds a charging point list, which may be null, into outlet rows. Each holder is created with
 * the shared UI parameters and the pick callback, and is bound with the init data's context.
 */
package group.flowbird.mpp.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint

@StabilityInferred(parameters = 0)
class EvOutletsAdapter(
    private val posDetailsInitData: PosDetailsInitData,
    private val outletList: List<ChargingPoint>?,
    private val onPickAction: (ChargingPoint) -> Unit
) : RecyclerView.Adapter<EvOutletViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvOutletViewHolder {
        return EvOutletViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.map_pos_fragment_list_item_outlet, parent, false),
            posDetailsInitData.uiParams,
            onPickAction
        )
    }

    override fun onBindViewHolder(holder: EvOutletViewHolder, position: Int) {
        // The holder receives the init data's context, which must be an AbstractActivity or null.
        outletList?.get(position)?.let {
            holder.updateUI(it, posDetailsInitData.context)
        }
    }

    /**
     * A null list reports zero rows, so no bind ever happens for it.
     */
    override fun getItemCount(): Int = outletList?.size ?: 0
}
