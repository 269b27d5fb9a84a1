/*
 * Shows a fixed list of transport modes as toggle buttons. Each bind hands one mode to a
 * MoreQuickSettingViewHolder, whose click flips the mode's selection before calling the callback
 * with that same mode.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.core.TransportMode
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysTransportModeBinding

internal class MoreQuickSettingAdapter(
    private val items: List<TransportMode>,
    private val onMoreQuickSettingClick: (TransportMode) -> Unit,
) : RecyclerView.Adapter<MoreQuickSettingViewHolder>() {

    override fun onBindViewHolder(holder: MoreQuickSettingViewHolder, position: Int) {
        val item = items[holder.absoluteAdapterPosition]
        // The lambda captures this item, so the callback gets the mode bound here even if the
        // holder is later rebound.
        holder.fillView(item) { onMoreQuickSettingClick(item) }
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreQuickSettingViewHolder =
        MoreQuickSettingViewHolder(
            NavitiaJourneyHolderJourneysTransportModeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = items.size

}
