/*
 * Base fragment that pulls in shared repositories and helpers through injection, then passes
 * dialogs, translated strings, progress, permissions and keyboard work on to its hosting activity.
 * Injection runs during construction, and onCreate picks up the journey planner and registers with
 * an authenticated host. onResume sends the user to login when no current customer exists, unless
 * the host is a login, registration or onboarding screen. Retrofit results arrive through
 * onResponse and onFailure and become error dialogs. onUnSuccessResponse logs an analytics event,
 * then either sets a blocked flag and switches to the home tab or shows a message. Many helpers
 * cast the host to AbstractActivity or ResultActivity, so hosts are expected to be of those types.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.github.paolorotolo.appintro.AppIntro
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.splitinstall.SplitInstallManager
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AbstractRegistrationActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.AlertDialogActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.db.FlowbirdDBRepository
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.di.ViewModelFactory
import group.flowbird.mpp.dialogs.PaymentGuidingDialog
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.parking.data.repository.ParkingRepository
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityProvider
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.GenerateTransitError
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As a Retrofit Callback<Any>, the class reacts only to unsuccessful responses and transport
 * failures; a successful response has no effect here.
 */
abstract class AbstractFragment : ProgressBarFragment<ScreenManager>(), Callback<Any> {
    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var resourceHelper: ResourceHelper

    @Inject
    lateinit var paymentMethodsRep: PaymentMethodsRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var flowbirdDBRepository: FlowbirdDBRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var bookmarkRepository: BookMarkRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var moduleManager: SplitInstallManager

    @Inject
    lateinit var parkingRepository: ParkingRepository

    @Inject
    lateinit var parkFacilityRepository: ParkFacilityRepository

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    @Inject
    lateinit var secureV2Params: SecureV2Params

    @Inject
    lateinit var parkFacilityProvider: ParkFacilityProvider

    /**
     * Holds the planner only when the host is MainActivity; on any other host it stays null.
     */
    protected var navitiaJourneyPlanner: NavitiaJourneyPlanner? = null


    /**
     * Set to true in onResume when no current customer exists; nothing in this class sets it back
     * to false.
     */
    private var customerMissing = false

    init {
        // Runs at construction, before any lifecycle callback. If rootComponent is null, injection
        // is skipped and the lateinit fields stay unset.
        ApplicationParkeon.rootComponent?.inject(this)
    }
    private val userAuthenticated: Boolean
        get() = !customerMissing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu below runs and tints the menu icons.
        setHasOptionsMenu(true)
        navitiaJourneyPlanner = if (activity is MainActivity) (activity as MainActivity?)?.navitiaJourneyPlanner else null
        (activity as? AuthenticatedActivity)?.updateInAppAwareListener(this::class)
    }

    private fun redirectToLogin() {
        // The listed hosts are screens used before an account exists. Skipping them stops the
        // login, registration and onboarding flow from restarting itself.
        if (!(activity is LoginActivity) && !(activity is AbstractRegistrationActivity) && !(activity is NewPasswordActivity) && !(activity is ForgotPasswordActivity)
            && activity !is AppIntro && !(activity is ManualRegistrationActivity) && activity !is MessageSentActivity && activity !is AccountSetupActivity
            && activity !is ConditionAcceptanceActivity && activity !is CountrySelectionActivity
        ) {
            // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to
            // the screen that required a customer.
            startActivity(Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }

    protected fun getApiErrorMessageResID(code: Int) = ParkeonUtils.getApiErrorMessageResID(code)

    /**
     * Does nothing when the fragment is detached. A button is added only when its listener is
     * given, so with the defaults the popup has no buttons and can only be dismissed by
     * cancelling, which works only if cancelable is true.
     */
    fun showAlertDialog(
        title: String? = null,
        message: String? = null,
        cancelable: Boolean = true,
        positiveOnClick: DialogInterface.OnClickListener? = null,
        onCancelClick: DialogInterface.OnClickListener? = null,
        @StringRes positiveButtonTitle: Int = R.string.ok
    ) {
        context?.let { context ->
            val popup = Popup(context, uiParams)
            popup.setCancelable(cancelable)
            popup.setTitle(title)
            popup.setMessage(message)
            if (positiveOnClick != null) {
                popup.setPositiveButton(positiveButtonTitle, positiveOnClick)
            }
            if (onCancelClick != null) {
                popup.setNegativeButton(R.string.cancel, onCancelClick)
            }

            displayDialog(popup)
        }
    }

    /**
     * Translates the resource ids before delegating. The button title is not passed through, so
     * the positive button always uses the default R.string.ok.
     */
    fun showAlertDialog(
        titleId: Int? = null,
        messageId: Int? = null,
        cancelable: Boolean = true,
        positiveOnClick: DialogInterface.OnClickListener? = null,
        onCancelClick: DialogInterface.OnClickListener? = null,
    ) = showAlertDialog(
        titleId?.let { getTranslatedString(it) },
        messageId?.let { getTranslatedString(it) },
        cancelable,
        positiveOnClick,
        onCancelClick
    )

    /**
     * The popup cannot be cancelled, so the only way out is the OK button, which runs confirm
     * first and then dismisses.
     */
    fun showTransitError(message: String, confirm: (() -> Unit)?) {
        context?.let { context ->
            val popup = Popup(context, uiParams, R.string.transit_error_title)
            popup.setCancelable(false)
            popup.setMessage(message)
            popup.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ ->
                confirm?.invoke()
                popup.dismiss()
            })
            displayDialog(popup)
        }
    }

    fun showTransitError(message: String) {
        // The literal "Unauthorized_Message" is replaced with translated text, and confirming that
        // dialog redirects to login instead of just closing.
        if (isUnauthorizedMessage(message)) {
            showTransitError(getTranslatedString(R.string.transit_error_unauthorized)) {
                redirectToLogin()
            }
        } else {
            showTransitError(message, null)
        }
    }

    @CallSuper
    fun hideProgressDialog() {
        hideProgress()
    }

    open fun onUnSuccessResponse(error: ParkeonApiError) {
        // Returns without tracking or display when the fragment is detached.
        val activity = (activity as AbstractActivity?) ?: return

        val customer = repository.getAccountRepository().currentCustomer
        // Uses let, not ?.let, so getDeploymentCountry is called even with null when no customer
        // or person exists.
        val country = customer?.person?.favouriteCountry.let {
            TrademarkSingleton.getDeploymentCountry(it)
        }
        activity.trackEvent(
            getString(R.string.analytics_tag_error_message),
            bundleOf(
                getString(R.string.message_called) to error.rawMessage,
                getString(R.string.error_code) to error.errorCode,
                getString(R.string.activity_name) to (screenTitle ?: activity.localClassName.substring(activity.localClassName.lastIndexOf('.')))
            )
        )

        // The blocking path is taken only when the deployment country has
        // autoBlockingAccountActive set and the wording is one of the three blocked kinds. Any
        // other error falls through to a plain message.
        if (country != null && country.autoBlockingAccountActive && (
                    error.errorWording == ErrorWording.BLOCKED_USER_MESSAGE || error.errorWording == ErrorWording.BLOCKED_EMPLOYEE_MESSAGE ||
                            error.errorWording == ErrorWording.BLOCKED_FAILED_PAYMENT
                    )
        ) {
            repository.getAccountRepository().blockedAfterThreeUnsuccessfulPaymentAttempts.value = true
            // Instead of a message, the blocked flag is set and BottomNavData for the map tab is
            // posted.
            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.action_home))
        } else {
            displayUnSuccessResponseErrorMessage(error)
        }
    }

    /**
     * Subclasses override this to give the analytics event a readable screen name instead of the
     * class name.
     */
    open val screenTitle: String?
        get() = null

    /**
     * Checks run in order: a known no-connection wording wins, then HTTP 503 when maintenance
     * messages are enabled, and otherwise the error's own message id is shown.
     */
    protected open fun displayUnSuccessResponseErrorMessage(error: ParkeonApiError) {
        if (error.rawMessage == ErrorWording.NO_CONNECTION_MESSAGE.message ||
            error.rawMessage == ErrorWording.NO_CONNECTION_MESSAGE_CENTER_EUROPE.message ||
            error.rawMessage == ErrorWording.NO_CONNECTION_MESSAGE_CENTER_AMERICA.message ||
            error.rawMessage == ErrorWording.NO_CONNECTION_WEBSITE_MESSAGE.message
        ) {
            displayMessage(getTranslatedString(R.string.no_connection_error))
        } else if (uiParams.isMaintenancePeriodMessageEnabled && error.errorCode == HttpURLConnection.HTTP_UNAVAILABLE) {
            displayMessage(getTranslatedString(R.string.maintenance_message_tip))
        } else {
            displayMessage(error.messageId)
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (!response.isSuccessful) {
            // Forwards to the host's onUnSuccessResponse, not this fragment's override, so
            // subclass overrides of onUnSuccessResponse do not run on this path.
            val activity = (activity as AlertDialogActivity?) ?: return
            activity.onUnSuccessResponse(ParkeonApiError(response))
        }
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        t.printStackTrace()
        // Turns the throwable into a message id through ParkeonApiError and shows it in an error
        // dialog.
        displayFailResponseErrorMessage(t)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // Icons are tinted with the navigation bar action colour each time the menu is prepared,
        // so items added later are tinted too.
        menu.children.forEach {
            it.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs each resume under the FragmentResume tag using the concrete subclass name.
        Log.v(FragmentResume, javaClass.simpleName)

        // Checked on every resume, so a customer cleared while the screen was in the background
        // also triggers the redirect.
        if (repository.getAccountRepository().currentCustomer == null) {
            customerMissing = true
            redirectToLogin()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops; this has an effect only when the host is
        // an AuthenticatedActivity.
        hideSoftKeyboard()
    }

    /**
     * Shorter aliases for the injected repository and resource helper.
     */
    val repository: FlowbirdRepository
        get() = flowbirdRepository

    protected val resHelper: ResourceHelper
        get() = resourceHelper


    protected fun displayFailResponseErrorMessage(t: Throwable) {
        t.printStackTrace()
        // The stack trace is printed again here before the throwable is mapped to a message
        // resource.
        displayFailResponseErrorMessage(ParkeonApiError(t).messageId)
    }

    protected fun displayFailResponseErrorMessage(@StringRes errorMessageResId: Int) {
        // Standard error popup: an "error" title, the given message, and a positive button that
        // only dismisses.
        showAlertDialog(
            titleId = R.string.error, messageId = errorMessageResId,
            positiveOnClick = { dialog, _ -> dialog.dismiss() }
        )
    }

    @Throws(Resources.NotFoundException::class)
    private fun resolveTranslatedText(@StringRes id: Int): CharSequence {
        val activity = activity
        return if (activity != null && !activity.isFinishing) {
            if (activity is AbstractActivity) activity.getTranslatedText(id) else if (id != 0) getString(id) else ""
        } else ""
    }

    fun getTranslatedString(@StringRes resId: Int) = resolveTranslatedText(resId).toString()

    /**
     * A non-null context uses the plain resource string and skips translation. A null context
     * falls back to the translated lookup.
     */
    fun getTranslatedString(context: Context?, resId: Int): String = context?.getString(resId) ?: getTranslatedString(resId)

    /**
     * Returns null when the host is not an AbstractActivity, even though a default value is
     * supplied.
     */
    fun getDynamicTranslatedString(stringName: String, defVal: CharSequence): CharSequence? = (activity as? AbstractActivity)?.getTranslatedString(stringName, defVal)

    fun getTranslatedStringByName(stringName: String) = run { getTranslatedString(getTranslationIntId(stringName)) }

    /**
     * getIdentifier returns 0 for an unknown name. On a host that is not an AbstractActivity,
     * getTranslatedStringByName then yields "".
     */
    fun getTranslationIntId(stringId: String) = resources.getIdentifier(stringId, "string", activity?.packageName)

    @CallSuper
    fun displayProgressDialog(isShadowed: Boolean = false, specificMessageId: Int? = null) {
        // The optional message id is translated before being passed to the progress view.
        displayProgress(isShadowed, specificMessageId?.let { getTranslatedString(it) })
    }

    /**
     * Permission helpers cast the host to ResultActivity, which performs the request and calls
     * action with the outcome.
     */
    protected fun doAfterCameraPermissionsGranted(action: ((Boolean) -> Unit)?) {
        (activity as ResultActivity).doAfterCameraPermissionsGranted(action)
    }

    /**
     * Does nothing when detached. When no download-manager permissions are needed, the action runs
     * at once with true and no request is made.
     */
    protected fun runDownloadManagerWithStoragePermissionCheck(action: (Boolean) -> Unit) {
        context?.let { context ->
            if (ResultActivity.areDownloadManagerPermissionsNeeded(context)) {
                doAfterStoragePermissionsGranted(action)
            } else {
                action(true)
            }
        }
    }

    private fun doAfterStoragePermissionsGranted(action: (Boolean) -> Unit) {
        (activity as ResultActivity).doAfterStoragePermissionsGranted(action)
    }

    protected fun doAfterLocationPermissionsGranted(action: ((Boolean) -> Unit)?) {
        (activity as ResultActivity).doAfterLocationPermissionsGranted(action)
    }

    protected fun setUpSearchAction(
        menu: Menu,
        onTextChange: (String) -> Unit,
        @StringRes queryHintId: Int? = null,
        isIconifiedByDefault: Boolean = true,
        initialQuery: String? = null
    ) {
        (activity as? AbstractActivity)?.setUpSearchAction(
            menu,
            onTextChange,
            queryHintId,
            isIconifiedByDefault,
            initialQuery
        )
    }

    fun showTransitError(errorType: ErrorType) {
        // Goes through the String overload, so a generated unauthorized message still triggers the
        // login redirect.
        showTransitError(transitErrorGenerator.getError(errorType))
    }

    /**
     * Created on first use and bound to this fragment, so it is only read from a fragment that can
     * show dialogs.
     */
    val transitErrorGenerator: GenerateTransitError by lazy { GenerateTransitError(this) }

    open fun isFpsActive(): Boolean {
        // Returns false on any host that is not an AbstractActivity.
        return if (activity != null && activity is AbstractActivity) {
            (activity as AbstractActivity).isFpsActive()
        } else false
    }

    fun showPaymentGuidingDialog(message: String, onLinkClick: () -> Unit) {
        // Nothing is shown when the fragment is detached. The dialog shows the message plus a link
        // labelled with the payment-guide string that calls onLinkClick.
        context?.let {
            PaymentGuidingDialog(it, uiParams).apply {
                setTextMessage(message)
                setLinkText(R.string.payment_guide_link)
                setOnLinkClickListener(onLinkClick)
                show()
            }
        }
    }


    /**
     * Returns null when detached; otherwise it returns the GoogleApiAvailability status code,
     * where ConnectionResult.SUCCESS means services are usable.
     */
    fun checkPlayServices(): Int? = activity?.let {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it)
    }

    fun displayMessage(message: String) {
        // Both displayMessage overloads do nothing when detached and leave the popup to the host
        // activity.
        val activity = (activity as AbstractActivity?) ?: return
        activity.displayAlertDialog(message)
    }

    fun displayMessage(@StringRes messageId: Int) {
        val activity = (activity as AbstractActivity?) ?: return

        activity.displayAlertDialog(messageId)
    }

    /**
     * Looks the response up in userErrorMessages to choose the message resource and styles the
     * dialog with primary100. The title argument is null.
     */
    fun displayUnSuccessResponseMessage(unSuccessResponse: Response<*>, userErrorMessages: Map<String, Int>) {
        val context = context ?: return
        displayDialog(
            ParkeonUtils.createErrorDialog(
                context,
                null,
                UserErrorProvider.getUserErrorMessageResID(unSuccessResponse, userErrorMessages),
                uiParams.primary100
            )
        )
    }

    /**
     * Dialogs are shown by the host activity; with no host the call is silently dropped.
     */
    fun displayDialog(dialog: Popup) {
        (activity as AbstractActivity?)?.displayDialog(dialog)
    }

    fun dismissAlertDialog() {
        val activity = (activity as AbstractActivity?) ?: return
        activity.dismissAlertDialog()
    }

    protected fun TextInputLayout.clearField() {
        // Only writes when the field has text, so a field that is already empty is not set again.
        if (editText?.text.isNotNullOrEmpty()) {
            editText?.setText("")
        }
    }

    /**
     * Returns the layout only when it is visible and enabled; otherwise, or for a null receiver,
     * it returns null.
     */
    fun TextInputLayout?.takeIfAvailable(): TextInputLayout? = takeIf { it?.visibility == View.VISIBLE && it.isEnabled }

    fun showSoftKeyboard(focusedView: View) {
        // The keyboard is toggled only if the view actually took focus, so a non-focusable view
        // never opens it.
        if (focusedView.requestFocus()) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT, InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    fun hideSoftKeyboard() {
        (activity as? AuthenticatedActivity)?.hideSoftKeyboard()
    }

    private fun isUnauthorizedMessage(message: String): Boolean =
        "Unauthorized_Message" == message

    protected fun isFragmentVisible(): Boolean {
        // Compares against the last fragment in the host's manager by canonical class name. A
        // different instance of the same class on top also counts as a match.
        val topFragment = activity?.supportFragmentManager?.fragments?.lastOrNull()
        val isSameClass = topFragment?.javaClass?.canonicalName == javaClass.canonicalName

        return isSameClass && isAdded && isVisible
    }

    /**
     * Reports false from the first resume that found no current customer onward.
     */
    protected fun isUserAuthenticated(): Boolean {
        return userAuthenticated
    }

    companion object {
        /**
         * Log tag used for the resume trace in onResume.
         */
        const val FragmentResume = "fopen"
    }
}
