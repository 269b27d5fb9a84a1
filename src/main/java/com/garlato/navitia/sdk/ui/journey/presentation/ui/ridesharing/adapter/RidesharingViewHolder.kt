/*
 * Fills one recycled ridesharing row from a `RidesharingOfferModel` and sets up its click handler.
 * `fillView` sets or resets every view in the included container on each call, so nothing from the
 * offer a recycled holder showed before carries over. A spoken summary of the offer goes on the
 * root view for screen readers. The other fields appear as text, images, a rating bar and tinted
 * icons, and views with no data to show are hidden with `forceGone`.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.adapter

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
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderRidesharingBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingOfferModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysViewHolder
import com.garlato.navitia.sdk.ui.journey.core.util.availableSeats
import com.garlato.navitia.sdk.ui.journey.core.util.gender
import com.garlato.navitia.sdk.ui.journey.core.util.ridesharingOfferContentDescription
import com.garlato.navitia.sdk.ui.journey.core.util.ridesharingPrice
import com.squareup.picasso.Picasso

internal class RidesharingViewHolder(private val binding: NavitiaJourneyHolderRidesharingBinding) :
        JourneysViewHolder(binding.root) {

    fun fillView(model: RidesharingOfferModel, isAccessibilityEnabled: Boolean, onClick: () -> Unit) {
        with(binding.includeHolderRidesharingContainer) {
            // Departure time, driver, seats, price and rating are combined into one description on
            // the row root, so the row is read as a single item.
            binding.root.contentDescription = with(binding.root.context) {
                ridesharingOfferContentDescription(
                        model.departureTime,
                        model.driverAlias,
                        model.availableSeats,
                        model.price.value,
                        model.price.currency,
                        model.rating
                )
            }

            with(imageViewHolderRidesharingContentLogo) {
                // The logo shows only if provider resources exist, the network name is non-empty
                // and an icon resolves for it. Otherwise the logo is hidden and the network name's
                // start margin drops to a hairline, so the name moves over to fill the logo's
                // place.
                if (config.providersResources.isNotEmpty() && model.network.isNotEmpty() && config.providerIcon(context, model.network) != null) {
                    setImageDrawable(config.providerIcon(context, model.network))
                    textViewHolderRidesharingContentNetworkName.margin(start = 8.dp)
                    forceVisible()
                } else {
                    textViewHolderRidesharingContentNetworkName.margin(start = Dp.Hairline)
                    forceGone()
                }
            }

            with(textViewHolderRidesharingContentNetworkName) { text = model.network }

            with(textViewHolderRidesharingContentPrice) {
                text = context.ridesharingPrice(model.price.value, model.price.currency)
                forceVisible()
            }

            with(imageViewHolderRidesharingContentPicture) {
                // Picasso rejects an empty path, so a dummy one is loaded to fall back on the error drawable
                Picasso.get()
                    .load(model.imageUrl.ifEmpty { "empty_url" })
                    .placeholder(R.drawable.navitia_ic_user)
                    .error(R.drawable.navitia_ic_user)
                    .into(this)
            }

            with(textViewHolderRidesharingContentName) { text = model.driverAlias }

            with(textViewHolderRidesharingContentGender) {
                // `isNotBlank` treats a whitespace-only gender as missing and hides the view.
                if (model.gender.isNotBlank()) {
                    text = context.gender(model.gender)
                    forceVisible()
                } else forceGone()
            }

            with(ratingBarHolderRidesharingContentRating) {
                // The step size must be set before the rating. Otherwise a value such as 4.3 would
                // snap to the bar's default step rather than to the nearest tenth.
                stepSize = 0.1f
                rating = model.rating
            }

            with(textViewHolderRidesharingContentRatingTotal) {
                // `ratingCount` is passed twice: once to choose the plural form (1 gives the
                // singular, 3 the plural) and once as the format argument. A count of zero or
                // below shows `no_rating` instead.
                text = if (model.ratingCount > 0) resources.getQuantityString(
                        R.plurals.rating,
                        model.ratingCount,
                        model.ratingCount
                ) else
                    context.getString(R.string.no_rating)
            }

            with(textViewHolderRidesharingContentOriginAddress) { text = model.originAddress }
            with(textViewHolderRidesharingContentDestinationAddress) { text = model.destinationAddress }

            // On every bind the seat icon is tinted with the primary color from `colors`.
            imageViewHolderRidesharingContentAvailableSeats.tint(colors.primary.value)
            with(textViewHolderRidesharingContentAvailableSeats) {
                text = context.availableSeats(model.availableSeats)
            }

            with(textViewHolderRidesharingContentTravelStart) {
                // The color is reset to black on each bind. The times use the locale time pattern
                // from `DateTimePattern.time(resources)`.
                setTextColor(UIColor.black().value)
                text = model.departureTime.format(DateTimePattern.time(resources))
            }
            with(textViewHolderRidesharingContentTravelEnd) {
                setTextColor(UIColor.black().value)
                text = model.arrivalTime.format(DateTimePattern.time(resources))
            }
        }
        // The listener is replaced on each bind, so a click always runs the callback from the most
        // recent bind.
        itemView.setOnClickListener { onClick() }
    }
}
