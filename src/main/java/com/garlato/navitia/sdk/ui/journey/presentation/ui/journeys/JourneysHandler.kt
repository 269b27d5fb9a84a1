/*
 * Callback that delivers a journeys model to the fragment's handleJourneys; invoke and onJourneys
 * both route there.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneysModel

internal class JourneysHandler(private val fragment: JourneysFragment) : (JourneysModel) -> Unit {
    override fun invoke(journeys: JourneysModel) = onJourneys(journeys)

    fun onJourneys(journeys: JourneysModel) {
        fragment.handleJourneys(journeys)
    }
}
