package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * Kind of bike journey, read from the journey tags: "balanced", "comfort" (CONVENIENT) and
 * "shortest" (FAST). DEFAULT is any other journey.
 */
enum class BikeJourneyType {
    BALANCED,
    CONVENIENT,
    DEFAULT,
    FAST
}
