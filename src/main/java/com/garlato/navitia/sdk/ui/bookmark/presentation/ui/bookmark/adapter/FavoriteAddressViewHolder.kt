/*
 * Binds one address favorite into its row. The icon, title, subtitle and menu visibility depend on
 * whether the address type is home, work or other, and on whether a road name is set. The menu
 * button and the overlay view both call the same click callback given by the adapter.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import android.annotation.SuppressLint
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.ui.bookmark.R
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteAddressBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.AddressType
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteAddressModel

/**
 * Un ViewHolder représentant un favori.
 */
class FavoriteAddressViewHolder(private val binding: NavitiaBookmarkHolderFavoriteAddressBinding) :
    FavoriteViewHolder(binding.root) {

    companion object {
        /**
         * The adapter's onCreateViewHolder creates this holder only for models whose viewType
         * equals this value.
         */
        const val ID = 6
    }

    @SuppressLint("SetTextI18n")
    fun fillView(
        favoriteAddressModel: FavoriteAddressModel,
        onFavoriteClick: () -> Unit
    ) {
        binding.imageViewHolderFavoriteAddress.apply {
            setImageResource(
                when (favoriteAddressModel.type) {
                    AddressType.HOME -> R.drawable.navitia_ic_house
                    AddressType.WORK -> R.drawable.navitia_ic_work
                    AddressType.OTHER -> R.drawable.navitia_ic_address
                }
            )
        }

        binding.imageButtonHolderFavoriteAddressMenu.apply {
            when (favoriteAddressModel.type) {
                // Only "other" addresses show the menu button. Home and work rows hide it, but the
                // listener below is still set.
                AddressType.OTHER -> forceVisible()
                else -> forceGone()
            }

            setOnClickListener { onFavoriteClick() }
        }

        binding.textViewHolderFavoriteAddressName.apply {
            when (favoriteAddressModel.type) {
                AddressType.HOME -> setText(R.string.home)

                AddressType.WORK -> setText(R.string.work)

                // A blank custom name falls back to the road name. For example, name "" with road
                // "Rue X" shows "Rue X" as the title.
                AddressType.OTHER -> favoriteAddressModel.name.also {
                    text = when (it.isBlank()) {
                        true -> favoriteAddressModel.roadName
                        else -> it
                    }
                }
            }
        }

        binding.textViewHolderFavoriteAddressSubname.apply {
            // A blank road name is treated as an address not yet filled in, so a grey prompt
            // replaces the subtitle.
            when (favoriteAddressModel.roadName.isBlank()) {
                false -> {
                    setTextColor(this.context.getColorCompat(android.R.color.black))

                    // When the title already shows the road name (type other with a blank name),
                    // the subtitle leaves it out so it is not repeated. It then shows only the
                    // postal code and city, such as "75001 Paris".
                    val text = when (favoriteAddressModel.type == AddressType.OTHER && favoriteAddressModel.name.isBlank()) {
                        true -> "${favoriteAddressModel.postalCode} ${favoriteAddressModel.city}"
                        else -> "${favoriteAddressModel.roadName} ${favoriteAddressModel.postalCode} ${favoriteAddressModel.city}"
                    }

                    setText(text)
                }

                else -> {
                    setTextColor(this.context.getColorCompat(R.color.navitia_gray_66))
                    setText(R.string.add_address)
                }
            }
        }

        // The overlay makes the whole row clickable, using the same callback as the menu button.
        binding.viewHolderFavoriteAddressOverlay.apply {
            setOnClickListener { onFavoriteClick() }
        }
    }
}
