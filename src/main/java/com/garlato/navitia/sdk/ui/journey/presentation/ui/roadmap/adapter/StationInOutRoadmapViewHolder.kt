/*
 * Fills the shared generic row layout for a step that enters or exits a station. isExit chooses
 * the icon, the title and the subtitle prefix, and the station name is appended to the subtitle
 * inside a color span. Both branches set the icon, title and subtitle, so switching a reused
 * holder between an exit and an entrance leaves nothing from the earlier bind.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapGenericBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

internal class StationInOutRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapGenericBinding
) : RoadmapViewHolder(binding.root) {

    fun fillView(roadmapItemModel: RoadmapItemModel) {
        if (roadmapItemModel.isExit) {
            binding.imageViewHolderRoadmapGenericIcon.run {
                setImageDrawable(context.getDrawableCompat(R.drawable.navitia_journey_ic_station_out))
            }
            binding.textViewHolderRoadmapGenericTitle.run {
                text = context.getString(
                    R.string.leave_the_station
                )
            }
            binding.textViewHolderRoadmapGenericSubtitle.run {
                text = SpannableStringBuilder().run {
                    append(context.getString(R.string.best_exit))
                    // The exit name gets one leading space, and the span covers the whole padded
                    // text. For name "North", exitName is " North" with length 6, so the span runs
                    // from 0 to 6.
                    val exitName = " ${roadmapItemModel.name}"
                    val exitSpannable = SpannableString(exitName)
                    exitSpannable.setSpan(
                        ForegroundColorSpan(context.getColorCompat(R.color.navitia_journey_station_in_out)),
                        0,
                        exitName.length,
                        0
                    )
                    append(exitSpannable)
                }
                forceVisible()
            }
        } else {
            binding.imageViewHolderRoadmapGenericIcon.run {
                setImageDrawable(context.getDrawableCompat(R.drawable.navitia_journey_ic_station_in))
            }
            binding.textViewHolderRoadmapGenericTitle.run {
                text = context.getString(
                    R.string.enter_the_station
                )
            }
            binding.textViewHolderRoadmapGenericSubtitle.run {
                text = SpannableStringBuilder().run {
                    append(context.getString(R.string.best_entrance))
                    // Unlike the exit branch, two leading spaces are added here and the color
                    // comes from colors.destinationPrimary rather than a color resource. For name
                    // "North", the span runs from 0 to 7.
                    val entranceName = "  ${roadmapItemModel.name}"
                    val entranceSpannable = SpannableString(entranceName)
                    entranceSpannable.setSpan(
                        ForegroundColorSpan(colors.destinationPrimary.value),
                        0,
                        entranceName.length,
                        0
                    )
                    append(entranceSpannable)
                }
                forceVisible()
            }
        }
    }

    companion object {
        /**
         * Must equal the viewType of station entry and exit items, so that RoadmapAdapter picks
         * this holder for them.
         */
        const val ID = 8
    }
}
