/*
 * Immutable integer counts of available places, Prm places, bikes, bike stands and car places.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class PoiAvailabilityDomain(
    val availablePlaces: Int,
    val availablePlacesPrm: Int,
    val availableBikes: Int,
    val totalBikeStands: Int,
    val totalCarPlaces: Int
)
