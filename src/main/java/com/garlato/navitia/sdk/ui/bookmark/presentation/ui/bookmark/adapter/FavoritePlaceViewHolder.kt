/*
 * Shows a saved place as a row with an icon, a name, an address line and a city line. The icon
 * comes from config.poiIcon for the place's typeId, and falls back to the my-position drawable
 * when that returns null. Both the menu button and the row overlay call the same onFavoriteClick
 * callback.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.graphics.drawable.Drawable
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoritePlaceBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoritePlaceModel

class FavoritePlaceViewHolder(private val binding: NavitiaBookmarkHolderFavoritePlaceBinding) :
    FavoriteViewHolder(binding.root) {
    fun fillView(favoritePlaceModel: FavoritePlaceModel, onFavoriteClick: () -> Unit) {
        binding.imageViewHolderFavoritePlace.let { imageView ->
            imageView.setImageDrawable(
                config.poiIcon(imageView.context, favoritePlaceModel.typeId)
                    ?: imageView.context.getDrawableCompat(R.drawable.navitia_ic_my_position) as Drawable
            )
        }
        // The menu button only forwards to onFavoriteClick, just like the overlay, so it has no
        // action of its own.
        binding.imageButtonHolderFavoritePlaceMenu.run { setOnClickListener { onFavoriteClick.invoke() } }
        binding.textViewHolderFavoritePlaceName.run { text = favoritePlaceModel.name }
        binding.textViewHolderFavoritePlaceAddress.run {
            // The house number goes in front only when it is positive. For example, 12 and "Main
            // St" give "12 Main St", while 0 shows only the address.
            text =
                if (favoritePlaceModel.houseNumber > 0) "${favoritePlaceModel.houseNumber} ${favoritePlaceModel.address}" else favoritePlaceModel.address
        }
        binding.textViewHolderFavoritePlaceCity.run {
            // A blank or whitespace-only postal code is left out. For example, "75001" and "Paris"
            // give "75001 Paris".
            text = if (favoritePlaceModel.postalCode.isNotBlank())
                "${favoritePlaceModel.postalCode} ${favoritePlaceModel.city}"
            else
                favoritePlaceModel.city
        }

        // Overlay
        binding.viewHolderFavoritePlaceOverlay.setOnClickListener { onFavoriteClick.invoke() }
    }

    companion object {
        /**
         * Identifier 4 for this holder, distinct from FavoriteParkingViewHolder's 3.
         */
        const val ID = 4
    }
}
