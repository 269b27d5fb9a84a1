package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * Kind of real-time availability asked for a POI: bikes to rent, docks to put a bike back, car
 * park places, or car park places for people with reduced mobility.
 */
enum class RealTimeType {
    BSS_PUT_BACK,
    BSS_RENT,
    CAR_PARK,
    CAR_PARK_PRM
}
