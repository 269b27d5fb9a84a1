/*
 * Holds a journey's map path as coordinate lists plus styled polylines.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng

data class PathModel(
    val coords: List<List<LatLng>>,
    val polylines: List<PolylineModel>
)
