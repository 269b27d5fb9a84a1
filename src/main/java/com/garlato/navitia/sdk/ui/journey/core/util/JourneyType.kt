package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * The tabs of the journeys list, one per kind of result.
 */
enum class JourneyType {
    TRANSPORTS,
    BIKE,
    CAR,
    WALK,
    RIDESHARING
}
