/*
 * Fragment base that takes the host as NetworkManager when the host implements it, and creates a
 * LocationHelper only after both location permissions are found granted. Starting location updates
 * runs that check first. Stopping does nothing if no helper was ever made.
 */
package group.flowbird.mpp.views

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import group.flowbird.mpp.Constants
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.helpers.LocationHelper
import group.flowbird.mpp.listeners.NetworkManager
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

abstract class ManagedAbstractFragment : AbstractFragment() {

    private var networkManager: NetworkManager? = null
    var locationHelper: LocationHelper? = null
        private set

    /**
     * Does nothing when detached or when a helper already exists, so each fragment instance keeps
     * a single helper.
     */
    private fun ensureLocationHelper() {
        val ctx = context ?: return
        if (locationHelper == null) {
            locationHelper = LocationHelper(ctx)
        }
    }

    /**
     * Both fine and coarse permission are required. If either one is denied, the result is false
     * and no helper is created.
     */
    fun checkLocationPermissions(ctx: Context): Boolean {
        val hasLocPermission = ContextCompat.checkSelfPermission(
            ctx, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            ctx, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        if (hasLocPermission) ensureLocationHelper()
        return hasLocPermission
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NetworkManager) {
            networkManager = context
        }
    }

    fun onUserErrorResponse(error: ParkeonApiError) {
        hideProgressDialog()
        // Maps the raw message and response code, within the USER_UPDATING_ERRORS set, to a string
        // resource.
        val errorMessageResID = UserErrorProvider.getUserErrorMessageResID(
            error.rawMessage,
            error.responseErrorCode,
            Constants.USER_UPDATING_ERRORS
        )
        displayMessage(errorMessageResID)
    }

    protected fun startLocationUpdates(locationCallback: LocationHelper.LocationCallback) {
        // Returns silently when the fragment is not attached to an activity.
        val activity = activity ?: return
        if (checkLocationPermissions(activity)) {
            locationHelper?.startLocationUpdates(locationCallback)
        }
    }

    protected fun stopLocationUpdates(locationCallback: LocationHelper.LocationCallback) {
        locationHelper?.stopLocationUpdates(locationCallback)
    }
}
