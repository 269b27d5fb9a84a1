/*
 * Checks the device location settings through the fragment and acts on the outcome. With no
 * exception, the fragment handles the settings itself. A resolvable API error starts the system
 * resolution flow with request code 29. An unavailable settings change shows a translated toast,
 * and any non-API exception is logged. resolve suspends until the check completes, so it must run
 * inside a coroutine.
 */
package group.flowbird.mpp.fragments

import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity

internal class LocationSettingsResolver(
    private val fragment: BaseParkingMapFragment,
    private val activity: AbstractActivity,
) {

    suspend fun resolve() {
        val exc = fragment.checkLocationSettingsAsync(activity).await()
        if (exc == null) {
            fragment.resolveLocationSettings()
        } else when (exc) {
            is ApiException -> when (exc.statusCode) {
                // The resolution result returns to the activity under request code 29; a failed
                // intent send is dropped, and a non-resolvable exception with this code does
                // nothing.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    try {
                        (exc as? ResolvableApiException)
                            ?.startResolutionForResult(activity, 29)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }

                // Other ApiException status codes fall through to the empty branch and are
                // ignored.
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                    Toast.makeText(
                        activity,
                        fragment.getTranslatedString(R.string.location_settings_change_unavailable),
                        Toast.LENGTH_LONG
                    ).show()

                else -> {
                }
            }

            else -> Log.e(BaseParkingMapFragment::class.simpleName, exc.toString())
        }
    }

}
