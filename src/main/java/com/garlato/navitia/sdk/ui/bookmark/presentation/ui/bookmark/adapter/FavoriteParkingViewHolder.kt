/*
 * Shows a parking favorite as a row with a parking logo, its name, two availability badges and a
 * clickable overlay. The first badge counts all places, and its color depends on availablePercent.
 * The second badge counts places for people with reduced mobility (PRM) and always starts with the
 * secondary color. bindAvailabilityBadge runs after each badge is tinted. When availability is
 * unknown it writes "--" and replaces that tint with gray. config comes from the base holder.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.widget.TextView
import com.garlato.navitia.sdk.engine.design.extension.backgroundTint
import com.garlato.navitia.sdk.engine.design.extension.tint
import com.garlato.navitia.sdk.engine.design.extension.realTimeAnimation
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteBssStationParkingBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteParkingModel
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.PoiAvailabilityModel

class FavoriteParkingViewHolder(private val binding: NavitiaBookmarkHolderFavoriteBssStationParkingBinding) :
    FavoriteViewHolder(binding.root) {
    fun fillView(favoriteParkingModel: FavoriteParkingModel, onFavoriteClick: () -> Unit) {
        // Default icon
        binding.imageViewHolderFavoriteBssStationParkingLogo.run {
            setImageDrawable(context.getDrawableCompat(R.drawable.navitia_bookmark_ic_parking))
        }

        // Block Name
        binding.textViewHolderFavoriteBssStationParkingName.run { text = favoriteParkingModel.name }

        // Availability badge all parking
        binding.imageViewHolderFavoriteBssStationParkingBadge1.run {
            tint(config.colors.secondary.contrast)
            realTimeAnimation()
        }
        binding.textViewHolderFavoriteBssStationParkingBadge1.run {
            // Bands for the first badge: 5% gives the blocking color, 25% the non-blocking color,
            // and 50% or a null percent the information color.
            val backgroundColor = when (favoriteParkingModel.availability?.availablePercent) {
                in 0..10 -> context.getColorCompat(R.color.navitia_disruption_blocking)
                in 11..30 -> context.getColorCompat(R.color.navitia_disruption_non_blocking)
                else -> context.getColorCompat(R.color.navitia_disruption_information)
            }
            backgroundTint(backgroundColor)
            setTextColor(config.colors.secondary.contrast)
            // Must come after backgroundTint so that the gray fallback for unknown data is not
            // painted over.
            bindAvailabilityBadge(this, favoriteParkingModel.availability, false)
        }
        binding.imageViewHolderFavoriteBssStationParkingBadge1Icon.run {
            tint(config.colors.secondary.contrast)
        }

        binding.imageViewHolderFavoriteBssStationParkingBadge2.run {
            tint(config.colors.secondary.contrast)
            realTimeAnimation()
        }

        // Availability badge parking place for PRM
        binding.textViewHolderFavoriteBssStationParkingBadge2.run {
            backgroundTint(config.colors.secondary.value)
            setTextColor(config.colors.secondary.contrast)
            // Same rule as the first badge, but it shows the PRM count.
            bindAvailabilityBadge(this, favoriteParkingModel.availability, true)
        }
        binding.imageViewHolderFavoriteBssStationParkingBadge2Icon.run {
            tint(config.colors.secondary.contrast)
            setImageResource(R.drawable.navitia_bookmark_ic_wheelchair)
        }

        // Overlay
        binding.viewHolderFavoriteBssStationParkingOverlay.setOnClickListener { onFavoriteClick.invoke() }
    }

    private fun bindAvailabilityBadge(textView: TextView, poiAvailability: PoiAvailabilityModel?, isPrm: Boolean) {
        when {
            // A count of -1 means unknown. Both counts must be known, so a missing PRM count also
            // turns the general badge into "--".
            poiAvailability != null && poiAvailability.availablePlacesPrm != -1 && poiAvailability.availablePlaces != -1 -> {
                // If both counts are 0, the badge text is set to 0.
                if (poiAvailability.availablePlaces > 0 || poiAvailability.availablePlacesPrm > 0) {
                    textView.text =
                        String.format("%d", if (isPrm) poiAvailability.availablePlacesPrm else poiAvailability.availablePlaces)
                } else {
                    textView.text = String.format("%d", 0)
                }
            }
            else -> {
                val bgColor = textView.context.getColorCompat(R.color.navitia_gray_66)
                textView.text = "--"
                textView.backgroundTint(bgColor)
            }
        }
    }

    companion object {
        /**
         * Identifier 3 for this holder, distinct from FavoritePlaceViewHolder's 4.
         */
        const val ID = 3
    }
}
