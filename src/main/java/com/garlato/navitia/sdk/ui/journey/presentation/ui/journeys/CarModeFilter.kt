/*
 * Predicate telling whether a transport mode uses a car in any section.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.TransportMode

internal object CarModeFilter : (TransportMode) -> Boolean {
    /**
     * Merges the direct-path, first-section and last-section modes into one set and matches either
     * the CAR mode name or the literal car_no_park.
     */
    override fun invoke(transportMode: TransportMode) = (transportMode.directPathModes union
            transportMode.firstSectionModes union transportMode.lastSectionModes)
            .any { it == SectionMode.CAR.modeName || it == "car_no_park" }
}
