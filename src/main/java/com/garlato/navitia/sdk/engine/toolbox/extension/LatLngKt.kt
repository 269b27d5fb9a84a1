/*
 * Measures straight-line distance between two map coordinates.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun LatLng.distanceTo(latLng: LatLng): Float {
    val distance = FloatArray(1)
    // distanceBetween writes the distance in metres into the first array slot.
    Location.distanceBetween(latitude, longitude, latLng.latitude, latLng.longitude, distance)
    return distance.first()
}
