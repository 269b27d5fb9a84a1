/*
 * Holds a latitude and longitude pair as two Doubles.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class CoordDomain(
    val lat: Double,
    val lon: Double
)
