/*
 * Binds a saved journey row with origin, destination and a frieze of its sections, plus a loading
 * overlay whose visibility follows the model's isLoading flag.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.extension.showAnim
import com.garlato.navitia.sdk.ui.journey.core.util.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysSavedJourneyBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel

class FavoriteJourneyJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysSavedJourneyBinding) : JourneysViewHolder(binding.root) {
	fun fillView(model: FavoriteJourneyModel, onClick: () -> Unit, onMenuClick: () -> Unit) = with(binding) {
		textViewHolderSavedJourneyOrigin.text = model.from
		textViewHolderSavedJourneyDestination.text = model.to

		flexboxLayoutHolderSavedJourneyFrieze.let {
			// Previous frieze views are removed first, since a recycled row would otherwise append
			// to the old sections.
			it.removeAllViews()
			it.buildSectionFrieze(model.sections)
		}

		imageButtonHolderSavedJourneyMenu.setOnClickListener { onMenuClick() }

		frameLayoutHolderSavedJourney.let {
			if (model.isLoading) it.forceVisible()
			else it.forceGone()
		}

		itemView.setOnClickListener {
			// Setting isLoading on the model before calling onClick keeps the overlay visible if
			// the row is rebound while the journey loads; the animation shows it at once.
			model.isLoading = true
			frameLayoutHolderSavedJourney.showAnim()
			onClick()
		}
	}

	companion object {
		const val ID = 2
	}
}
