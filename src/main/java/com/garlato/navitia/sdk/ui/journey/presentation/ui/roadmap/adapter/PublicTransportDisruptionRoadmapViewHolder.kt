/*
 * Binds one disruption row of a journey roadmap, made of an icon, a title, a date line, an
 * optional message and a separator. The adapter passes three flags for each row.
 * isFromBlockingList uses a fixed blocking icon and white text and adds side padding. isOnly hides
 * the icon and title. isLast hides the separator. Otherwise the icon and title color come from
 * disruptionModel.level through the context extensions.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.disruptionColor
import com.garlato.navitia.sdk.engine.design.extension.disruptionIcon
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R as JourneyR
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.DisruptionModel

internal class PublicTransportDisruptionRoadmapViewHolder(
        private val binding: NavitiaJourneyHolderRoadmapPublicTransportDisruptionBinding
) : RoadmapViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun fillView(disruptionModel: DisruptionModel, isFromBlockingList: Boolean, isOnly: Boolean, isLast: Boolean) {
        // In a blocking list the row gets 8 dp of start and end padding, converted to pixels, and
        // no vertical padding.
        if (isFromBlockingList) itemView.setPaddingRelative(8.dp.toPx, 0, 8.dp.toPx, 0)

        // A lone disruption shows no icon or title, only the date, message and separator.
        if (isOnly.not()) {
            val disruptionIcon = binding.imageViewHolderRoadmapPublicTransportDisruptionIcon
            if (isFromBlockingList) {
                disruptionIcon.setImageResource(JourneyR.drawable.navitia_journey_ic_disruption_blocking_reverse)
            } else {
                disruptionIcon.setImageDrawable(disruptionIcon.context.disruptionIcon(disruptionModel.level))
            }
            disruptionIcon.forceVisible()

            val disruptionTitle = binding.textViewHolderRoadmapPublicTransportDisruptionTitle
            disruptionTitle.text = disruptionModel.title
            disruptionTitle.setTextColor(
                    if (isFromBlockingList) {
                        UIColor.white().value
                    } else {
                        disruptionTitle.context.disruptionColor(disruptionModel.level)
                    }
            )
            disruptionTitle.forceVisible()
        } else {
            binding.imageViewHolderRoadmapPublicTransportDisruptionIcon.forceGone()
            binding.textViewHolderRoadmapPublicTransportDisruptionTitle.forceGone()
        }

        binding.imageViewHolderRoadmapPublicTransportDisruptionDate.apply {
            // In a blocking list only the date icon's tint changes.
            if (isFromBlockingList) tint(UIColor.white().value)
        }

        // Builds what follows the begin date. It is empty when begin equals end, " > " plus the
        // formatted end date when an end exists, and the until_further_notice string when there is
        // no end. For example, a three-day disruption renders as "begin  > end".
        val endDate = when {
            disruptionModel.begin.isEqual(disruptionModel.end) -> ""
            disruptionModel.end != null -> " > ${disruptionModel.end.format(DateTimePattern.shortDate(binding.textViewHolderRoadmapPublicTransportDisruptionDate.context.resources))}"
            else -> binding.textViewHolderRoadmapPublicTransportDisruptionDate.context.getString(JourneyR.string.until_further_notice)
        }

        binding.textViewHolderRoadmapPublicTransportDisruptionDate.apply {
            // A single space joins the two parts, so a one-day disruption ends with a trailing
            // space.
            text = "${disruptionModel.begin.format(DateTimePattern.shortDate(context.resources))} $endDate"
            if (isFromBlockingList) setTextColor(UIColor.white().value)
        }

        binding.textViewHolderRoadmapPublicTransportDisruption.apply {
            if (isFromBlockingList) setTextColor(UIColor.white().value)
            // A blank message hides the view, and LinkMovementMethod makes links in the text
            // clickable.
            if (disruptionModel.text.isNotBlank()) {
                text = disruptionModel.text
                movementMethod = LinkMovementMethod.getInstance()
                forceVisible()
            } else {
                forceGone()
            }
        }

        if (isLast) {
            binding.viewHolderRoadmapPublicTransportDisruptionSeparator.forceGone()
        } else {
            binding.viewHolderRoadmapPublicTransportDisruptionSeparator.forceVisible()
        }
    }
}
