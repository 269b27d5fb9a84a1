/*
 * Fills a saved-journey row with its origin and destination, hides the frieze layout on every
 * bind, and forwards clicks on the menu button and on the row to the caller's callbacks.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysSavedJourneyBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel

internal class HistoryJourneyJourneysViewHolder(
    private val binding: NavitiaJourneyHolderJourneysSavedJourneyBinding,
) : JourneysViewHolder(binding.root) {

    companion object {
        const val ID = 5
    }

    fun fillView(model: HistoryJourneyModel, onClick: () -> Unit, onMenuClick: () -> Unit) {
        binding.let {
            it.textViewHolderSavedJourneyOrigin.text = model.from
            it.textViewHolderSavedJourneyDestination.text = model.to

            it.flexboxLayoutHolderSavedJourneyFrieze.forceGone()

            it.imageButtonHolderSavedJourneyMenu.setOnClickListener { onMenuClick() }
            // setOnClickListener replaces any earlier listener, so a recycled holder calls only
            // the callbacks from its latest bind.
            itemView.setOnClickListener { onClick() }
        }
    }

}
