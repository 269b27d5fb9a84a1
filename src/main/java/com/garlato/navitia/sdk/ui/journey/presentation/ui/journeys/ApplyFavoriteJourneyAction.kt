/*
 * Applies a saved favorite journey: copies its origin and destination ids and labels into the view
 * model's request, then refreshes the fragment and fetches journeys.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel

internal class ApplyFavoriteJourneyAction(
    private val fragment: JourneysFragment,
    private val model: FavoriteJourneyModel
) : () -> Unit {
    override fun invoke() {
        fragment.journeysViewModel.journeysRequest.apply {
            originId = model.fromId
            originLabel = model.from
            destinationId = model.toId
            destinationLabel = model.to
        }
        fragment.showSearch()
        fragment.updatePlaceLabels()
        // The fetch runs last, after the request fields have been set.
        fragment.fetchJourneys()
    }
}
