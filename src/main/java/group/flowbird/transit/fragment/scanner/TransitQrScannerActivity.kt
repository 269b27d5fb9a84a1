/*
 * Hosts the QR scanner. On creation it checks the camera and both location permissions and asks
 * only for those not yet granted. Once all are granted it opens the scanner fragment. If any is
 * refused, it hides the progress dialog and shows a popup that leaves the screen.
 */
package group.flowbird.transit.fragment.scanner

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.views.Popup

class TransitQrScannerActivity : AuthenticatedActivity() {

    /**
     * This is a getter, so each read builds a fresh array, and the order here is the order in
     * which the permissions are checked and requested.
     */
    private val requiredPermissions: Array<String>
        get() = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    private val requestCodePermissions: Int = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermissionsThenOpen()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            requestCodePermissions -> {
                // Finds the first refused permission. Because run's block yields a non-null Unit,
                // the elvis branch opens the scanner only when no refusal was found.
                grantResults.firstOrNull {
                    it != PackageManager.PERMISSION_GRANTED
                }?.run {
                    hideProgressDialog()
                    showPermissionDeniedPopup()
                } ?: openScannerFragment()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun checkPermissionsThenOpen() {
        val permissionsToRequest = getMissingPermissions(requiredPermissions)

        if (!permissionsToRequest.isNullOrEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest, requestCodePermissions)
        } else {
            openScannerFragment()
        }
    }

    /**
     * Returns null rather than an empty array when everything is granted, and the caller's
     * isNullOrEmpty check treats that as nothing to request.
     */
    private fun getMissingPermissions(requiredPermissions: Array<String>): Array<String>? {
        val missingPermissions = ArrayList<String>()
        requiredPermissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission)
            }
        }
        return missingPermissions.takeIf {
            it.isNotEmpty()
        }?.toTypedArray()
    }

    private fun openScannerFragment() {
        goToFragment(
            TransitQrScannerFragment::class.java.canonicalName,
            Bundle().apply {
                // Forwards this activity's product extra to the fragment, or null when the intent
                // carries none.
                putString("product", intent?.extras?.getString("product", null))
            },
            true
        )
    }

    private fun showPermissionDeniedPopup() {
        Popup(this@TransitQrScannerActivity, this@TransitQrScannerActivity.uiParams).run {
            setMessage(R.string.permDeniedCanNotUseCamera)
            setPositiveButton(
                R.string.emtia_dialog_confirm,
                DialogInterface.OnClickListener { di, _ ->
                    di?.dismiss()
                    onBackPressed()
                }
            )
            // Outside touches can't dismiss the popup, so the user has to press confirm, which
            // closes it and then backs out of the activity.
            setCanceledOnTouchOutside(false)
            show()
        }
    }
}
