/*
 * Immutable availability counts at a point of interest: places, Prm places and bikes, plus a
 * percentage.
 */
package com.garlato.navitia.sdk.ui.bookmark.presentation.model

@SuppressWarnings("ConstructorParameterNaming")
data class PoiAvailabilityModel(
    val availablePercent: Int,
    val availablePlaces: Int,
    val availablePlacesPrm: Int,
    val availableBikes: Int
)
