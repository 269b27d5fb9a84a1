/*
 * Chooses between two locations and converts a Location to LatLng.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun Location?.getNewer(otherLocation: Location?): Location? {
    // Keeps this only if strictly newer and moved; equal times or identical coordinates return
    // otherLocation.
    return if (this == null) otherLocation else if (otherLocation == null) this else if (time > otherLocation.time && (latitude != otherLocation.latitude || longitude != otherLocation.longitude)) this else otherLocation
}

fun Location.toLatLng() = LatLng(latitude, longitude)
