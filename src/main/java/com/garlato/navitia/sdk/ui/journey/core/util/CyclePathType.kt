package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * Whether a part of a bike journey runs on a cycle lane.
 */
enum class CyclePathType {
    CYCLE_LANE,
    NO_CYCLE_LANE
}
