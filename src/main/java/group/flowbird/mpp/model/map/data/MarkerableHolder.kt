/*
 * Pairs a Google Maps Marker with a MarkerableOptionsHolder, so the marker's Markerable stays
 * reachable.
 */
package group.flowbird.mpp.model.map.data

import com.google.android.libraries.maps.model.Marker

import group.flowbird.mpp.map.MarkerableOptionsHolder

data class MarkerableHolder(
    val marker: Marker,
    val markerableOptionsHolder: MarkerableOptionsHolder
)
