package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * Types of the Navitia links read by the journey module; typeName is the link's "type" value.
 */
enum class LinkType(val typeName: String) {
    DISRUPTION("disruption"),
    LINE("line"),
    NEXT("next"),
    NOTE("note"),
    PHYSICAL_MODE("physical_mode"),
    PREVIOUS("prev"),
    RIDESHARING_AD("ridesharing_ad"),
    ROUTE("route"),
    TICKET("ticket")
}
