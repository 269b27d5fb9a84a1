/*
 * Binds one car section of a roadmap into its view binding. fillView first builds a heading from a
 * plain "drive towards" label followed by the arrival in bold. It then picks a layout by
 * qualifier. CAR_WITH_PARK shows the direction and parking icons and, when a non-negative
 * availability count exists, a blinking real-time icon and a plural places count; every other
 * qualifier sends all parking views through forceGone. Last, it sets the duration text, which
 * starts with the "about" string only for CAR_WITH_PARK.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.playAnimation
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.SectionQualifier
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapCarBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

class CarRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapCarBinding
) : RoadmapViewHolder(binding.root) {

    companion object {
        /**
         * Identifier for this holder kind; GenericRoadmapViewHolder declares 4, so the two values
         * stay distinct.
         */
        const val ID = 3
    }

    @SuppressLint("SetTextI18n")
    fun fillView(roadmapItemModel: RoadmapItemModel) {
        // Fill drive towards
        val driveTowardsBuilder = SpannableStringBuilder()
        val driveTowardsString = itemView.context.getString(R.string.drive_towards)
        val spannableDriveTowardsString = SpannableString(driveTowardsString)
        // The NORMAL span covers the whole label, and the leading space in the next string
        // separates it from the bold part: an arrival X gives the label followed by a bold " X".
        spannableDriveTowardsString.setSpan(StyleSpan(Typeface.NORMAL), 0, driveTowardsString.length, 0)
        driveTowardsBuilder.append(spannableDriveTowardsString)
        val destinationString = " ${roadmapItemModel.arrival}"
        val spannableDestinationString = SpannableString(destinationString)
        spannableDestinationString.setSpan(StyleSpan(Typeface.BOLD), 0, destinationString.length, 0)
        driveTowardsBuilder.append(spannableDestinationString)
        binding.textViewHolderRoadmapCarDriveTowards.text = driveTowardsBuilder

        // Fill car icon and parking icon
        if (roadmapItemModel.qualifier == SectionQualifier.CAR_WITH_PARK) {
            with(binding.imageViewHolderRoadmapCarDirectionIcon) {
                forceVisible()
            }
            with(binding.imageViewHolderRoadmapCarParkingIcon) {
                forceVisible()
            }

            // An empty string means no live count: either carAvailability is null or its value is
            // -1 or lower. This string is only tested for blankness below, and the text that is
            // shown is built again from the same value.
            val availability = if (roadmapItemModel.carAvailability != null) {
                // The value is cast to Int, so a count of 0 still passes and yields the
                // zero-quantity plural, while -1 is treated as unknown.
                if ((roadmapItemModel.carAvailability?.value as Int) > -1) {
                    with(itemView.context.resources) {
                        "${getQuantityString(
                            R.plurals.available_places,
                            roadmapItemModel.carAvailability?.value as Int,
                            roadmapItemModel.carAvailability?.value as Int
                        )} ${roadmapItemModel.carAvailability}"
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
            // With a count such as 12, the blinking real-time icon and the available_places plural
            // for 12 appear, both tinted with colors.primary, and the "then park" text is hidden.
            // Without a count, only the "then park" text is shown.
            if (availability.isNotBlank()) {
                with(binding.imageViewHolderRoadmapCarParkingRealTime) {
                    playAnimation(R.anim.navitia_real_time_blink)
                    tint(colors.primary.value)
                    forceVisible()
                }
                with(binding.textViewHolderRoadmapCarParkingAvailability) {
                    text = context.resources.getQuantityString(
                        R.plurals.available_places,
                        roadmapItemModel.carAvailability?.value as Int,
                        roadmapItemModel.carAvailability?.value as Int
                    )
                    setTextColor(colors.primary.value)
                    forceVisible()
                }
                with(binding.textViewHolderRoadmapCarThenPark) {
                    forceGone()
                }
            } else {
                with(binding.imageViewHolderRoadmapCarParkingRealTime) {
                    forceGone()
                }
                with(binding.textViewHolderRoadmapCarParkingAvailability) {
                    forceGone()
                }
                with(binding.textViewHolderRoadmapCarThenPark) {
                    forceVisible()
                }
            }
        } else {
            // Without CAR_WITH_PARK, all five parking-related views go through forceGone. Both
            // branches therefore set every one of these views, so nothing carries over from an
            // earlier fillView call on this holder.
            with(binding.imageViewHolderRoadmapCarDirectionIcon) {
                forceGone()
            }
            with(binding.imageViewHolderRoadmapCarParkingIcon) {
                forceGone()
            }
            with(binding.imageViewHolderRoadmapCarParkingRealTime) {
                forceGone()
            }
            with(binding.textViewHolderRoadmapCarParkingAvailability) {
                forceGone()
            }
            with(binding.textViewHolderRoadmapCarThenPark) {
                forceGone()
            }
        }

        // Fill duration
        with(binding.textViewHolderRoadmapCarDuration) {
            // For CAR_WITH_PARK, the "about" string plus a space comes before the formatted
            // duration; other qualifiers get the bare result of context.duration.
            text = (if (roadmapItemModel.qualifier == SectionQualifier.CAR_WITH_PARK) "${context.getString(
                R.string.about
            )} " else "") + context.duration(
                roadmapItemModel.duration
            )
        }
    }
}
