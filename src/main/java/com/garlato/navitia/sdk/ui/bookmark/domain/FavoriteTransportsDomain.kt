/*
 * Bundles favorite stations, disruption entries and favorite points of interest as lists.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

data class FavoriteTransportsDomain(
    val stations: List<FavoriteStationDomain>,
    val disruptions: List<DisruptionDomain>,
    val pois: List<FavoritePoiDomain>
)
