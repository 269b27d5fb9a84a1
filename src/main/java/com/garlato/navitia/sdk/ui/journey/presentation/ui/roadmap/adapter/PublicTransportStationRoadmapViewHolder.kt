/*
 * Binds one station row, setting the name as text and tinting the station icon with the color int
 * the caller supplies.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportStationBinding

internal class PublicTransportStationRoadmapViewHolder(
        private val binding: NavitiaJourneyHolderRoadmapPublicTransportStationBinding
) : RoadmapViewHolder(binding.root) {

    fun fillView(model: String, @ColorInt color: Int) {
        binding.imageViewHolderRoadmapPublicTransportStationIcon.tint(color)
        binding.textViewHolderRoadmapPublicTransportStationName.text = model
    }
}
