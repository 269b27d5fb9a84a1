package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys

import com.garlato.navitia.sdk.ui.journey.core.PhysicalMode

/**
 * True for the physical modes that are not public transport: bike, bike sharing, car, taxi and
 * the check-in and check-out steps.
 */
internal object PhysicalModeFilter : (PhysicalMode) -> Boolean {
    override fun invoke(physicalMode: PhysicalMode) = physicalMode in setOf(
        PhysicalMode.BIKE,
        PhysicalMode.BIKE_SHARING_SERVICE,
        PhysicalMode.CAR,
        PhysicalMode.CHECK_IN,
        PhysicalMode.CHECK_OUT,
        PhysicalMode.TAXI
    )
}
