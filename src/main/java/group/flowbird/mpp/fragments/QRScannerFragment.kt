/*
 * Full-screen QR scanner. When the view is created it wires the close button, the hint text and
 * the camera reader, then hides the bottom navigation. The camera runs only between onResume and
 * onPause. The first non-null decoded text goes back through the activity and is broadcast through
 * NotificationCenter under ON_QR_CODE_SCANNED, so observers get the result without a direct
 * reference to this fragment.
 */
package group.flowbird.mpp.fragments

import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentScannerBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.view.setVisibleView

class QRScannerFragment : AbstractFragment(), QRCodeReaderView.OnQRCodeReadListener {

    /**
     * onQRCodeRead may be called again after a code is found; this flag makes only the first
     * result count.
     */
    private var scanned = false
    /**
     * Torch starts off and is toggled only by the flashlight button.
     */
    private var torchOn = false

    private val scannerBinding: FragmentScannerBinding
        get() = binding as FragmentScannerBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentScannerBinding =
        FragmentScannerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a MainActivity host none of the setup runs, so the camera gets no listener.
        val mainActivity = activity as MainActivity? ?: return

        scannerBinding.apply {
            closeButton.setOnClickListener { mainActivity.onBackPressed() }
            with(qrCodeHint) {
                text = getTranslatedString(R.string.label_qr_scan)
                this.applyTextColor(uiParams.white100)
            }
        }

        with(scannerBinding.cameraView) {
            setOnQRCodeReadListener(this@QRScannerFragment)
            setQRDecodingEnabled(true)
            // Refocuses every 2000 ms while scanning.
            setAutofocusInterval(2000L)
            setBackCamera()
        }

        setupFlashlightButton()
        hideBottomNavigation()

    }


    private fun setupFlashlightButton() {
        context?.packageManager?.let {
            // With no flash the button is hidden; with no context the button is left untouched and
            // has no listener.
            if (it.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                scannerBinding.flashlightButton.setOnClickListener(this::onFlashClicked)
            } else {
                scannerBinding.flashlightButton.setVisibleView(false)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is stopped while the screen is not in front, and the bottom navigation comes
        // back for the next screen.
        scannerBinding.cameraView.stopCamera()
        showBottomNavigation()
    }

    override fun onResume() {
        super.onResume()
        scannerBinding.cameraView.startCamera()
        hideBottomNavigation()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Clears every menu item so no toolbar actions show over the scanner.
        menu.clear()
    }

    private fun onFlashClicked(view: View) {
        torchOn = !torchOn
        scannerBinding.cameraView.setTorchEnabled(torchOn)
    }

    override fun onQRCodeRead(text: String?, points: Array<out PointF>?) {
        if (scanned) return
        text?.let {
            // Set before navigating so any further callbacks during teardown are ignored.
            scanned = true
            navigateBack()
            NotificationCenter.notify(NotificationCenter.ON_QR_CODE_SCANNED, it)
        }
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    private fun hideBottomNavigation() {
        activity?.findViewById<CustomBottomNavigationView>(R.id.bottomNav)?.visibility = View.GONE
        val container = activity?.findViewById<FrameLayout>(R.id.fragmentContainer)
        val param = container?.layoutParams as ViewGroup.MarginLayoutParams
        // A zero bottom margin lets the fragment container fill the space left by the hidden
        // navigation bar.
        param.bottomMargin = 0
        container?.layoutParams = param
    }

    private fun showBottomNavigation() {
        // Only visibility is restored here; the container margin set to zero on hide is not reset.
        activity?.findViewById<CustomBottomNavigationView>(R.id.bottomNav)?.visibility = View.VISIBLE
    }
}
