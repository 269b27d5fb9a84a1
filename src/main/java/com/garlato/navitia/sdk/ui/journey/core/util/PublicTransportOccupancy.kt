package com.garlato.navitia.sdk.ui.journey.core.util

/**
 * Occupancy level of a public transport vehicle; occupancyLevel is Navitia's occupancy string.
 */
enum class PublicTransportOccupancy(val occupancyLevel: String) {
    NONE(""),
    MANY_SEATS_AVAILABLE("many_seats_available"),
    FEW_SEATS_AVAILABLE("few_seats_available"),
    STANDING_ROOM_ONLY("standing_room_only"),
    CRUSHED_STANDING_ROOM_ONLY("crushed_standing_room_only"),
    FULL("full");

    companion object {
        /**
         * Any unlisted or blank value, such as "empty" or "not_accepting_passengers", gives NONE.
         */
        fun fromOccupancy(occupancy: String?): PublicTransportOccupancy =
            values().firstOrNull { it != NONE && it.occupancyLevel == occupancy } ?: NONE
    }
}
