/*
 * Binds a saved address into a list row. The favorite type picks the icon and the title. The
 * subtitle shows the rest of the address or, when no road name is stored, a gray prompt to add
 * one. Only OTHER favorites show the menu button.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.toolbox.extension.getColorCompat
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoriteAddressBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType

class FavoriteAddressJourneysViewHolder(
	private val binding: NavitiaJourneyHolderJourneysFavoriteAddressBinding
) : JourneysViewHolder(binding.root) {

	fun fillView(model: AutoCompletionItemModel, onClick: () -> Unit, onMenuClick: () -> Unit) = with(binding) {
		val favoriteTypeResId = when (model.favoriteType as FavoriteType) {
			FavoriteType.HOME -> R.drawable.navitia_ic_house
			FavoriteType.WORK -> R.drawable.navitia_ic_work
			FavoriteType.OTHER -> R.drawable.navitia_ic_address
		}
		imageViewHolderJourneysFavoriteAddress.setImageResource(favoriteTypeResId)

		imageButtonHolderJourneysFavoriteAddressMenu.let {
			if (model.favoriteType == FavoriteType.OTHER) it.forceVisible()
			else it.forceGone()
		}

		// The menu listener is set for every type, but the button is visible only for OTHER
		// favorites.
		imageButtonHolderJourneysFavoriteAddressMenu.setOnClickListener { onMenuClick() }

		textViewHolderJourneysFavoriteAddressName.apply {
			when (model.favoriteType as FavoriteType) {
				FavoriteType.HOME -> setText(R.string.home)
				FavoriteType.WORK -> setText(R.string.work)
				// An OTHER favorite without a name uses its road name as the title.
				FavoriteType.OTHER -> {
					text = if (model.name.isBlank()) {
						model.roadName
					} else {
						model.name
					}
				}
			}
		}

		textViewHolderJourneysFavoriteAddressSubname.apply {
			if (model.roadName.isNotBlank()) {
				setTextColor(context.getColorCompat(android.R.color.black))
				text = when {
					// Example: an OTHER favorite with a blank name, road "1 Main St", postal code
					// "1000" and city "Town" gets the title "1 Main St" and the subtitle "1000
					// Town", so the road is not repeated. With a name set, the subtitle is "1 Main
					// St 1000 Town".
					model.favoriteType == FavoriteType.OTHER && model.name.isBlank() -> {
						"${model.postalCode} ${model.city}"
					}
					else -> {
						"${model.roadName} ${model.postalCode} ${model.city}"
					}
				}
			} else {
				setTextColor(context.getColorCompat(R.color.navitia_gray_66))
				setText(R.string.add_address)
			}
		}

		itemView.setOnClickListener { onClick() }
	}

	companion object {
		const val ID = 1
	}
}
