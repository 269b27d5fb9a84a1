/*
 * Binds a saved journey row, showing the origin and destination texts and a frieze of section
 * views built into a flexbox. Both the menu button and the whole item call the same callback.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.ui.bookmark.adapter

import com.garlato.navitia.sdk.ui.bookmark.core.util.buildSectionFrieze
import com.garlato.navitia.sdk.ui.bookmark.databinding.NavitiaBookmarkHolderFavoriteJourneyBinding
import com.garlato.navitia.sdk.ui.bookmark.presentation.model.FavoriteJourneyModel

internal class FavoriteJourneyViewHolder(
    private val binding: NavitiaBookmarkHolderFavoriteJourneyBinding
) : FavoriteViewHolder(binding.root) {

    fun fillView(
        favoriteJourneyModel: FavoriteJourneyModel,
        onFavoriteClick: () -> Unit
    ) {
        binding.textViewHolderFavoriteJourneyOrigin.text =
            favoriteJourneyModel.from

        binding.textViewHolderFavoriteJourneyDestination.text =
            favoriteJourneyModel.to

        binding.flexboxLayoutHolderFavoriteJourneyFrieze.run {
            // Clears views from an earlier binding of this holder, so sections from a previous
            // journey never stay in the frieze.
            removeAllViews()
            buildSectionFrieze(
                favoriteJourneyModel.sections
            )
        }

        binding.imageButtonHolderFavoriteJourneyMenu.setOnClickListener {
            onFavoriteClick()
        }

        itemView.setOnClickListener {
            onFavoriteClick()
        }
    }

    companion object {
        /**
         * Differs from the header (0) and bike-sharing (2) holder IDs.
         */
        const val ID: Int = 5
    }

}
