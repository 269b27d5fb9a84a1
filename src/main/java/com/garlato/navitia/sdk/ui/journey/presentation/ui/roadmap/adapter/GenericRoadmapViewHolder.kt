/*
 * Binds a non-car roadmap section, such as a transfer or a walk. fillView picks the icon: a fixed
 * transfer drawable for TRANSFER, otherwise one derived from the section mode. The title is the
 * change-line string for TRANSFER, a plain "walk to" label plus the bold arrival for WALKING, and
 * empty otherwise. One duration string, blank for CROW_FLY sections, then drives both the subtitle
 * and the item's content description.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.core.util.sectionModeString
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapGenericBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

class GenericRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapGenericBinding
) : RoadmapViewHolder(binding.root) {

    companion object {
        /**
         * Identifier for this holder kind, distinct from the 3 declared by CarRoadmapViewHolder.
         */
        const val ID = 4
    }

    fun fillView(roadmapItemModel: RoadmapItemModel) {
        // Fill icon
        with(binding.imageViewHolderRoadmapGenericIcon) {
            // TRANSFER is matched first, so a transfer gets the transfer drawable whatever its
            // mode.
            setImageDrawable(when (roadmapItemModel.qualifier) {
                SectionQualifier.TRANSFER -> {
                    context.getDrawableCompat(R.drawable.navitia_journey_ic_transfer)
                }
                else -> {
                    context.sectionModeIcon(roadmapItemModel.mode)
                }
            })
        }

        // Fill title
        with(binding.textViewHolderRoadmapGenericTitle) {
            val contentBuilder = SpannableStringBuilder()
            when (roadmapItemModel.qualifier) {
                SectionQualifier.TRANSFER -> {
                    // Fill change line
                    contentBuilder.append(context.getString(R.string.change_line))
                }
                SectionQualifier.WALKING -> {
                    // Format walk to
                    val driveTowardsString = context.getString(R.string.walk_to)
                    val spannableDriveTowardsString = SpannableString(driveTowardsString)
                    spannableDriveTowardsString.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        driveTowardsString.length,
                        0
                    )
                    contentBuilder.append(spannableDriveTowardsString)
                    val destinationString = " ${roadmapItemModel.arrival}"
                    val spannableDestinationString = SpannableString(destinationString)
                    spannableDestinationString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        destinationString.length,
                        0
                    )
                    contentBuilder.append(spannableDestinationString)
                }
                else -> {}
            }
            // Other qualifiers leave the builder empty, so the title is still reset to empty text
            // instead of keeping the title of a previously bound item.
            text = contentBuilder
        }

        // Fill duration
        val durationString = when (roadmapItemModel.type) {
            // CROW_FLY sections get no duration; every other type calls context.duration with both
            // extra flags set to true.
            SectionType.CROW_FLY -> ""
            else -> {
                itemView.context.duration(
                    roadmapItemModel.duration,
                    true,
                    true
                )
            }
        }
        with(binding.textViewHolderRoadmapGenericSubtitle) {
            // A blank string, as produced for CROW_FLY, sends the subtitle through forceGone; any
            // other value is shown.
            if (durationString.isNotBlank()) {
                text = durationString
                forceVisible()
            } else {
                forceGone()
            }
        }

        // Fill content description
        itemView.contentDescription = when (roadmapItemModel.type) {
            // For CROW_FLY, only the arrival is used. Otherwise the mode string, arrival and
            // duration are joined with spaces, so mode M, arrival A and duration D give "M A D".
            SectionType.CROW_FLY -> {
                roadmapItemModel.arrival
            }
            else -> {
                "${itemView.context.sectionModeString(roadmapItemModel.mode)} ${roadmapItemModel.arrival} $durationString"
            }
        }
    }
}
