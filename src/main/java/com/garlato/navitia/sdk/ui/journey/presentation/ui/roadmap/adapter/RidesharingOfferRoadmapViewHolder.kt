/*
 * Fills the header row of a ridesharing roadmap from one RoadmapItemModel: fillView writes the
 * driver, rating, price, seats, addresses and times into the included offer layout and sets one
 * content description for the whole row. As the holder is reused, every optional view is set to
 * visible or gone on each call, and the network name's margin follows the logo.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import androidx.ui.unit.Dp
import androidx.ui.unit.dp

import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.margin
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.extension.format
import com.garlato.navitia.sdk.engine.toolbox.util.DateTimePattern
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.util.availableSeats
import com.garlato.navitia.sdk.ui.journey.core.util.gender
import com.garlato.navitia.sdk.ui.journey.core.util.ridesharingOfferContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.ridesharingPrice
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRoadmapRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RoadmapItemModel
import com.squareup.picasso.Picasso

/**
 * Header of a ridesharing roadmap (view type 6): the selected offer, drawn like a row of the
 * ridesharing offers list.
 */
internal class RidesharingOfferRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderRoadmapRidesharingBinding
) : RoadmapViewHolder(binding.root) {

    fun fillView(roadmapItemModel: RoadmapItemModel, isAccessibilityEnabled: Boolean) {
        // No availability means the seat count is unknown, shown as -1 like the list rows.
        val seats = roadmapItemModel.ridesharingAvailability?.value ?: -1
        // The unqualified view names below come from the included offer layout, while binding.root
        // is the row itself.
        with(binding.includeHolderRidesharingContainer) {
            // The screen reader announces the offer as one item, as in the offers list.
            binding.root.contentDescription = with(binding.root.context) {
                // A missing price is passed as -1f with an empty currency, matching the -1 used
                // for unknown seats.
                ridesharingOfferContentDescription(
                    roadmapItemModel.departureTime,
                    roadmapItemModel.driverAlias,
                    seats,
                    roadmapItemModel.price?.value ?: -1f,
                    roadmapItemModel.price?.currency ?: "",
                    roadmapItemModel.rating
                )
            }

            with(imageViewHolderRidesharingContentLogo) {
                // The logo shows only when provider resources are configured, the offer names a
                // network and an icon is found for it; otherwise the logo is hidden and the
                // network name loses its 8 dp start margin so it sits at the row's start.
                if (config.providersResources.isNotEmpty() && roadmapItemModel.network.isNotEmpty() &&
                    config.providerIcon(context, roadmapItemModel.network) != null
                ) {
                    // providerIcon is called again here for the drawable already checked above.
                    setImageDrawable(config.providerIcon(context, roadmapItemModel.network))
                    textViewHolderRidesharingContentNetworkName.margin(start = 8.dp)
                    forceVisible()
                } else {
                    textViewHolderRidesharingContentNetworkName.margin(start = Dp.Hairline)
                    forceGone()
                }
            }

            // The network name is set even when empty.
            textViewHolderRidesharingContentNetworkName.text = roadmapItemModel.network

            with(textViewHolderRidesharingContentPrice) {
                // The header shows a price only when the offer has one.
                roadmapItemModel.price?.let {
                    text = context.ridesharingPrice(it.value, it.currency)
                    forceVisible()
                } ?: forceGone()
            }

            // Picasso rejects an empty path, so a dummy one falls back on the error drawable.
            Picasso.get()
                .load(roadmapItemModel.imageUrl.ifEmpty { "empty_url" })
                .placeholder(R.drawable.navitia_ic_user)
                .error(R.drawable.navitia_ic_user)
                .into(imageViewHolderRidesharingContentPicture)

            textViewHolderRidesharingContentName.text = roadmapItemModel.driverAlias

            with(textViewHolderRidesharingContentGender) {
                // A blank gender hides the label rather than leaving a recycled row's old text.
                if (roadmapItemModel.gender.isNotBlank()) {
                    text = context.gender(roadmapItemModel.gender)
                    forceVisible()
                } else forceGone()
            }

            with(ratingBarHolderRidesharingContentRating) {
                // A 0.1 step lets a fractional rating such as 4.3 be drawn as it is instead of
                // snapping to the RatingBar's default half-star step.
                stepSize = 0.1f
                rating = roadmapItemModel.rating
            }

            with(textViewHolderRidesharingContentRatingTotal) {
                // A positive count uses the rating plural with the count, so 12 reads as twelve
                // ratings; a count of 0 or less shows the no-rating text instead.
                text = if (roadmapItemModel.ratingCount > 0) resources.getQuantityString(
                    R.plurals.rating,
                    roadmapItemModel.ratingCount,
                    roadmapItemModel.ratingCount
                ) else
                    context.getString(R.string.no_rating)
            }

            textViewHolderRidesharingContentOriginAddress.text = roadmapItemModel.departure
            textViewHolderRidesharingContentDestinationAddress.text = roadmapItemModel.arrival

            imageViewHolderRidesharingContentAvailableSeats.tint(colors.primary.value)
            with(textViewHolderRidesharingContentAvailableSeats) {
                text = context.availableSeats(seats)
            }

            with(textViewHolderRidesharingContentTravelStart) {
                // Both times are forced to black and formatted with the same time pattern from
                // resources, so departure and arrival read alike.
                setTextColor(UIColor.black().value)
                text = roadmapItemModel.departureTime.format(DateTimePattern.time(resources))
            }
            with(textViewHolderRidesharingContentTravelEnd) {
                setTextColor(UIColor.black().value)
                text = roadmapItemModel.arrivalTime.format(DateTimePattern.time(resources))
            }
        }
    }
}
