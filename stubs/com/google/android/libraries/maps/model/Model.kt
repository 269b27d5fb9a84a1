/*
 * Stand-in for the model classes of the Maps SDK v3 beta (com.google.android.libraries.maps is not served by any
 * registry), handing on to play-services-maps' classes of the same names.
 */
package com.google.android.libraries.maps.model

typealias BitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptor

typealias LatLng = com.google.android.gms.maps.model.LatLng

typealias Marker = com.google.android.gms.maps.model.Marker

typealias MarkerOptions = com.google.android.gms.maps.model.MarkerOptions
