/*
 * Base activity that owns the activity-result launchers for its subclasses and passes their
 * results on, either as NotificationCenter broadcasts or as one-shot permission callbacks. Every
 * permission request goes through one multiple-permissions launcher. Each doAfter…Granted method
 * stores a callback and launches its own group's array. onPermissionsResult then works out the
 * group from the returned keys, and takes and clears that group's callback. The class also builds
 * the e-wallet migration popup from the stored migration amount, and hands the wallet launcher to
 * an initializer when a payment method is saved.
 */
package group.flowbird.mpp.activities

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.save_payment_methods_initializers.SavingPaymentMethodInitializer
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import java.util.Currency

abstract class ResultActivity : ScreenTrackAbstractActivity() {
    /**
     * The launchers are created as property initializers so they are registered before the
     * activity is started, which registerForActivityResult requires.
     */
    private val savePaymentMethodLauncher = registerForActivityResult(StartActivityForResult(), ::onWalletResult)
    private val confirmationLauncher = registerForActivityResult(StartActivityForResult(), ::onConfirmationResult)
    private val webViewLauncher = registerForActivityResult(StartActivityForResult(), ::onWebViewResult)
    private val permissionsLauncher = registerForActivityResult(RequestMultiplePermissions(), ::onPermissionsResult)

    /**
     * This handler and the two below do not inspect the result; they only rebroadcast it under
     * their own NotificationCenter key.
     */
    private fun onWalletResult(result: ActivityResult) {
        NotificationCenter.notify(NotificationCenter.ON_PAYMENT_METHOD_SAVE_RESULT, result)
    }
    private fun onConfirmationResult(result: ActivityResult) {
        NotificationCenter.notify(NotificationCenter.ON_CONFIRMATION_SCREEN_RESULT, result)
    }
    private fun onWebViewResult(result: ActivityResult) {
        NotificationCenter.notify(NotificationCenter.ON_WEB_VIEW_SCREEN_RESULT, result)
    }

    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        // An empty map counts as all granted, because it contains no false value.
        val permissionsAreAllGranted = !permissions.values.contains(false)
        // Warn when storage may no longer be requested through the system dialog
        if ((permissions.keys.contains(WRITE_EXTERNAL_STORAGE) && permissions.any { (permission, granted) -> !granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission) }))
            // This runs only when WRITE_EXTERNAL_STORAGE was requested, which happens only below
            // Q. It also needs a denied permission for which the system shows no rationale.
            displayAlertDialog(R.string.download_file_deny_message)
        // Storage matches only when every storage permission is in the map, while the other groups
        // match on their first entry. Each launch sends one group's array and the groups share no
        // permission, so at most one callback runs per result.
        if (permissions.keys.containsAll(storagePermissions.asList())) takeStorageCallback.invoke(permissionsAreAllGranted)
        // Location results are also sent to analytics before the callback runs.
        if (locationPermissions.firstOrNull()?.let { it in permissions.keys } == true) {
            trackLocationPermissionResult(permissionsAreAllGranted)
            takeLocationCallback.invoke(permissionsAreAllGranted)
        }
        if (cameraPermissions.firstOrNull()?.let { it in permissions.keys } == true) takeCameraCallback.invoke(permissionsAreAllGranted)
        if (notificationsPermissions.firstOrNull()?.let { it in permissions.keys } == true) takeNotificationCallback.invoke(permissionsAreAllGranted)
    }

    // region: Permissions management
    private var storageCallback: ((Boolean) -> Unit)? = null
    /**
     * Each field holds the action for the request in flight. Requesting the same group again
     * before the result arrives replaces the action, so only the latest one runs.
     */
    private var locationCallback: ((Boolean) -> Unit)? = null
    private var cameraCallback: ((Boolean) -> Unit)? = null
    private var notificationCallback: ((Boolean) -> Unit)? = null

    /**
     * Reading this getter returns the stored callback and nulls the field, so a callback runs at
     * most once. With nothing stored, it yields a no-op lambda.
     */
    private val takeStorageCallback: (Boolean) -> Unit get() = storageCallback?.also {
        storageCallback = null
    } ?: { }
    private val takeLocationCallback: (Boolean) -> Unit get() = locationCallback?.also {
        locationCallback = null
    } ?: { }
    private val takeCameraCallback: (Boolean) -> Unit get() = cameraCallback?.also {
        cameraCallback = null
    } ?: { }
    private val takeNotificationCallback: (Boolean) -> Unit get() = notificationCallback?.also {
        notificationCallback = null
    } ?: { }

    /**
     * The callback is stored before launching so that it is already in place when
     * onPermissionsResult reads it. It receives true only if every permission in the group was
     * granted.
     */
    fun doAfterStoragePermissionsGranted(action: (Boolean) -> Unit) {
        storageCallback = action
        permissionsLauncher.launch(storagePermissions)
    }
    /**
     * A null action still launches the request; the take getter then returns the no-op lambda.
     */
    fun doAfterLocationPermissionsGranted(action: ((Boolean) -> Unit)?) {
        locationCallback = action
        permissionsLauncher.launch(locationPermissions)
    }
    fun doAfterCameraPermissionsGranted(action: ((Boolean) -> Unit)?) {
        cameraCallback = action
        permissionsLauncher.launch(cameraPermissions)
    }

    fun doAfterPushNotificationsPermissionGranted(action: (Boolean) -> Unit) {
        notificationCallback = action
        permissionsLauncher.launch(notificationsPermissions)
    }

    /**
     * Logs "allow app" or "decline" under the event_detail key for the location-access analytics
     * event.
     */
    private fun trackLocationPermissionResult(permissionsAreGranted: Boolean) {
        val granted = if (permissionsAreGranted) "allow app" else "decline"
        val bundle = Bundle()
        bundle.putString(getString(R.string.event_detail), granted)
        val eventLabel = getString(R.string.analytics_overview_access_location)
        this.trackEvent(eventLabel, bundle)
    }
    //endregion

    // region: Helper functions for using InApp wallets
    suspend fun getEWalletMigrationPopup(onNegativeAction: () -> Unit, onPositiveAction: () -> Unit): Popup? {
        // The stored migration amount is refreshed only when the customer's walletTransferAmount
        // parses as a Long. A missing or non-numeric value leaves the stored amount unchanged.
        flowbirdRepository.accountRepository.getCurrentCustomer()?.person?.walletTransferAmount?.toLongOrNull()?.let {
            sharedPreferences.setUserEWalletMigrationAmount(it, flowbirdRepository.accountRepository)
        }
        // Takes the first value of the amount flow, and a null there means no popup is returned.
        // An amount of 0 gets an info popup with a single OK button. Any other amount, for example
        // 1500, gets the two-button popup below.
        return sharedPreferences.eWalletAmountRequiresResolution(flowbirdRepository.accountRepository).firstOrNull()?.let { amount ->
            when (amount) {
                0L -> Popup(this@ResultActivity, uiParams, R.string.ewallet_migration_no_amount_title).apply {
                    setMessage(getTranslatedString(R.string.please_delete_wallet))
                    setPositiveButton(R.string.ok, null)
                }
                else -> Popup(
                    this@ResultActivity,
                    R.style.PopupAmountStyle,
                    uiParams.textActionColor,
                    uiParams.textActionColor,
                    0,
                    R.string.ewallet_migration_amount_title
                ).apply {
                    // The user's favourite country and its currency must both be present here, or
                    // the !! throws.
                    val currency: Currency = NoTitleActivity.getUserFavouriteCountry(flowbirdRepository.accountRepository)?.currency!!
                    setCanceledOnTouchOutside(false)
                    val positiveAmount = ParkeonUtils.adaptCurrencyPositionToSymbol(amount.toString(), currency)
                    // The same formatted amount fills both placeholders of the detailed balance
                    // string.
                    val balance = String.format(getTranslatedString(R.string.eWalletWithdrawBalanceDetailed), positiveAmount, positiveAmount)
                    setMessage(balance)
                    // Both buttons launch on lifecycleScope, clear the stored migration amount,
                    // then run the caller's action. "Do later" first shows a second popup with the
                    // amount and an OK button that dismisses it.
                    setNegativeButton(getTranslatedString(R.string.do_later)) { _: DialogInterface?, _: Int ->
                        this@ResultActivity.lifecycleScope.launch {
                            sharedPreferences.setUserEWalletMigrationAmount(null, flowbirdRepository.accountRepository)
                            Popup(context, uiParams, R.string.ewallet_migration_no_amount_title).apply {
                                setCanceledOnTouchOutside(false)
                                val amountAndPositiveAmount = String.format(getTranslatedString(R.string.please_delete_wallet_and_amount), positiveAmount)
                                setMessage(amountAndPositiveAmount)
                                setNegativeButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                                show()
                            }
                            onNegativeAction()
                        }
                    }
                    setPositiveButton(getTranslatedString(R.string.get_balance_paycard)) { _: DialogInterface?, _: Int ->
                        this@ResultActivity.lifecycleScope.launch {
                            sharedPreferences.setUserEWalletMigrationAmount(null, flowbirdRepository.accountRepository)
                            onPositiveAction()
                        }
                    }
                }
            }
        }
    }
    // endregion

    //region: Helper function for saving a payment method.
    fun savePaymentMethod(paymentMethod: PaymentMethodModel, confirmationModel: ConfirmationModel?, initializer: SavingPaymentMethodInitializer) {
        // The initializer starts its screen with savePaymentMethodLauncher, so the result returns
        // through onWalletResult as ON_PAYMENT_METHOD_SAVE_RESULT.
        initializer.showActivity(this, paymentMethod, confirmationModel, savePaymentMethodLauncher)
    }
    //endregion

    //region: Helper functions for setting activities result launcher.
    val getConfirmationActivityResult: ActivityResultLauncher<Intent> get() = confirmationLauncher
    /**
     * Screens started with either exposed launcher report back only through their
     * NotificationCenter broadcast.
     */
    val getWebViewActivityResult: ActivityResultLauncher<Intent> get() = webViewLauncher
    //endregion

    companion object {
        /**
         * Below Q, both read and write storage are requested; from Q on, only read is requested.
         */
        private val storagePermissions = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> arrayOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            else -> arrayOf(READ_EXTERNAL_STORAGE)
        }
        private val locationPermissions = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        private val cameraPermissions = arrayOf(CAMERA)
        private val notificationsPermissions = arrayOf(POST_NOTIFICATIONS)

        /**
         * Below Q this is true if read or write is missing. From Q on, only read counts, so a
         * device with read granted returns false even if write was never granted.
         */
        fun areStoragePermissionsNeeded(context: Context): Boolean =
                (checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                || checkSelfPermission(context, READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED

        /**
         * Uses the same check as storage.
         */
        fun areDownloadManagerPermissionsNeeded(context: Context): Boolean = areStoragePermissionsNeeded(context)
    }
}
