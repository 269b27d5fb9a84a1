/*
 * Binds one on-demand transport description row, with its text shown as given and its links
 * colored colors.primary. When showTitle is true, the mandatory-reservation title is shown in that
 * color and the separator is hidden. Otherwise the title is hidden and the separator is shown, so
 * each row shows exactly one of the two.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.text.SpannableStringBuilder
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.setDrawableColor
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding

internal class PublicTransportOnDemandRoadmapViewHolder(
        private val binding: NavitiaJourneyHolderRoadmapPublicTransportOnDemandBinding
) : RoadmapViewHolder(binding.root) {

    fun fillView(model: SpannableStringBuilder, showTitle: Boolean) {
        binding.textViewHolderRoadmapPublicTransportOnDemandMandatoryReservation.apply {
            if (showTitle) {
                // The title's drawable and text share the same primary color.
                setDrawableColor(colors.primary.value)
                setTextColor(colors.primary.value)
                forceVisible()
                binding.viewHolderRoadmapPublicTransportOnDemandSeparator.forceGone()
            } else {
                binding.viewHolderRoadmapPublicTransportOnDemandSeparator.forceVisible()
                forceGone()
            }
        }

        binding.textViewHolderRoadmapPublicTransportOnDemandDescription.apply {
            text = model
            setLinkTextColor(colors.primary.value)
        }
    }
}
