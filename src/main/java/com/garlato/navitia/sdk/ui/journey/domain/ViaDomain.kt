/*
 * Describes a via point with nullable Google Maps coordinates and an exit flag.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import com.google.android.gms.maps.model.LatLng

data class ViaDomain(
    val accessPointCode: String,
    val coords: LatLng?,
    val name: String,
    val id: String,
    val isExit: Boolean
)
