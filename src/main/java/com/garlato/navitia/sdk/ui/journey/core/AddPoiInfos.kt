package com.garlato.navitia.sdk.ui.journey.core

/**
 * List of the available modes for adding information for POI (BikeStands, CarPark).
 *
 * Parameters:
 * - {@link BSS_STANDS}: Add information about BSS stands available for the fallback sections
 * - {@link CAR_PARK}: Add information about car park available for the fallback sections
 * - {@link NONE}: No information added
 */
enum class AddPoiInfos(val string: String) {
    /**
     * Each string is the value checked for add_poi_info, and IllegalAddPoiInfoException lists
     * these strings.
     */
    BSS_STANDS("bss_stands"),
    CAR_PARK("car_park"),
    NONE("none"),
}
