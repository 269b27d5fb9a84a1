/*
 * Callback that hands departures, packed as a triple of journey type, an Int and the departures
 * model, to the fragment's handleDepartures without changing them.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel

internal class DeparturesHandler(private val fragment: JourneysFragment) :
    (Triple<JourneyType, Int, DeparturesModel>) -> Unit {
    override fun invoke(departures: Triple<JourneyType, Int, DeparturesModel>) = onDepartures(departures)

    fun onDepartures(departures: Triple<JourneyType, Int, DeparturesModel>) {
        fragment.handleDepartures(departures)
    }
}
