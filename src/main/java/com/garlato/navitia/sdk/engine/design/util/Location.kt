package com.garlato.navitia.sdk.engine.design.util

import android.location.Location
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Calculate distance between two location
 *
 * @param start Location
 * @param target Location
 * @returns String
 */
fun calculateDistance(start: Location, target: Location) = formatDistance(start.distanceTo(target).toDouble())

/**
 * Format distance result
 *
 * @param distance Double
 * @returns String
 */
fun formatDistance(distance: Double): String {

    val df = DecimalFormat("#.#")
    val cotisationString: String
    // Distances below 1 km are rounded to whole meters, for example 999.6 gives "1000 m".
    if (distance < 1000.0) {
        cotisationString = distance.roundToInt().toString() + " m"
    } else {
        // "#.#" keeps one decimal and drops a zero: 2000 gives "2 km", 1250 gives "1.2 km"
        // (half-even). The separator follows the default locale.
        var cotLength = distance / 1000
        cotisationString = df.format(cotLength) + " km"
    }
    return cotisationString
}
