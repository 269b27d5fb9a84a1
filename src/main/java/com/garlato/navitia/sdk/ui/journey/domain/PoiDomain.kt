/*
 * Immutable snapshot of a point of interest: its coordinates, name, status and extra string
 * properties, plus counts of available and total bike stands and car places, including separate
 * PRM car places.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.garlato.navitia.sdk.ui.bookmark.core.util.PoiStatus

data class PoiDomain(
    val availableBikes: Int,
    val availableBikePlaces: Int,
    val availableCarPlaces: Int,
    val availableCarPRMPlaces: Int,
    val coord: CoordDomain,
    val name: String,
    val properties: Map<String, String>,
    val status: PoiStatus,
    val totalBikeStands: Int,
    val totalCarPlaces: Int
)
