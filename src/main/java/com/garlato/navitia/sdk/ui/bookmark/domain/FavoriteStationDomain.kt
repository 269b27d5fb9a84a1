/*
 * Describes one favorite stop served by a line in one direction; coordinates may be null.
 */
package com.garlato.navitia.sdk.ui.bookmark.domain

import com.google.android.gms.maps.model.LatLng

data class FavoriteStationDomain(
    val coords: LatLng?,
    val direction: String,
    val line: LineDomain,
    val name: String,
    val routeId: String,
    val stopAreaId: String
)
