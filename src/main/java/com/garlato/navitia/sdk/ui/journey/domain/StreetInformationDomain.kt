/*
 * Pairs an optional cycle path type with an integer GeoJSON offset.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class StreetInformationDomain(
    val cyclePathType: CyclePathTypeDomain?,
    val geoJsonOffset: Int
)
