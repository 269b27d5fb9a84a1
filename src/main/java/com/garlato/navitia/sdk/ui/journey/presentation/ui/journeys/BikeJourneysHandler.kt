/*
 * Callback that passes a list of bike journey results straight to the fragment's
 * handleBikeJourneys; invoke and onBikeJourneys do the same thing.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel

internal class BikeJourneysHandler(private val fragment: JourneysFragment) :
    (List<JourneyResultModel>) -> Unit {
    override fun invoke(list: List<JourneyResultModel>) = onBikeJourneys(list)

    fun onBikeJourneys(list: List<JourneyResultModel>) {
        fragment.handleBikeJourneys(list)
    }
}
