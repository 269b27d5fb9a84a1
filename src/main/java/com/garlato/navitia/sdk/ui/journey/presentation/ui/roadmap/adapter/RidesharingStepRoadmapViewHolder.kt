/*
 * Binds one ridesharing step row by formatting a towards-text around the arrival name, bolding
 * that name, choosing an icon, and filling the provider, step and duration texts. The same step
 * text and the duration also form the row's content description, so a screen reader can read the
 * whole step from the row itself. All text comes from the given RoadmapItemModel and the context's
 * resources.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingStepBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

internal class RidesharingStepRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapRidesharingStepBinding
) : RoadmapViewHolder(binding.root) {

    fun fillView(roadmapItemModel: RoadmapItemModel) {
        val description = SpannableStringBuilder()

        // The arrival is substituted into the string resource first. The bold span below is then
        // placed on the arrival's first occurrence in the result, found with indexOf.
        val descriptionText = itemView.context.getString(
            R.string.ridesharing_towards
        ).format(roadmapItemModel.arrival)

        // Arrival name in bold
        val arrivalStart = descriptionText.indexOf(roadmapItemModel.arrival)
        val descriptionSpannable = SpannableString(descriptionText)
        // The span ends at start plus the name's length. For example, with a formatted text
        // "towards Lyon" and arrival "Lyon", the span runs from 8 to 12.
        descriptionSpannable.setSpan(
            StyleSpan(Typeface.BOLD),
            arrivalStart,
            roadmapItemModel.arrival.length + arrivalStart,
            0
        )
        description.append(descriptionSpannable)

        val durationText = itemView.context.duration(roadmapItemModel.duration)
        // String interpolation turns the builder into plain text, so the bold style is dropped and
        // only the words "<step>. <duration>." reach the content description.
        binding.root.contentDescription = "$description. $durationText."

        binding.imageViewHolderRoadmapRidesharingStepIcon.run {
            // The mode icon is the fallback in two paths: when there are no provider resources or
            // no network name, and when providerIcon returns null for the network.
            if (config.providersResources.isEmpty() || roadmapItemModel.network.isEmpty()) {
                setImageDrawable(context.sectionModeIcon(roadmapItemModel.mode))
            } else {
                val providedIcon = config.providerIcon(context, roadmapItemModel.network)
                if (providedIcon != null) {
                    setImageDrawable(providedIcon)
                } else {
                    setImageDrawable(context.sectionModeIcon(roadmapItemModel.mode))
                }
            }
        }
        binding.textViewHolderRoadmapRidesharingProvider.text = roadmapItemModel.network
        binding.textViewHolderRoadmapRidesharingStep.text = description
        binding.textViewHolderRoadmapRidesharingDuration.text = durationText
    }

    companion object {
        /**
         * Must equal the viewType of ridesharing step items, because RoadmapAdapter creates this
         * holder for the value 7.
         */
        const val ID = 7
    }
}
