/*
 * Lists the station names of a public transport step, one row per name, and passes every row the
 * same icon color.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportStationBinding

internal class PublicTransportStepStationAdapter(
        private val stationNames: List<String>,
        @ColorInt private val color: Int
) : RecyclerView.Adapter<PublicTransportStationRoadmapViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PublicTransportStationRoadmapViewHolder(NavitiaJourneyHolderRoadmapPublicTransportStationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = stationNames.size

    override fun onBindViewHolder(holder: PublicTransportStationRoadmapViewHolder, position: Int) {
        // The name is read at the holder's absoluteAdapterPosition, while the color stays the
        // adapter's single constructor value.
        holder.fillView(stationNames[holder.absoluteAdapterPosition], color)
    }
}
