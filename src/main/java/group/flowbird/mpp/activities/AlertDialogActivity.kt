/*
 * Activities built on this base share one way to show alert, error, store, blocked-account and
 * contact dialogs for API failures and messages. Every dialog goes through displayDialog, which
 * hides any progress dialog, dismisses the previously tracked Popup and records the new one, so at
 * most one tracked Popup is on screen. onUnSuccessResponse sorts a ParkeonApiError into a
 * no-connection, maintenance, blocked-account or generic message. The back-pressed variants
 * marshal their work onto the main thread and close the screen through onBackPressed once the
 * message is confirmed.
 */
package group.flowbird.mpp.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.net.HttpURLConnection


import kotlinx.coroutines.launch

/**
 * Subclasses inherit translated strings, uiParams, flowbirdRepository and the progress-dialog
 * helpers from the base activity, and get the dialog overrides from here.
 */
abstract class AlertDialogActivity : TranslationsActivity() {
    /**
     * Holds the Popup most recently passed to displayDialog. It is not cleared on dismissal, so
     * later checks rely on isShowing.
     */
    private var currentDialog: Popup? = null

    /**
     * Builds a mailto intent with the recipient in EXTRA_EMAIL. If no installed app can handle it,
     * the user gets a NO_MAIL_CLIENT alert instead.
     */
    private fun sendFeedbackEmail(mail: String) {
        val mailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        }
        try {
            startActivity(mailIntent)
        } catch (e: ActivityNotFoundException) {
            displayAlertDialog(R.string.NO_MAIL_CLIENT)
        }
    }

    private fun showStoreInstallDialog(appPackage: String, message: CharSequence) {
        // One listener serves both buttons: only the positive button opens the store, and either
        // button dismisses the dialog.
        val storeDialogListener = DialogInterface.OnClickListener { di, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                goToPlayMarket(appPackage)
            }
            di.dismiss()
        }
        val popup = Popup(this, uiParams.textActionColor, 0).apply {
            setMessage(message)
            setNegativeButton(R.string.CANCEL, storeDialogListener)
            setPositiveButton(R.string.YES_OPEN_GOOGLE_PLAY, storeDialogListener)
        }
        displayDialog(popup)
    }

    fun dismissAlertDialog() {
        // Returns quickly when no dialog has been tracked yet; dismissing is skipped while the
        // activity is finishing or the dialog is already hidden.
        val dialog = currentDialog ?: return
        if (dialog.isShowing && !isFinishing) {
            dialog.dismiss()
        }
    }

    override fun displayAlertDialog(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int?,
        positiveBtnTitleId: Int?,
        negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?
    ) {
        // Translates the resource id and delegates to the CharSequence overload, which chooses
        // between a titled Popup and an error dialog.
        displayAlertDialog(
            getTranslatedString(messageResId),
            titleResId,
            positiveBtnTitleId,
            negativeBtnTitleId,
            clickListener
        )
    }

    /**
     * Shows a specific message that can be used for error handling and other important messages.
     * After it is confirmed, the current screen is closed. Message is shown without a "title" or other text decorations.
     * Does nothing if msgResId is 0.
     *
     * @param msgResId message id for message to be displayed
     * @param beforeBack runnable to run before hiding the screen
     */
    override fun displayBackPressedMessage(msgResId: Int, beforeBack: Runnable?) {
        // An id of 0 means no message, so nothing is shown and the screen stays open.
        if (msgResId != 0) {
            displayBackPressedMessage(getTranslatedString(msgResId), beforeBack)
        }
    }

    /**
     * Shows the message with a button that opens a mail client addressed to the support e-mail
     * of the customer's favourite country, if there is one. The current screen is closed when
     * the message is confirmed.
     *
     * @param message string resource shown in the contact dialog.
     * @param beforeBack runnable to run before hiding the screen
     */
    override fun displayBackPressedMessageWithContactUs(@StringRes message: Int, beforeBack: Runnable?) {
        val runnable = Runnable { buildContactDialog(this, message, beforeBack) }
        // Popups must be built and shown on the main thread; off it the work is posted with
        // runOnUiThread, and on it the work runs at once.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Hiding the progress dialog and dismissing the tracked one first means a new dialog never
     * stacks on an older tracked one. While the activity is finishing nothing is shown and the
     * tracked dialog is left unchanged.
     */
    fun displayDialog(dialog: Popup) {
        hideProgressDialog()
        dismissAlertDialog()
        if (!isFinishing) {
            dialog.show()
            currentDialog = dialog
        }
    }

    /**
     * Builds, but does not show, the blocked-account Popup. It also publishes to the account
     * repository whether the block came from three unsuccessful payments.
     */
    fun getBlockedUserAlertDialog(
        context: Context,
        apiError: ParkeonApiError,
        hasEmployeeHeader: Boolean = false,
        uiParams: UiParams,
        supportPhoneNumber: String?,
        onOkButtonClickedAction: (DialogInterface) -> Unit
    ): Popup {
        // An employee is recognised either by the caller's header flag or by the category carried
        // in the error.
        val isEmployee = hasEmployeeHeader || CustomerCategory.getCategory(apiError.category) == CustomerCategory.EMPLOYEE
        // Both three-failed-payments ids map to true. Employees always get the SUPPRESSED wording.
        // For example, an ERROR id for an employee becomes SUPPRESSED with true, while for a
        // non-employee it stays ERROR with true. Any other id keeps its own message with false.
        val (errorMessage, isBlockedAfterThreeUnsuccessfulPayments) =
            when (apiError.messageId) {
                R.string.CUSTOMER_BLOCKED_AFTER_THREE_UNSUCCESSFUL_PAYMENTS_ERROR,
                R.string.CUSTOMER_BLOCKED_AFTER_THREE_UNSUCCESSFUL_PAYMENTS_SUPPRESSED ->
                    if (isEmployee) R.string.CUSTOMER_BLOCKED_AFTER_THREE_UNSUCCESSFUL_PAYMENTS_SUPPRESSED to true
                    else apiError.messageId to true
                else -> apiError.messageId to false
            }
        (context as AbstractActivity).flowbirdRepository.accountRepository.blockedAfterThreeUnsuccessfulPaymentAttempts.value = isBlockedAfterThreeUnsuccessfulPayments

        // The dialog is not cancelable, so the user has to press a button.
        return Popup(context, uiParams, R.string.ERROR_TITLE).apply {
            setCancelable(false)
            setMessage(errorMessage)
            setPositiveButton(R.string.OK, DialogInterface.OnClickListener { dialogInterface, _ ->
                onOkButtonClickedAction(dialogInterface)
            })
            // The contact button appears only for non-employees blocked after three failed
            // payments. If the support number is null, pressing it does nothing.
            if (!isEmployee && isBlockedAfterThreeUnsuccessfulPayments) {
                setNegativeButton(R.string.SUPPORT_CONTACT_US, DialogInterface.OnClickListener { _, _ ->
                    dialPhoneNumberInternal(context, supportPhoneNumber)
                })
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first match wins: no-connection wording, then
     * maintenance, then blocked status, then a generic message.
     */
    fun onUnSuccessResponse(apiError: ParkeonApiError) {
        // The four known no-connection texts are matched exactly against the raw message and all
        // replaced by one generic wording.
        if (apiError.rawMessage == ErrorWording.NO_CONNECTION_MESSAGE.message ||
            apiError.rawMessage == ErrorWording.NO_CONNECTION_MESSAGE_CENTER_EUROPE.message ||
            apiError.rawMessage == ErrorWording.NO_CONNECTION_MESSAGE_CENTER_AMERICA.message ||
            apiError.rawMessage == ErrorWording.NO_CONNECTION_WEBSITE_MESSAGE.message
        ) {
            displayAlertDialog(getTranslatedString(R.string.SOMETHING_WRONG_OTHERWISE))
            return
        }

        // A 503 response is shown as the maintenance dialog only when the white-brand flag enables
        // it; otherwise it falls through to the generic handling below.
        if (uiParams.isMaintenancePeriodMessageEnabled && apiError.errorCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            val errorMessage: String = getTranslatedString(R.string.ERROR_MESSAGE_MAINTENANCE_PERIOD)
            val dialog = ParkeonUtils.createMaintenanceDialog(
                this,
                errorMessage,
                uiParams.textActionColor,
                uiParams.error100,
                flowbirdRepository
            )
            displayDialog(dialog)
            return
        }

        val status: String? = apiError.status
        // A blocked account status takes priority over the HTTP code.
        if (status == Constants.ERROR_ACCOUNT_STATUS_BLOCKED) {
            showBlockedUserAlert(apiError)
        } else {
            // A 406 whose raw message contains no http or https text is mapped through
            // UserErrorProvider with the order-error table. A 406 whose message contains a link,
            // and every other code, uses the error's own messageId.
            val errorMessage = if (apiError.errorCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE && !apiError.rawMessage.contains(Regex("http(s)?"))) {
                getTranslatedString(
                    UserErrorProvider.getUserErrorMessageResID(
                        apiError,
                        Constants.ORDER_ERRORS
                    )
                )
            } else {
                getTranslatedString(apiError.messageId)
            }
            displayAlertDialog(errorMessage)
        }
    }

    /**
     * Displays an alert dialog with the given message and the title given in titleResId.
     * Without a title the message is shown in an error dialog instead.
     *
     * @param message message to be displayed
     * @param titleResId string id for the title of the alert dialog. Null for none.
     * @param positiveBtnTitleId string id for positive buttons title. Null for default.
     * @param negativeBtnTitleId string id for negative buttons title. Null for default. Set 0 for no negative button.
     * @param clickListener The listener for the positive button.
     */
    override fun displayAlertDialog(
        message: CharSequence,
        @StringRes titleResId: Int?,
        positiveBtnTitleId: Int?,
        negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?
    ) {

        // Without a title resource, the message goes to the error-dialog overload with no title
        // and no title colour.
        if (titleResId == null) {
            displayAlertDialog(message, null, null, positiveBtnTitleId, negativeBtnTitleId, clickListener)
            return
        }

        val dialog = Popup(this, uiParams, titleResId).apply {
            setMessage(message)
            setPositiveButton(positiveBtnTitleId ?: 2131953291, clickListener)
            // Null shows a default CANCEL button, 0 shows no negative button, and any other id is
            // used as that button's label.
            if (negativeBtnTitleId == null || negativeBtnTitleId != 0) {
                setNegativeButton(negativeBtnTitleId ?: R.string.CANCEL)
            }
            // Button colours are set in the show listener because getButton returns the buttons
            // only once the dialog is shown.
            setOnShowListener { _ ->
                getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(this@AlertDialogActivity.uiParams.black50)
                getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(this@AlertDialogActivity.uiParams.primary100)
            }
        }

        displayDialog(dialog)
    }

    override fun displayAlertDialog(
        message: CharSequence,
        title: CharSequence?,
        titleColor: Int?,
        positiveBtnTitleId: Int?,
        negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?
    ) {
        val stringToDisplay: CharSequence
        if (title != null) {
            // The title is folded into the message text, because createErrorDialog receives null
            // as its own title.
            stringToDisplay = SpannableStringBuilder().apply {
                // The title is wrapped in bold tags and parsed as HTML, so markup inside the title
                // is interpreted rather than shown literally.
                val titleText = ApplicationUtils.formatHtmlString("<b>$title</b>").let { SpannableString(it) }
                titleText.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, titleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Without a colour argument the brand primary colour is used, and a resulting
                // value of 0 adds no colour span. For example, with titleColor null and primary100
                // 0, the title is bold but uncoloured.
                val finalTitleColor = titleColor ?: uiParams.primary100
                if (finalTitleColor != 0) {
                    titleText.setSpan(ForegroundColorSpan(finalTitleColor), 0, titleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                append(titleText)
                // The layout is the title, a blank line, the message, then a trailing newline.
                append('\n')
                append('\n')
                append(message)
                append('\n')
            }
        } else {
            stringToDisplay = message
        }

        val dialog = ParkeonUtils.createErrorDialog(
            this,
            null,
            stringToDisplay,
            clickListener,
            uiParams
        )
        displayDialog(dialog)
    }

    /**
     * With a message, the user is asked before the store opens; with null, the store opens
     * directly.
     */
    override fun openStoreIfAppNotInstalled(appPackage: String, notInstalledMessage: CharSequence?) {
        if (notInstalledMessage != null) {
            showStoreInstallDialog(appPackage, notInstalledMessage)
        } else {
            goToPlayMarket(appPackage)
        }
    }

    /**
     * The support phone number comes from the deployment country resolved from the brand's default
     * favourite country and may be null. OK only dismisses the dialog.
     */
    fun showBlockedUserAlert(apiError: ParkeonApiError, hasEmployeeHeader: Boolean = false) {
        val uiParams = this.uiParams
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(uiParams.defaultFavouriteCountry)
        val dialog = getBlockedUserAlertDialog(
            context = this,
            apiError = apiError,
            hasEmployeeHeader = hasEmployeeHeader,
            uiParams = uiParams,
            supportPhoneNumber = deploymentCountry?.contact?.phoneNumber,
            onOkButtonClickedAction = { it.dismiss() },
        )
        // Showing the dialog runs in the activity's lifecycleScope on the main dispatcher, so it
        // does not run once that scope has been cancelled.
        lifecycleScope.launch {
            displayDialog(dialog)
        }
    }

    /**
     * This dialog is not cancelable, and its single button dismisses it and then calls
     * abortLaunchAndRestart.
     */
    override fun showCriticalErrorDialog() {
        val popup = Popup(this, uiParams).apply {
            setCancelable(false)
            setMessage(R.string.CRITICAL_ERROR_CLOSE_APP)
            setNegativeButton(R.string.OK, DialogInterface.OnClickListener { di, _ ->
                di.dismiss()
                ParkeonUtils.abortLaunchAndRestart(this@AlertDialogActivity)
            })
        }
        displayDialog(popup)
    }

    /**
     * With this method you can display a message to the user before hiding the current fragment.
     * Handling of the dialog clicks (for caller) is done inside this method.
     *
     * The message should be meant only for error handling and other important messages.
     * Message is shown without a "title" or other text decorations. For more extraness, use displayBackPressedMessageWithContactUs.
     *
     * @param message message to be displayed in the alert
     * @param beforeBack runnable that is executed when the message is confirmed, before going back
     */
    override fun displayBackPressedMessage(message: String, beforeBack: Runnable?) {
        val runnable = Runnable { buildAndShowMessageAndBack(this, message, beforeBack) }
        // The same main-thread handoff as the contact variant, so callers may call from background
        // threads.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Converts an optional message id to translated text and forwards it to the base overload that
     * takes a string.
     */
    @CallSuper
    fun displayProgressDialog(isShadowed: Boolean = false, specificMessageId: Int?) {
        displayProgressDialog(isShadowed, specificMessageId?.let { getTranslatedString(it) })
    }

    /**
     * The order is dismiss, then the caller's runnable, then onBackPressed, so the runnable sees
     * the screen before it closes.
     */
    private fun buildAndShowMessageAndBack(activity: AlertDialogActivity, message: String, onDismissed: Runnable?) {
        val dialog = Popup(activity, activity.uiParams).apply {
            setCancelable(false)
            setMessage(message)
            setPositiveButton(R.string.OK, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                onDismissed?.run()
                activity.onBackPressed()
            })
        }
        activity.displayDialog(dialog)
    }

    /**
     * The support e-mail is taken from the current customer's favourite country, and there is no
     * mail button without a customer, a country or a contact address.
     */
    private fun buildContactDialog(activity: AlertDialogActivity, errorTextId: Int, callback: Runnable?) {
        val supportEmailAddress = activity.flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            .let { TrademarkSingleton.getDeploymentCountry(it) }
            ?.contact
            ?.email
        val popup = Popup(activity, activity.uiParams).apply {
            setCancelable(false)
            setMessage(errorTextId)
            setPositiveButton(R.string.OK, DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
                callback?.run()
                activity.onBackPressed()
            })
            // When an address exists, the negative button opens the mail client instead of
            // cancelling. It does not close the screen, so the user can return to this dialog.
            supportEmailAddress?.also {
                setNegativeButton(
                    R.string.TICKET_CREATE_SEND_EMAIL,
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        activity.sendFeedbackEmail(supportEmailAddress)
                        dialogInterface.dismiss()
                    }
                )
            }
        }
        activity.displayDialog(popup)
    }

    private fun dialPhoneNumberInternal(context: Context, phone: String?) {
        // With no number nothing happens, and the dial intent is fired without any confirmation.
        if (phone == null) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("tel:$phone")
        // If no app handles the tel URI, the exception is caught and no message is shown.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
