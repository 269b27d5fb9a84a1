/*
 * Pairs a Markerable with the Google Maps MarkerOptions built for it.
 */
package group.flowbird.mpp.map

import com.google.android.libraries.maps.model.MarkerOptions

import group.flowbird.mpp.model.pojo.map.Markerable

data class MarkerableOptionsHolder(
    val markerable: Markerable,
    val markerOptions: MarkerOptions
)
