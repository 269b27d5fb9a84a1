/*
 * Binds a favorite bike-sharing station to its row: a provider logo, the station name, and two
 * animated real-time badges, the first showing free places and the second free bikes. Both badge
 * texts go through setAvailabilityText, which may swap the badge tint for gray, so it must run
 * after that badge's own backgroundTint. A click on the overlay calls the supplied callback.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.widget.TextView
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteBssStationParkingBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteBssStationModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.PoiAvailabilityModel

internal class FavoriteBssStationViewHolder(
    private val binding: NavitiaBookmarkHolderFavoriteBssStationParkingBinding
) : FavoriteViewHolder(binding.root) {

    // A value of -1 means the availability is unknown
    private fun setAvailabilityText(
        textView: TextView,
        poiAvailability: PoiAvailabilityModel?,
        isBike: Boolean
    ) {
        // Writes the bike count when isBike and the place count otherwise. If availability is null
        // or either count is -1, both badges show "--"; for example, 4 bikes and -1 places gives
        // "--" even on the bike badge.
        if (poiAvailability != null && poiAvailability.availableBikes != -1 && poiAvailability.availablePlaces != -1) {
            if (poiAvailability.availablePlaces >= 0 || poiAvailability.availableBikes >= 0)
                textView.text = String.format(
                    "%d",
                    if (isBike) poiAvailability.availableBikes else poiAvailability.availablePlaces
                )
        } else {
            textView.text = "--"
            // Overrides the tint the caller set just before, so unknown counts always show gray.
            textView.backgroundTint(textView.context.getColorCompat(R.color.navitia_gray_66))
        }
    }

    fun fillView(
        favoriteBssStationModel: FavoriteBssStationModel,
        onFavoriteClick: () -> Unit
    ) {
        binding.imageViewHolderFavoriteBssStationParkingLogo.apply {
            // Uses the generic bike-sharing drawable when no icon comes back for providerId.
            val providerIcon =
                config.providerIcon(context, favoriteBssStationModel.providerId)
                    ?: context.getDrawableCompat(R.drawable.navitia_ic_physical_mode_bike_sharing_service)
            setImageDrawable(providerIcon)
        }

        binding.textViewHolderFavoriteBssStationParkingName.text = favoriteBssStationModel.name

        binding.imageViewHolderFavoriteBssStationParkingBadge1.apply {
            tint(config.colors.secondary.contrast)
            realTimeAnimation()
        }

        binding.textViewHolderFavoriteBssStationParkingBadge1.apply {
            backgroundTint(config.colors.secondary.value)
            setTextColor(config.colors.secondary.contrast)
            // Badge 1 counts free places, shown on the fixed secondary color.
            setAvailabilityText(this, favoriteBssStationModel.availability, false)
        }

        binding.imageViewHolderFavoriteBssStationParkingBadge1Icon.apply {
            tint(config.colors.secondary.contrast)
        }

        binding.imageViewHolderFavoriteBssStationParkingBadge2.apply {
            tint(config.colors.secondary.contrast)
            realTimeAnimation()
        }

        binding.textViewHolderFavoriteBssStationParkingBadge2.apply {
            // A null, negative or above-30 percent falls to the information color; for example, 8
            // gives blocking, 25 non-blocking and 50 information.
            val color =
                when (favoriteBssStationModel.availability?.availablePercent) {
                    in 0..10 -> context.getColorCompat(R.color.navitia_disruption_blocking)
                    in 11..30 -> context.getColorCompat(R.color.navitia_disruption_non_blocking)
                    else -> context.getColorCompat(R.color.navitia_disruption_information)
                }
            backgroundTint(color)
            setTextColor(config.colors.secondary.contrast)
            // Badge 2 counts free bikes.
            setAvailabilityText(this, favoriteBssStationModel.availability, true)
        }

        binding.imageViewHolderFavoriteBssStationParkingBadge2Icon.apply {
            tint(config.colors.secondary.contrast)
            // Only this icon gets its image set here; badge 1's icon is just tinted.
            setImageResource(R.drawable.navitia_ic_free_floating_bike)
        }

        binding.viewHolderFavoriteBssStationParkingOverlay.setOnClickListener {
            onFavoriteClick()
        }
    }

    companion object {
        /**
         * Differs from the header (0) and journey (5) holder IDs.
         */
        const val ID: Int = 2
    }
}
