/*
 * Binds one bike leg of a journey roadmap into its row layout, filling three optional blocks in
 * order: where to take a bike, the ride itself with an elevation chart, and where to dock it. Each
 * block is shown or forced gone on every call, so a reused row never keeps views from an earlier
 * item. Real-time availability only appears when the caller passes isRealTime and the station
 * reports OPEN. The caption strings built along the way are joined at the end into the row's
 * accessibility description.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.ui.unit.Dp
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.playAnimation
import com.garlato.navitia.sdk.engine.design.extension.sectionModeIcon
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiStatus
import com.garlato.navitia.sdk.ui.journey.core.util.duration
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapBikeBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel

class BikeRoadmapViewHolder(private val binding: NavitiaJourneyHolderRoadmapBikeBinding) : RoadmapViewHolder(binding.root) {

    companion object {
        const val ID = 1
    }

    /**
     * Applies one RoadmapItemModel to the row. onChartTouchListener fires when any point on the
     * elevation chart is touched, and the touched point is ignored.
     */
    @SuppressLint("SetTextI18n")
    fun fillView(roadmapItemModel: RoadmapItemModel, isRealTime: Boolean, onChartTouchListener: () -> Unit) {
        binding.imageViewHolderRoadmapBikeIcon.let {
            it.setImageDrawable(it.context.sectionModeIcon(roadmapItemModel.mode))
        }

        val caption = SpannableStringBuilder()
        var availability = ""
        // A blank rent station means the leg has no bike-share pickup, so the whole take-at block
        // is hidden and the direction text loses its bottom margin.
        if (roadmapItemModel.bssRentStation.isNotBlank()) {
            val roadmapBikeTakeAtText = itemView.context.getString(R.string.take_a_bike_at, roadmapItemModel.network)
            SpannableString(roadmapBikeTakeAtText).also {
                // Only the network name inside the localized sentence is bolded, found by its
                // first occurrence in that text.
                val networkPosition = roadmapBikeTakeAtText.indexOf(roadmapItemModel.network)
                it.setSpan(StyleSpan(Typeface.BOLD), networkPosition, networkPosition + roadmapItemModel.network.count(), 0)
                caption.append(it)
            }
            // The leading space separates the bold station name from the preceding sentence, and
            // the whole appended span is bolded.
            SpannableString(" ${roadmapItemModel.bssRentStation}").also {
                it.setSpan(StyleSpan(Typeface.BOLD), 0, it.count(), 0)
                caption.append(it)
            }
            binding.textViewHolderRoadmapBikeTakeAt.let {
                it.text = caption
                it.forceVisible()
            }

            val rentAvailability = roadmapItemModel.bssRentAvailability
            // All three conditions must hold to show the blinking real-time icon and the count.
            // Otherwise both views are hidden and availability stays empty.
            if (isRealTime && rentAvailability != null && rentAvailability.status == PoiStatus.OPEN) {
                // The count both picks the plural form and fills the placeholder, so 1 and 5 bikes
                // get different wordings.
                availability = itemView.context.resources.getQuantityString(R.plurals.bss_available_bikes, rentAvailability.value, rentAvailability.value)
                binding.imageViewHolderRoadmapBikeTakeAtRealTime.let {
                    it.playAnimation(R.anim.navitia_real_time_blink)
                    it.tint(colors.primary.value)
                    it.forceVisible()
                }
                binding.textViewHolderRoadmapBikeTakeAtAvailability.let {
                    it.text = availability
                    it.setTextColor(colors.primary.value)
                    it.forceVisible()
                }
            } else {
                binding.imageViewHolderRoadmapBikeTakeAtRealTime.forceGone()
                binding.textViewHolderRoadmapBikeTakeAtAvailability.forceGone()
            }

            // With a pickup shown, the go icon appears and the direction line gets an 8dp gap
            // below it.
            binding.imageViewHolderRoadmapBikeGoIcon.forceVisible()
            binding.textViewHolderRoadmapBikeDirection.margin(bottom = 8.dp)
        } else {
            binding.textViewHolderRoadmapBikeTakeAt.forceGone()
            binding.imageViewHolderRoadmapBikeTakeAtRealTime.forceGone()
            binding.textViewHolderRoadmapBikeTakeAtAvailability.forceGone()
            binding.imageViewHolderRoadmapBikeGoIcon.forceGone()
            binding.textViewHolderRoadmapBikeDirection.margin(bottom = Dp.Hairline)
        }

        val direction = SpannableStringBuilder()
        val roadmapBikeRideTowardsText = itemView.context.getString(R.string.ride_towards)
        direction.append(roadmapBikeRideTowardsText)
        SpannableString(" ${roadmapItemModel.arrival}").also {
            it.setSpan(StyleSpan(Typeface.BOLD), 0, it.count(), 0)
            direction.append(it)
        }
        binding.textViewHolderRoadmapBikeDirection.text = direction

        // Duration text is computed even when its view is hidden, because the content description
        // below still uses it.
        val durationText = itemView.context.duration(roadmapItemModel.duration, true, true)
        binding.textViewHolderRoadmapBikeDurationDistance.let {
            if (!roadmapItemModel.isBikeAlternative) {
                // With a distance of 3.46, the line reads durationText, then " - 3.5 ", then the
                // km unit string, rounded to one decimal in the default locale.
                it.text = durationText + " - %.1f %s".format(roadmapItemModel.distance, it.context.getString(R.string.units_km))
                it.forceVisible()
            } else {
                it.forceGone()
            }
        }

        binding.elevationChartHolderRoadmapBike.let {
            // An empty elevation list hides the chart instead of drawing an empty one. configure
            // is called only after data, colours and the listener are set.
            if (roadmapItemModel.elevations.isNotEmpty()) {
                it.setData(roadmapItemModel.elevations)
                it.setLineColor(colors.primary.value)
                it.setGradientFillColors(intArrayOf(colors.primary.lighten, Color.TRANSPARENT))
                it.setOnDataPointTouchListener { _, _, _ -> onChartTouchListener.invoke() }
                it.configure()
                it.forceVisible()
            } else {
                it.forceGone()
            }
        }

        val putBackCaption = SpannableStringBuilder()
        var putBackAvailability = ""
        // Dock block follows the same rules as the take-at block, but the station name is simply
        // appended after a fixed label and places are counted instead of bikes.
        if (roadmapItemModel.bssPutBackStation.isNotBlank()) {
            val roadmapBikeDockBikeAtText = itemView.context.getString(R.string.dock_bike_at)
            putBackCaption.append(roadmapBikeDockBikeAtText)
            SpannableString(" ${roadmapItemModel.bssPutBackStation}").also {
                it.setSpan(StyleSpan(Typeface.BOLD), 0, it.count(), 0)
                putBackCaption.append(it)
            }
            binding.textViewHolderRoadmapBikePutBack.let {
                it.text = putBackCaption
                it.forceVisible()
            }

            val putBackStationAvailability = roadmapItemModel.bssPutBackAvailability
            if (isRealTime && putBackStationAvailability != null && putBackStationAvailability.status == PoiStatus.OPEN) {
                putBackAvailability = itemView.context.resources.getQuantityString(R.plurals.available_places, putBackStationAvailability.value, putBackStationAvailability.value)
                binding.imageViewHolderRoadmapBikePutBackRealTime.let {
                    it.playAnimation(R.anim.navitia_real_time_blink)
                    it.tint(colors.primary.value)
                    it.forceVisible()
                }
                binding.textViewHolderRoadmapBikePutBackAvailability.let {
                    it.text = putBackAvailability
                    it.setTextColor(colors.primary.value)
                    it.forceVisible()
                }
            } else {
                binding.imageViewHolderRoadmapBikePutBackRealTime.forceGone()
                binding.textViewHolderRoadmapBikePutBackAvailability.forceGone()
            }
        } else {
            binding.textViewHolderRoadmapBikePutBack.forceGone()
            binding.imageViewHolderRoadmapBikePutBackRealTime.forceGone()
            binding.textViewHolderRoadmapBikePutBackAvailability.forceGone()
        }

        // Hidden blocks contribute empty strings, so a leg with no bike-share still reads as ".
        // ride-towards text and duration. " with stray spaces.
        itemView.contentDescription = "$caption $availability. $direction $durationText. $putBackCaption $putBackAvailability"
    }
}
