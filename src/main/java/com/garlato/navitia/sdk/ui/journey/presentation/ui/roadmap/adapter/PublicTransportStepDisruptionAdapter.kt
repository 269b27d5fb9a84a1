/*
 * Lists the disruptions of a public transport step as one
 * PublicTransportDisruptionRoadmapViewHolder per DisruptionModel, with a single view type and a
 * freshly inflated binding for each holder.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.DisruptionModel

internal class PublicTransportStepDisruptionAdapter(
        private val disruptions: List<DisruptionModel>,
        private val isBlockingList: Boolean = false
) : RecyclerView.Adapter<PublicTransportDisruptionRoadmapViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PublicTransportDisruptionRoadmapViewHolder(NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = disruptions.size

    override fun onBindViewHolder(holder: PublicTransportDisruptionRoadmapViewHolder, position: Int) {
        // isOnly is true when the list holds exactly one disruption, and isLast when the position
        // equals lastIndex. With two items, the first row gets neither flag and the second gets
        // isLast.
        holder.fillView(disruptions[holder.absoluteAdapterPosition], isBlockingList, disruptions.size == 1, holder.absoluteAdapterPosition == disruptions.lastIndex)
    }
}
