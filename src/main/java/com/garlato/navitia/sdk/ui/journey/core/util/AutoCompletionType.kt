package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * Place types handled by the auto completion; value is the embedded type sent by Navitia.
 */
enum class AutoCompletionType(val value: String) {
    ADDRESS("address"),
    POI("poi"),
    STOP_AREA("stop_area"),
    STOP_POINT("stop_point")
}
