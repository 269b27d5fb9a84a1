package group.flowbird.transit.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices

/**
 * Asks for the location permission when needed and reads the device's last known location, which
 * the transit offer depends on.
 */
class TransitLocationManager(private val instance: TransitInstance) {

    /**
     * Null until a location was read, and when the permission is refused or no fix is known.
     */
    var currentLocation: Location? = null
        private set

    private var permissionCallback: ((Boolean) -> Unit)? = null

    private val permissionLauncher = instance.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result -> handlePermissionsResult(result) }

    /**
     * Calls back with true once the location is read, or with false when the permission is refused.
     * Nothing is called while the screen has no context.
     */
    fun checkAndRequestLocationPermission(callback: (Boolean) -> Unit) {
        val context = instance.getContext() ?: return
        val isGranted = LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (isGranted) {
            readLocation(context, callback)
        } else {
            permissionCallback = callback
            permissionLauncher.launch(LOCATION_PERMISSIONS)
        }
    }

    /**
     * Fine or coarse location is enough.
     */
    private fun handlePermissionsResult(result: Map<String, Boolean>) {
        val callback = permissionCallback ?: return
        permissionCallback = null
        val context = instance.getContext()
        if (result.containsValue(true) && context != null) {
            readLocation(context, callback)
        } else {
            callback(false)
        }
    }

    @SuppressLint("MissingPermission")
    private fun readLocation(context: Context, callback: (Boolean) -> Unit) {
        LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnCompleteListener { task ->
            currentLocation = if (task.isSuccessful) task.result else null
            callback(true)
        }
    }

    companion object {
        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Hands a permission result to the manager that asked for it.
         */
        @JvmStatic
        fun onPermissionsResult(manager: TransitLocationManager, result: Map<String, Boolean>) =
            manager.handlePermissionsResult(result)
    }
}
