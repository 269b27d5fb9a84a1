/*
 * Builds the error for a rejected add_poi_info value, listing every AddPoiInfos string, e.g.
 * "bss_stands, car_park, none".
 */
package com.garlato.navitia.sdk.ui.journey.core

class IllegalAddPoiInfoException(current: String) :
    RuntimeException(
        "Make sure you have one of those value as add_poi_info: " +
                AddPoiInfos.values().joinToString(separator = ", ") { it.string + "" } +
                ". Illegal value: $current"
    )
