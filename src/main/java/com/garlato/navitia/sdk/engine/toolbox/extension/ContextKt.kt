/*
 * Context helpers for checking network and location availability and runtime permissions, opening
 * the app's settings screen, and loading compat resources. The negated forms simply invert the
 * positive checks, and hasLocation combines the permission with an enabled provider.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Determine if the current device is connected to internet
 */
internal fun Context.hasNetworkConnectivity(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // activeNetworkInfo is null when there is no active network, which reads as disconnected.
    val networkInfo = cm.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
}

internal fun Context.hasNoNetworkConnectivity() = !hasNetworkConnectivity()

internal fun Context.hasLocationPermission() =
    ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

internal fun Context.hasNotLocationPermission() = !hasLocationPermission()

internal fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Either the GPS or the network provider being on counts as enabled.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

internal fun Context.isLocationDisabled() = !isLocationEnabled()

/**
 * Permission is checked first; the provider query runs only when it is granted.
 */
internal val Context.hasLocation get() = hasLocationPermission() && isLocationEnabled()

internal fun Context.permissionsGranted(vararg permissions: String): Boolean {
    // Stops at the first denied permission; an empty list counts as granted.
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED) return false
    }
    return true
}

fun Context.startInstalledAppDetailsActivity() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // Targets this app's own details page in system settings.
        data = Uri.parse("package:$packageName")
        addCategory(Intent.CATEGORY_DEFAULT)
        // NEW_TASK lets a non-activity Context start the settings screen.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    }
    startActivity(intent)
}

fun Context.doesFileExists(filename: String) =
    getFileStreamPath(filename)?.exists() ?: false

fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

fun Context.getFontCompat(@FontRes id: Int): Typeface? = ResourcesCompat.getFont(this, id)
