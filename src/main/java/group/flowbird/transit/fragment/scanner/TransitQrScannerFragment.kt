/*
 * Lets the user unlock a bought product either by scanning a QR code or by generating a code for a
 * station they pick. Decoded text inside the scan area goes to the view model. The view model's
 * live data then drive a confirm popup, an unlock request carrying the user location, and finally
 * an activity result followed by a back press. The generate-code path goes through
 * StationFragment, which reports back through a notification keyed by this class's canonical name.
 * Location updates and the camera start on resume, the camera stops on pause, and cancelling any
 * popup reactivates the scanner.
 */
package group.flowbird.transit.fragment.scanner

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import group.flowbird.mpp.utils.NotificationCenter
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitQrScannerActivityBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.StationFragment
import group.flowbird.transit.fragment.dialog.WarningLocationPopup
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel

/**
 * The optional constructor argument is exposed only through the overridden trackScreenNameResId
 * property, and it stays null when omitted.
 */
class TransitQrScannerFragment(trackScreenNameResId: Int? = null) :
    HeaderAbstractFragment() {

    /**
     * Records which torch state was last requested. Each flash click flips it, and onPause resets
     * it so the first click after resuming asks for the torch on.
     */
    private var flashOn = false
    private val viewModel: TransitQrScannerViewModel by viewModels()
    override val trackScreenNameResId: Int? = trackScreenNameResId

    // Without location the scanner cannot be used: stop the camera and leave the screen
    private val locationControl: LocationControl = LocationControl { granted ->
        if (!granted) {
            stopCamera()
            WarningLocationPopup.open(
                context as AbstractActivity,
                uiParams,
            ) { activity?.onBackPressed() }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitQrScannerActivityBinding.inflate(inflater, container, false)

    /**
     * The cast holds because initViewBinding inflates TransitQrScannerActivityBinding. Changing
     * that override without changing this getter would make every access throw.
     */
    private val qrScannerBinding: TransitQrScannerActivityBinding
        get() = super.binding as TransitQrScannerActivityBinding

    private fun setupFlashlight() {
        // When context is null, neither branch runs, so the flash button is left as laid out, with
        // no listener.
        context?.packageManager?.let { packageManager ->
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                qrScannerBinding.flashlightBtn.setOnClickListener(::onFlashClicked)
            } else {
                qrScannerBinding.flashlightBtn.setVisibleView(false)
            }
        }
    }

    private fun onFlashClicked(view: View) {
        flashOn = !flashOn
        setFlashOn(flashOn)
    }

    private fun onTransitError(error: ErrorType) {
        hideProgressDialog()
        showTransitError(error)
    }

    private fun observeScannerLiveData() {
        viewModel.scannerCodeLiveData.observe(viewLifecycleOwner, ::onScannerCodeReceived)
        viewModel.generateCodeLiveData.observe(viewLifecycleOwner, ::onGenerateCodeReceived)
    }

    /**
     * Only the arrival of a code matters here. Confirming the popup calls unlock with the current
     * location, and cancelling it reactivates the scanner.
     */
    private fun onScannerCodeReceived(code: String) {
        hideProgressDialog()
        showConfirmPopup()
    }

    private fun onGenerateCodeReceived(code: String) {
        hideProgressDialog()
        showGeneratedCodePopup(code)
    }

    /**
     * The result is put on the activity before the back press, so it is already set if that press
     * finishes the activity.
     */
    private fun onUnlockResultReceived(unlockResult: UnlockResult) {
        setUnlockResult(unlockResult)
        activity?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product arrives as a string under the "product" key and is read once here, before
        // any view exists. setUnlockResult later sends it back as JSON.
        viewModel.setData(BoughtProduct(arguments?.getString("product")))
    }

    /**
     * The key check drops station selections made for other screens. openStationScreen passes this
     * same canonical name, so only selections started here get through. The station is saved
     * before generateCode runs, and the result arrives through generateCodeLiveData.
     */
    override fun onNotification(what: Int, obj: Any?) {
        super.onNotification(what, obj)
        if (what == NotificationCenter.ON_TRANSIT_STATION_IS_SELECTED) {
            val data = obj as? KeyWithData
            if (data != null && data.key == TransitQrScannerFragment::class.java.canonicalName) {
                displayProgressDialog()
                viewModel.saveStation(Station(data.data))
                viewModel.generateCode(locationControl.getUserLocation())
            }
        }
    }

    /**
     * Stopping the camera here pairs with startCamera in onResume, so the camera runs only while
     * the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        stopCamera()
        flashOn = false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Only request code 103 is handled. Because all{} is true for an empty grantResults array,
        // the extra checkLocationPermissions call is what guards a cancelled request. Updates
        // start only when both checks pass.
        if (requestCode == 103) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                activity?.let {
                    if (checkLocationPermissions(it)) {
                        startLocationUpdates(locationCallback = locationControl)
                    }
                }
            }
        }
    }

    /**
     * The camera starts whether or not location is granted. If locationControl later reports no
     * grant, it stops the camera and leaves the screen.
     */
    override fun onResume() {
        super.onResume()
        doAfterLocationPermissionsGranted {
            startLocationUpdates(locationCallback = locationControl)
        }
        startCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrScannerBinding.initTexts()
        observeScannerActivated()
        observeScannerLiveData()
        observeUnlocked()
        observeErrors()
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner, ::onTransitError)
    }

    /**
     * Configures every view once per view creation. Texts are tinted with the branding colours,
     * and the QR reader starts with decoding on, the back camera and a 2000 ms autofocus interval.
     * After that, scannerIsActivated turns decoding on and off.
     */
    private fun TransitQrScannerActivityBinding.initTexts() {
        Glide
            .with(imageMonabike.context)
            .load(viewModel.getImageProduct())
            .centerCrop()
            .into(imageMonabike)
        instructionScan.apply {
            applyTextColor(uiParams.white100)
            text = getTranslatedString(R.string.transit_instruction_scan)
        }
        textLargeOr.apply {
            applyTextColor(uiParams.white100)
            text = getTranslatedString(R.string.transit_text_large_or)
        }
        instructionCode.apply {
            applyTextColor(uiParams.white100)
            text = getTranslatedString(R.string.transit_instruction_code)
        }
        transitQrScanArea.apply { setLineColor(uiParams.primary100) }
        transitQrScannerView.apply {
            setQRDecodingEnabled(true)
            setAutofocusInterval(2000L)
            setBackCamera()
            setOnQRCodeReadListener { text, points ->

                onQrCodeDecoded(
                    text, points,
                )
            }
        }
        transitCloseQrScannerBtn.setOnClickListener(::onCloseClicked)
        generateKioskCodeBtn.apply {
            text = getTranslatedString(R.string.transit_generate_kiosk_code)
            applyTextColorOnButton(uiParams.accent100)
            setOnClickListener(::openStationScreen)
        }
        setupFlashlight()
    }

    // Only codes lying inside the scan area are accepted
    private fun QRCodeReaderView.onQrCodeDecoded(textDecoded: String, mapPoints: Array<PointF>) {
        // The reader reports the corner points of the decoded code. The view model only sees the
        // text when the scan area accepts those points.
        if (qrScannerBinding.transitQrScanArea.arePointsInsideView(mapPoints)) {
            viewModel.codeIsScanned(textDecoded)
        }
    }

    /**
     * The canonical name sent under "canonical_name" is the same key onNotification compares,
     * which links the station pick back to this screen.
     */
    private fun openStationScreen(view: View) {
        screenManager?.goToFragment(
            StationFragment::class.java.canonicalName,
            bundleOf("canonical_name" to TransitQrScannerFragment::class.java.canonicalName),
        )
    }

    /**
     * Sets three extras: the product JSON, the unlock result, and whether the unlock came from a
     * generated code. The flag is false for the scan path and true only from
     * showGeneratedCodePopup.
     */
    private fun setUnlockResult(
        unlockResult: UnlockResult,
        isUnlockedViaGenerateCode: Boolean = false,
    ) {
        activity?.run {
            val result = Intent()
            result.putExtra(
                "product",
                viewModel.boughtProduct.jsonDataAsString,
            )
            result.putExtra("unlock_result", unlockResult)
            result.putExtra("unlock_generate_code", isUnlockedViaGenerateCode)
            setResult(Activity.RESULT_OK, result)
        }
    }

    /**
     * The message is the translated prefix, one space, then the code. For code 4821 that gives the
     * prefix followed by " 4821". Pressing OK records a successful unlock flagged as generated,
     * then goes back.
     */
    private fun showGeneratedCodePopup(code: String) {
        showPopup(
            title = R.string.generated_code,
            message = getTranslatedString(R.string.kioskgenerated) + " " + code,
            positiveBtnText = R.string.ok,
            func = {
                setUnlockResult(UnlockResult.SUCCESS, true)
                activity?.onBackPressed()
            },
        )
    }

    /**
     * The popup cannot be dismissed by touching outside it, so the user must pick a button.
     * Positive dismisses the popup and then runs func, while negative reactivates the scanner.
     * Nothing is shown when context is null.
     */
    private fun showPopup(title: Int, message: String, positiveBtnText: Int, func: () -> Unit) {
        context?.let {
            val popup = Popup(it, uiParams, title).apply {
                setMessage(message)
                setCancelable(false)
                setPositiveButton(positiveBtnText) { dialog, _ ->
                    dialog?.dismiss()
                    func()
                }
                setNegativeButton(R.string.cancel, ::onActivateScannerClicked)
            }
            displayDialog(popup)
        }
    }

    /**
     * Confirming sends the unlock with the latest location known to locationControl, and the
     * result comes back through unlockedLiveData.
     */
    private fun showConfirmPopup() {
        showPopup(
            title = R.string.transit_unlock_confirm_popup_title,
            message = getString(R.string.transit_unlock_confirm_popup_message),
            positiveBtnText = R.string.unlock,
            func = { viewModel.unlock(locationControl.getUserLocation()) },
        )
    }

    private fun observeScannerActivated() {
        viewModel.scannerIsActivated.observe(
            viewLifecycleOwner,
            ::onScannerActivatedChanged,
        )
    }

    /**
     * Only decoding is switched, so the camera preview keeps running while the scanner is paused.
     */
    private fun onScannerActivatedChanged(isActivated: Boolean) {
        qrScannerBinding.transitQrScannerView.apply {
            setQRDecodingEnabled(isActivated)
        }
    }

    private fun observeUnlocked() {
        viewModel.unlockedLiveData.observe(viewLifecycleOwner, ::onUnlockResultReceived)
    }

    private fun onCloseClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun setFlashOn(isFlashOn: Boolean) {
        qrScannerBinding.transitQrScannerView.setTorchEnabled(isFlashOn)
    }

    /**
     * The dialog and id arguments are not used. The signature only matches the negative-button
     * listener.
     */
    private fun onActivateScannerClicked(dialog: DialogInterface, id: Int) {
        viewModel.activateScanner()
    }

    private fun startCamera() {
        qrScannerBinding.transitQrScannerView.startCamera()
    }

    private fun stopCamera() {
        qrScannerBinding.transitQrScannerView.stopCamera()
    }
}
