/*
 * Formats address lines for display; a non-positive house number, or one already in the road name,
 * is not prefixed.
 */
package com.garlato.navitia.sdk.ui.bookmark.core.util

fun computeAddress(houseNumber: Int, roadName: String): String {
    return if (houseNumber > 0 && !roadName.contains(houseNumber.toString())) {
        "$houseNumber $roadName"
    } else {
        roadName
    }
}

fun computeCity(postalCode: String, city: String): String {
    return if (postalCode.isNotBlank()) {
        "$postalCode $city"
    } else {
        city
    }
}
