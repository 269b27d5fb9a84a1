/*
 * Keeps screens tied to a signed-in customer. Each resume checks for a current customer and, if
 * there is none, opens the login screen; the login result then either calls onAuthSuccess or
 * finishes this activity. A companion timestamp is shared by all instances: onStop sets it when
 * appActivityCounter is zero, and the root instance clears it on start. Any other instance logs
 * out on start once the time in background reaches the configured minutes, unless both a stored
 * password and the keep-me-logged-in preference are present. Logging out wipes credentials, social
 * sessions, search state and local tables, then opens a fresh login task.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.batch.android.Batch
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.databinding.ActivityContentFrameBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.InAppAwareListener
import group.flowbird.mpp.utils.BaseParkFacilityProvider
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.AuthenticatedActivitySetter
import group.flowbird.mpp.widget.FlowbirdWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.reflect.KClass

/**
 * Base activity for screens where the user is in a "logged" state
 */
abstract class AuthenticatedActivity : ResultActivity() {

    /**
     * Hook with an empty default, called on every resume while a customer exists and after a
     * successful login result.
     */
    open fun onAuthSuccess() {}

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. A cancelled result is ignored. RESULT_OK with a current
     * customer calls onAuthSuccess. Any other code, or RESULT_OK with no customer, calls
     * onAuthFailed(true), which finishes this activity.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != RESULT_CANCELED) {
            if (it.resultCode == RESULT_OK && flowbirdRepository.accountRepository.currentCustomer != null) onAuthSuccess() else onAuthFailed(true)
        }
    }

    /**
     * Batch reports through this listener whether an in-app message is showing, and
     * showInAppMessage uses that to toggle the content frame; updateInAppAwareListener sets its
     * currentFragmentClass.
     */
    private val inAppAwareListener: InAppAwareListener = InAppAwareListener { showInAppMessage(it) }

    /**
     * Read once when the instance is constructed, so later changes to appActivityCounter do not
     * change it for this instance.
     */
    private val isAppRootActivity = appActivityCounter == 2

    /**
     * Does nothing while no background time is recorded. For example, if the resource holds 15,
     * maxDuration is 15 * 60 * 1000 = 900000 ms, so a gap of 900000 ms or more calls logOut.
     */
    private fun autoLogoutIfExpired() {
        lastBackgroundTime?.let {
            val now = Date()

            // Get the maximum duration and convert to milliseconds
            val maxDuration = resources.getInteger(R.integer.automatic_logout_duration) * 60 * 1000
            val backgroundDuration = now.time - (lastBackgroundTime?.time ?: 0)
            Log.d("AutoLogout", "Background time $backgroundDuration")
            if (backgroundDuration >= maxDuration) {
                Log.d("AutoLogout", "Reset")
                logOut()
            }
        }
    }

    /**
     * The listener is installed before any pending message is popped, so a message shown here
     * still toggles the content frame. Disabling do-not-disturb lets Batch show messages as they
     * arrive, and a message already held back is shown now.
     */
    protected fun handleBatchInApps() {
        Batch.Messaging.setLifecycleListener(inAppAwareListener)
        Batch.Messaging.setDoNotDisturbEnabled(false)
        Batch.Messaging.popPendingMessage()?.let {
            Batch.Messaging.show(this@AuthenticatedActivity, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Create the binding
        val binding = ActivityContentFrameBinding.inflate(LayoutInflater.from(this))

        // Set the content view
        setContentView(binding.root)
        // Both callbacks launch in lifecycleScope, so their work is cancelled with the activity. A
        // failed init reloads country data with true; a successful init updates park facility data
        // for the current customer.
        parkFacilityProvider.init(object : BaseParkFacilityProvider.ParkFacilityCallback {
            override fun onInitializationFailed() {
                lifecycleScope.launch {
                    countryRepository.getCountry(true)
                }
            }

            override fun onInitialized() {
                lifecycleScope.launch {
                    parkFacilityRepository.updateParkFacilityDataForCustomer()
                }
            }
        }, null)
        updateBookmarkDB()
        handleBatchInApps()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after onCreate has called setContentView, so the views that uiParams style already
        // exist.
        AuthenticatedActivitySetter().setParams(this, uiParams)
    }

    /**
     * super.onResumeFragments is reached only when a customer exists, so fragments never resume
     * without one; otherwise onAuthFailed(false) opens login instead.
     */
    override fun onResumeFragments() {
        if (flowbirdRepository.accountRepository.currentCustomer == null) onAuthFailed(false) else {
            onAuthSuccess()
            super.onResumeFragments()
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("AutoLogout", "onStart $this appActivityCounter $appActivityCounter")
        // The root instance clears the timestamp instead of checking it, so returning to it never
        // triggers automatic logout.
        if (isAppRootActivity) {
            // If this is the main activity, we reset the last background time.
            resetBackgroundTime()
        } else {
            // If password and keepMeIn are set, we do not call autoLogoutIfExpired
            if (credentialsKeeper.password.isNullOrEmpty() || !getParkeonSharedPreference().getBoolean("group.flowbird.mpp.keep_me_logged_in", false)) {
                autoLogoutIfExpired()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("AutoLogout", "onStop $this appActivityCounter $appActivityCounter")
        // Recording the time only at zero means switching between screens does not count as time
        // in background.
        if (appActivityCounter == 0) {
            // If not activity pending visible we save the last background time.
            markBackgroundTime()
        }
    }

    /**
     * Builds the Up target from a class name stored in an extra. When the extra is missing or
     * names an unknown class, it falls back to this activity's own class, and an unknown class is
     * also reported to Crashlytics. FLAG_ACTIVITY_SINGLE_TOP reuses an existing top instance
     * rather than stacking a new one.
     */
    override fun getSupportParentActivityIntent(): Intent? {
        return (intent.getStringExtra("com.parkeon-mpp.androidapp.sender_activity_class_key")?.let {
            try {
                val cls = Class.forName(it)
                Intent(this, cls)
            } catch (e: ClassNotFoundException) {
                BkLog.e(logTag, "Don't know this class", e)
                CrashlyticsManager.report("Unknown sender")
                CrashlyticsManager.report(e)
                Intent(this, this@AuthenticatedActivity.javaClass)
            }
        } ?: Intent(this, this@AuthenticatedActivity.javaClass)).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
    }

    private fun resetBackgroundTime() {
        lastBackgroundTime = null
        Log.d("AutoLogout", "resetBackgroundTime")
    }

    private fun markBackgroundTime() {
        lastBackgroundTime = Date()
        Log.d("AutoLogout", "Go to Background")
    }

    /**
     * Passes false as the third argument of the three-argument overload.
     */
    open fun goToFragment(fragmentClassName: String?, bundle: Bundle?) {
        goToFragment(fragmentClassName, bundle, false)
    }

    override val trackScreenNameResId: Int?
        get() = null

    /**
     * With false, analytics are sent and login is launched. With true, the activity simply
     * finishes, so an unsuccessful login result does not reopen login in a loop.
     */
    fun onAuthFailed(afterLogin: Boolean) {
        if (afterLogin.not()) {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_automatic),
                getString(R.string.stats_label_show_login)
            )
            trackEvent(
                getString(R.string.firebase_analytics_categpry_app),
                getString(R.string.firebase_analytics_action_manual_logout),
                null as String?,
                null
            )
            loginLauncher.launch(Intent(this, LoginActivity::class.java))
        } else {
            finish()
        }
    }

    /**
     * Logout user
     */
    fun logOut(showEmailLogin: Boolean = false) {

        // Clears stored user data, tokens and JWTs first, then signs out of whichever social
        // provider socialAuthType names.
        credentialsKeeper.run {
            removeUserData()
            removeYBUserToken()
            // Remove jwt tokens
            saveJwtAccessToken(null)
            saveJwtRefreshToken(null)

            // Logout from social account providers
            when (socialAuthType) {
                CredentialsKeeper.SocialAuthType.FACEBOOK -> {
                    LoginManager.getInstance().logOut()
                }

                CredentialsKeeper.SocialAuthType.GOOGLE -> {
                    GoogleSignIn.getClient(this@AuthenticatedActivity, Caller.getGoogleSignInOptions(this@AuthenticatedActivity)).signOut()
                }

                else -> { /* Do nothing */
                }
            }
        }
        clearUserData()
        FlowbirdWidget.resetWidgets(this)
        HistoryTicketSearchObject.reset()
        clearStackFragment()

        // Once this is null, any authenticated screen that resumes goes to login through
        // onResumeFragments.
        flowbirdRepository.accountRepository.currentCustomer = null
        InvoiceHistorySearchObject.reset()

        // remove vehicles and bookmark from DB
        lifecycleScope.launch {
            flowbirdDBRepository.vehicleDao.deleteAll()
            flowbirdDBRepository.bookmarkDao.deleteAll()
        }.invokeOnCompletion {
            val backToLogin = Intent(this@AuthenticatedActivity, LoginActivity::class.java)
            backToLogin.putExtra("show_email_login", showEmailLogin)
            backToLogin.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(backToLogin)
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_perform),
                getString(R.string.stats_label_logout)
            )

            finish()
        }
    }

    /**
     * Shows or hides the content frame depending on whether an in-app message is displayed.
     */
    fun showInAppMessage(isShowed: Boolean) {
        findViewById<View>(R.id.fragmentContentFrame)?.visibility = if (isShowed) View.VISIBLE else View.GONE
    }

    /**
     * Refresh the current customer's bookmarks in database
     */
    fun updateBookmarkDB() {
        // Does nothing when there is no customer or login. The refresh runs on Dispatchers.IO, and
        // any Throwable is logged rather than rethrown, so a failed refresh leaves the screen
        // running.
        lifecycleScope.launch {
            try {
                flowbirdRepository.accountRepository.currentCustomer?.login?.let {
                    withContext(Dispatchers.IO) {
                        bookmarkRepository.refreshBookmarks(it)
                    }
                }
            } catch (throwable: Throwable) {
                Log.e(this@AuthenticatedActivity.javaClass.name, throwable.message, throwable)
            }
        }.manageProgressbarVisibility()
    }

    fun updateInAppAwareListener(fragmentClass: KClass<out AbstractFragment>) {
        inAppAwareListener.currentFragmentClass = fragmentClass
    }

    companion object {

        private val logTag: String = AuthenticatedActivity::class.java.toString()
        /**
         * Lives for the whole process and is shared by every instance. Null means no background
         * period is pending.
         */
        private var lastBackgroundTime: Date? = null
    }
}
