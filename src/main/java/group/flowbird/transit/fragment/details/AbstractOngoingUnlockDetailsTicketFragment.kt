/*
 * Drives the details screen for an ongoing unlock ticket. Subclasses supply the toolbar and
 * optional views, and this base class wires them to a shared view model. Extending time runs as a
 * chain: the station picker opens with this class's canonical name as a key, and the selection
 * comes back through onNotification. The station is then saved, location permission is obtained,
 * and the user location is passed to model.extendTime. Unlock outcomes arrive as fragment
 * arguments or from the QR scanner result, and each ends in a dialog that broadcasts a refresh or
 * retry notification.
 */
package group.flowbird.transit.fragment.details

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton
import group.flowbird.transit.R
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.fragment.StationFragment
import group.flowbird.transit.fragment.dialog.SimpleDialog
import group.flowbird.transit.fragment.dialog.UnlockBikeResult
import group.flowbird.transit.fragment.dialog.WarningLocationPopup
import group.flowbird.transit.fragment.scanner.LocationControl
import group.flowbird.transit.fragment.scanner.TransitQrScannerActivity
import group.flowbird.transit.fragment.scanner.UnlockResult
import group.flowbird.transit.model.KeyWithData
import group.flowbird.transit.viewmodel.OngoingUnlockTicketDetailsViewModel

@StabilityInferred(parameters = 0)
abstract class AbstractOngoingUnlockDetailsTicketFragment : CommonActiveTicketDetailsFragment() {

    // Rewires the extend-time button depending on whether a location is available
    private val locationControl by lazy {
        LocationControl {
            if (it) {
                extendTimeActionView()?.setOnClickListener { goToStationFragment() }
            } else {
                // With no location, the warning shows at once and again on every later tap, so the
                // button stays off the station picker until the callback reports true.
                showLocationWarning()
                extendTimeActionView()?.setOnClickListener { showLocationWarning() }
            }
        }
    }

    protected val model: OngoingUnlockTicketDetailsViewModel by viewModels()

    /**
     * Sent to StationFragment and then matched as the key in onNotification, so only selections
     * requested under this key are acted on. It names the abstract class, not the runtime class,
     * so every subclass shares the same value.
     */
    private val canonicalName: String?
        get() = AbstractOngoingUnlockDetailsTicketFragment::class.java.canonicalName

    /**
     * Subclasses override these hooks to expose their layout's views. With the default null, the
     * matching setup step does nothing.
     */
    open fun extendTimeActionView(): MButton? = null

    open fun extendTimeInstructionView(): MTextView? = null

    open fun startNewRideActionView(): MButton? = null

    private fun setupExtendTimeViews() {
        extendTimeActionView()?.let {
            it.applyColorOnButton(uiParams.success100)
            it.applyTextColorOnButton(uiParams.success100)
            it.text = getTranslatedString(2131955838)
            // This listener is replaced by the locationControl callback once location tracking
            // starts.
            it.setOnClickListener(onGoToStationButtonClick)
        }

        extendTimeInstructionView()?.let {
            it.applyTextColor(uiParams.warning100)
            it.text = getTranslatedString(2131955842)
        }
    }

    private fun setupStartNewRideButton() {
        startNewRideActionView()?.let {
            it.applyColorOnButton(uiParams.primary100)
            it.text = getTranslatedString(2131955848)
            it.setOnClickListener(onStartNewRideButtonClick)
        }
    }

    protected fun goToStationFragment() {
        screenManager?.goToFragment(
            StationFragment::class.java.canonicalName,
            bundleOf("canonical_name" to canonicalName)
        )
    }

    protected fun goToQrScanner(product: BoughtProduct) {
        val intent = Intent(context, TransitQrScannerActivity::class.java)
        val bundle = Bundle()
        // The product travels as its JSON string. Request code 100 must match the check in
        // onActivityResult.
        bundle.putString("product", product.jsonDataAsString)
        startActivityForResult(intent.putExtras(bundle), 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // If the scanner generated a code instead of unlocking, only a data-block refresh
                // is broadcast. Otherwise the serialized unlock result, if present, is shown.
                // Results that are not OK or carry no data are ignored.
                val generateCode =
                    data.getBooleanExtra("unlock_generate_code", false)
                if (generateCode.not()) {
                    data.getSerializableExtra("unlock_result")?.let {
                        showUnlockResult(it as UnlockResult)
                    }
                } else {
                    NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_DATABLOCKS_AFTER_ACTION, null)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // model.product is rebuilt from the product JSON argument here, and the retry path in
            // showUnlockResult later reads it. An unlock_result argument opens the screen with the
            // result dialog already showing.
            model.product = BoughtProduct(it.getString("product"))
            it.get("unlock_result")?.let { showUnlockResult(it as UnlockResult) }
        }
    }

    override fun onNotification(notification: Int, obj: Any?) {
        super.onNotification(notification, obj)
        if (notification == NotificationCenter.ON_TRANSIT_STATION_IS_SELECTED) {
            (obj as? KeyWithData)?.let {
                if (it.key == canonicalName) {
                    // The station is stored before tracking starts, so it is saved before
                    // extendTime runs. On failure, handleTransitError hides this progress dialog.
                    displayProgressDialog()
                    model.saveStation(Station(it.data))
                    startLocationTracking()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)

        observeErrors()

        setupExtendTimeViews()
        setupStartNewRideButton()
    }

    private val onStartNewRideButtonClick = View.OnClickListener {
        model.startNewRide()
    }
    private val onGoToStationButtonClick = View.OnClickListener {
        goToStationFragment()
    }

    protected fun timeExtendSuccessDialog() {
        activity?.supportFragmentManager?.let {
            SimpleDialog(
                title = 2131955891,
                message = 2131955890,
                buttonText = 2131953419,
                image = R.drawable.mms_app_success,
                uiParams = uiParams,
                isCanceledOnTouchOutside = false,
                confirmation = TimeExtendDismissAction
            ).show(it, SimpleDialog::class.java.name)
        }
    }

    /**
     * Confirmation action of the time-extension success dialog. It broadcasts a data-block refresh
     * when pressed.
     */
    private object TimeExtendDismissAction : (() -> Unit) {
        override fun invoke() {
            NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_DATABLOCKS_AFTER_ACTION, null)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationTracking() {
        // Runs only once location permission is granted. Updates feed locationControl, which
        // rewires the extend button, and the location from getUserLocation is handed to
        // model.extendTime.
        doAfterLocationPermissionsGranted {
            startLocationUpdates(locationControl)
            locationControl.getUserLocation {
                model.extendTime(it)
            }
        }
    }

    private fun observeErrors() {
        // Bound to viewLifecycleOwner, so errors are handled only while the view exists.
        model.getError.observe(viewLifecycleOwner, Observer {
            handleTransitError(it)
        })
    }

    private fun handleTransitError(error: ErrorType) {
        hideProgressDialog()
        showTransitError(error)
    }

    abstract val toolbar: Toolbar

    protected fun showLocationWarning() {
        WarningLocationPopup.open(context as AbstractActivity, uiParams, {})
    }

    private fun showUnlockResult(unlockResult: UnlockResult) = UnlockBikeResult.showDialog(
        context as AbstractActivity, unlockResult
    ) {
        // Dismissing after an ERROR result leaves this screen and broadcasts a retry request
        // carrying the product JSON. Any other result broadcasts a data-block refresh.
        if (unlockResult == UnlockResult.ERROR) {
            activity?.onBackPressed()
            NotificationCenter.notify(NotificationCenter.ON_TRANSIT_STATION_NEED_TRY_AGAIN, model.product.jsonDataAsString)
        } else {
            NotificationCenter.notify(NotificationCenter.ON_TRANSIT_UPDATE_DATABLOCKS_AFTER_ACTION, null)
        }
    }
}
