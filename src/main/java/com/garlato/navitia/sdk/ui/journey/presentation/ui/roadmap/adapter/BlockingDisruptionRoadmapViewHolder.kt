/*
 * Binds a roadmap row that warns of a blocking disruption: it tints the row with the theme
 * colours, draws the disrupted sections as a frieze and wires the button to a caller action.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.ui.journey.core.util.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBlockingDisruptionBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

class BlockingDisruptionRoadmapViewHolder(private val binding: NavitiaJourneyHolderRoadmapBlockingDisruptionBinding) : RoadmapViewHolder(binding.root) {

    companion object {
        const val ID = 2
    }

    fun fillView(roadmapItemModel: RoadmapItemModel, action: () -> Unit) {
        binding.root.backgroundTint(colors.secondary.value)
        binding.flexboxLayoutHolderRoadmapDisruptionSections.let {
            // Clearing the old frieze first keeps a reused row from stacking sections from an
            // earlier item.
            it.removeAllViews()
            it.buildSectionFrieze(roadmapItemModel.disruptedSections)
        }
        binding.textViewHolderRoadmapDisruptionDescription.setTextColor(colors.secondary.contrast)
        binding.materialButtonHolderRoadmapDisruption.let {
            it.backgroundTint(colors.primary.value)
            it.setOnClickListener { action.invoke() }
        }
    }
}
