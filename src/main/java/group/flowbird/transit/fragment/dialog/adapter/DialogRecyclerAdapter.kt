/*
 * Shows a fixed list of rows, each with an optional icon, a label and a value, taken in list order
 * from triples. Each row's view is inflated from item_ticket_confirmation in onCreateViewHolder,
 * and its colours are applied once when the holder is built. onBindViewHolder then only fills in
 * the row's content from the matching triple.
 */
package group.flowbird.transit.fragment.dialog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Each triple is (drawable resource id or null, label text, value text), and the list index is the
 * row position.
 */
class DialogRecyclerAdapter(
    private val uiParams: UiParams,
    private val parameters: List<Triple<Int?, String, String>>
) : RecyclerView.Adapter<DialogRecyclerAdapter.ParameterHolder>() {

    class ParameterHolder(
        uiParams: UiParams,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The views are nullable, and each use goes through ?., so a layout without one of these
         * ids skips that view instead of failing.
         */
        var icon: AppCompatImageView? = itemView.findViewById(R.id.imageConfirmDetails)
        var label: MTextView? = itemView.findViewById(R.id.labelConfirmDetailFragment)
        var value: MTextView? = itemView.findViewById(R.id.valueConfirmDetail)

        /**
         * The colours do not depend on the row, so they are applied once per holder and not on
         * every bind.
         */
        init {
            label?.applyTextColor(uiParams.black50)
            value?.applyTextColor(uiParams.black100)
            icon?.applyTintColorOnImageView(uiParams.secondary100)
        }
    }

    override fun onBindViewHolder(holder: ParameterHolder, position: Int) {
        // The icon is only set when a resource id is given; a null first element clears any image
        // left from a previously bound row.
        val iconRes = parameters[position].first
        if (iconRes != null) holder.icon?.setImageResource(iconRes) else holder.icon?.setImageDrawable(null)

        holder.label?.text = parameters[position].second

        holder.value?.text = parameters[position].third
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_ticket_confirmation, parent, false)
        return ParameterHolder(uiParams, itemView)
    }

    override fun getItemCount(): Int {
        return parameters.size
    }
}
