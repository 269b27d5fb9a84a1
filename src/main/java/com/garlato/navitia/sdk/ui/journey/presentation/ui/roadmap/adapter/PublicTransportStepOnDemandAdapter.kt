/*
 * Lists prebuilt on-demand descriptions, one SpannableStringBuilder per row, with a single view
 * type.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding

internal class PublicTransportStepOnDemandAdapter(
    private val descriptions: List<SpannableStringBuilder>
) : RecyclerView.Adapter<PublicTransportOnDemandRoadmapViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PublicTransportOnDemandRoadmapViewHolder(
            NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = descriptions.size

    override fun onBindViewHolder(
        holder: PublicTransportOnDemandRoadmapViewHolder,
        position: Int
    ) {
        // Only the row at position 0 shows the mandatory-reservation title, and every later row
        // shows a separator instead. With three descriptions, the list shows a titled row followed
        // by two separated rows.
        holder.fillView(descriptions[holder.absoluteAdapterPosition], holder.absoluteAdapterPosition == 0)
    }
}
