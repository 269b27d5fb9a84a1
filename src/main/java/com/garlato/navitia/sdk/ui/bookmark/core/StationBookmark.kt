/*
 * Immutable stop-area record with LatLng, direction and route id, nesting its lines as
 * LineBookmark values.
 */
package com.garlato.navitia.sdk.ui.bookmark.core

import com.google.android.gms.maps.model.LatLng

/**
 * Generated equality also compares the lines list element by element.
 */
data class StationBookmark(
    val stopAreaId: String,
    val coords: LatLng,
    val direction: String,
    val routeId: String,
    val name: String,
    val lines: List<LineBookmark>
)
