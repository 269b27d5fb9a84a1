package com.garlato.navitia.sdk.ui.bookmark.core.util

/**
 * Represents the POI type
 *
 * BSS: Stands for Bike Sharing Station
 * CAR_PARK: Stands for any car park
 * OTHER: Any other POI types
 */
enum class PoiType {
    BSS,
    CAR_PARK,
    OTHER
}
