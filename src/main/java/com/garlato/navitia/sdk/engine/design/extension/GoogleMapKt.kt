package com.garlato.navitia.sdk.engine.design.extension

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Turns off every built-in control and the indoor and traffic layers, so only what the caller
 * draws shows on the map.
 */
internal fun GoogleMap.clearControls() {
    uiSettings.run {
        isCompassEnabled = false
        isIndoorLevelPickerEnabled = false
        isMapToolbarEnabled = false
        isMyLocationButtonEnabled = false
        isZoomControlsEnabled = false
    }
    // This hides indoor floor plans entirely, not only the level picker turned off above.
    isIndoorEnabled = false
    isTrafficEnabled = false
}

/**
 * Animates the camera of this [GoogleMap] to center on the specified [position] with an optional zoom level.
 * @param position The new center of the camera.
 * @param zoom The new zoom level, optional.
 * @param animate True if the camera must be animated, optional.
 * @param duration How long the animation should last in ms, optional.
 * @param onFinish The action to run when the animation completes, optional.
 * @param onCancel The action to run if the animation is cancelled, optional.
 */
internal fun GoogleMap.moveTo(
    position: LatLng,
    zoom: Float = cameraPosition.zoom,
    animate: Boolean = false,
    duration: Int = 400,             // ms
    onFinish: () -> Unit = { },
    onCancel: () -> Unit = { },
) = setOnMapLoadedCallback { applyMove(position, zoom, animate, duration, onFinish, onCancel) }

/**
 * Runs from the map-loaded callback, so the move waits until the map has rendered. The default
 * zoom in moveTo is read when moveTo is called, not when this runs.
 */
private fun GoogleMap.applyMove(
    position: LatLng,
    zoom: Float,
    animate: Boolean,
    duration: Int,
    onFinish: () -> Unit,
    onCancel: () -> Unit,
) {
    val camera = CameraUpdateFactory.newLatLngZoom(position, zoom)
    // Only the animated path reports back: a plain move never calls onFinish or onCancel.
    if (animate) {
        animateCamera(camera, duration, onFinish, onCancel)
    } else {
        moveCamera(camera)
    }
}

/**
 * Animates the movement of the camera from the current position to the position defined in the update and calls an optional callback on
 * completion.
 * @param onFinish The action to run when the animation completes, optional.
 * @param onCancel The action to run if the animation is cancelled, optional.
 */
internal fun GoogleMap.animateCamera(
    cameraUpdate: CameraUpdate,
    duration: Int = 400,          // ms
    onFinish: () -> Unit = { },
    onCancel: () -> Unit = { },
) = animateCamera(cameraUpdate, duration, object : GoogleMap.CancelableCallback {
    // Adapts the two lambdas to the map's CancelableCallback. onCancel fires when another camera
    // change interrupts the animation.
    override fun onFinish() = onFinish.invoke()
    override fun onCancel() = onCancel.invoke()
})
