/*
 * Fills a journeys-list row for a saved favorite place with a fixed departure-map icon, the name,
 * an address line and a city line. Row clicks and menu-button clicks go to the callbacks passed to
 * fillView.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoritePlaceBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel

internal class FavoritePlaceJourneysViewHolder(
    private val binding: NavitiaJourneyHolderJourneysFavoritePlaceBinding,
) : JourneysViewHolder(binding.root) {

    companion object {
        /**
         * Distinct from the IDs of the other journeys holders (4, 5 and 6).
         */
        const val ID = 3
    }

    fun fillView(model: AutoCompletionItemModel, onClick: () -> Unit, onMenuClick: () -> Unit) {
        binding.let {
            it.imageViewHolderJourneysFavoritePlace.setImageResource(R.drawable.navitia_ic_departure_map)
            it.imageButtonHolderJourneysFavoritePlaceMenu.setOnClickListener { onMenuClick() }
            it.textViewHolderJourneysFavoritePlaceName.text = model.name
            // The house number is prepended only when it is positive, so 12 with "Main St" gives
            // "12 Main St", while 0 gives "Main St".
            it.textViewHolderJourneysFavoritePlaceAddress.text =
                if (model.houseNumber > 0) "${model.houseNumber} ${model.address}" else model.address
            // The postal code is prefixed unless it is null or blank, so "1000" with "Town" gives
            // "1000 Town", while "" gives "Town".
            it.textViewHolderJourneysFavoritePlaceCity.text =
                if (model.postalCode.isNullOrBlank()) model.city else model.postalCode + " " + model.city

            itemView.setOnClickListener { onClick() }
        }
    }

}
