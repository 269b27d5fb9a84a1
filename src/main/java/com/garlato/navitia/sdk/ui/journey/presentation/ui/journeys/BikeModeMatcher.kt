package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.ui.journey.core.TransportMode

/**
 * True when bike, or bike sharing, appears among direct path, first section or last section modes.
 */
internal object BikeModeMatcher : (TransportMode) -> Boolean {
    override fun invoke(transportMode: TransportMode) = (transportMode.directPathModes union
            transportMode.firstSectionModes union transportMode.lastSectionModes)
            .any { it == SectionMode.BIKE.modeName || it == SectionMode.BSS.modeName }
}
