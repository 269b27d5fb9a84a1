/*
 * Opens the app's private SharedPreferences file, which holds the cached facility radius and the
 * last park facility name used elsewhere in this package.
 */
package group.flowbird.mpp.utils

import android.content.Context
import android.content.SharedPreferences

fun Context.getParkeonSharedPreference(): SharedPreferences =
    this.getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE)

/**
 * The app's preferences, as getParkeonSharedPreference() gives them.
 */
@get:JvmName("parkeonSharedPreferenceValue")
val Context.parkeonSharedPreference: SharedPreferences
    get() = getParkeonSharedPreference()
