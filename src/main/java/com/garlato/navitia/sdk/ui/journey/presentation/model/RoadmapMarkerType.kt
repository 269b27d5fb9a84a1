/*
 * Names five internal marker kinds: origin and destination, each with a ridesharing variant, plus
 * ridesharing alone.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

internal enum class RoadmapMarkerType {
    DESTINATION,
    DESTINATION_RIDESHARING,
    ORIGIN,
    ORIGIN_RIDESHARING,
    RIDESHARING
}
