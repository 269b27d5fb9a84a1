/*
 * Runs the app's startup screen: it reads map-position and link parameters from the launching
 * intent, then, once the push-notification permission step calls back, starts the translation
 * service and fetches the server version and the trademark in one coroutine. Each load sets its
 * own volatile flag and calls proceedIfReady, and so do the MotionLayout transition callbacks
 * through setTransitionDone. Routing happens once, when all three flags are set and no transition
 * is running. It may first offer an optional update, then settles the favourite country and
 * dispatches on the deep-link path to the login, new-password, verification or rates screens. A
 * mandatory update found in the server reply leaves versionChecked unset, so proceedIfReady never
 * routes after it.
 */
package group.flowbird.mpp.activities

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.asyn_storage.AsyncStorage
import group.flowbird.mpp.databinding.SplashBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.map.data.PositionLatLonZoom
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.TranslationService
import group.flowbird.mpp.translation.TranslationsResultReceiver
import group.flowbird.mpp.utils.AccountSetupUtil
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.version.VersionManager
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also receives the translation service's results through onReceiveResult, as the
 * TranslationsResultReceiver callback.
 */
class SplashActivity : ResultActivity(), TranslationsResultReceiver.Receiver {

    private val logTag = SplashActivity::class.java.canonicalName
    private val screenNameResId = R.string.analytics_tag_splash

    private lateinit var binding: SplashBinding

    /**
     * Set in onCreate from the launching intent's data and read later by routeDeepLink and
     * verifyDeepLinkToken; it is null when the app is launched without a link.
     */
    private var deepLinkUri: Uri? = null
    /**
     * Ensures the user-timing event is sent only on the first onResume, not each time the screen
     * comes back.
     */
    private var screenTimingReported = false
    override val trackScreenNameResId: Int
        get() = screenNameResId

    /**
     * Stays -1 until onCreate records the start time, from which both the load-duration log and
     * the user timing are measured.
     */
    private var startTimeMillis: Long = -1
    private var translationsReceiver: TranslationsResultReceiver? = null

    /**
     * Each of the three load flags is volatile, and proceedIfReady needs all three true before it
     * routes.
     */
    @Volatile
    private var translationsLoaded = false

    @Volatile
    private var versionChecked = false

    @Volatile
    private var trademarkLoaded = false

    /**
     * Kept by checkVersion so that proceedIfReady can read the update URL when an optional update
     * was found.
     */
    private var latestVersion: Version? = null
    private var updateAvailable: Boolean = false

    /**
     * True unless a MotionLayout transition is running. Without a MotionLayout root it never
     * changes, so routing is not held back by animation.
     */
    private var canNavigate = true
    /**
     * Guards proceedIfReady so that routing happens once, even though several callbacks may find
     * all conditions met.
     */
    private var routed = false
    /**
     * Scene transitions to the login screen are used only when the inflated root is a
     * MotionLayout.
     */
    private var useSharedTransition = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, and its exit listener hides the
        // system splash view immediately.
        val splashScreen = installSplashScreen()
        splashScreen.setOnExitAnimationListener(SplashExitListener)
        super.onCreate(savedInstanceState)
        trackEvent(getString(screenNameResId), null)
        binding = SplashBinding.inflate(LayoutInflater.from(this))
        useSharedTransition = binding.root is MotionLayout
        startTimeMillis = System.currentTimeMillis()
        setContentView(binding.root)
        ApplicationUtils.checkFirstLaunch(this)
        val pkgInfo = ApplicationUtils.getPackageInfo(applicationContext)
        pkgInfo?.versionName?.let {
            setAnalyticsUserProperty(getString(R.string.firebase_analytics_user_property_version), it)
        }
        // The intent may be null here, so a missing intent is treated like one without a link.
        val deepLink = intent?.data
        if (deepLink != null) {
            val lat = deepLink.getQueryParameter("lat")?.toDoubleOrNull()
            val lon = deepLink.getQueryParameter("lon")?.toDoubleOrNull()
            val zoom = deepLink.getQueryParameter("zoom")?.toFloatOrNull()
            // All three of lat, lon and zoom give a full map position. Zoom alone stores NaN
            // coordinates with that zoom. Any other combination stores nothing. A non-numeric
            // value is treated as absent.
            if (lat != null && lon != null && zoom != null) {
                flowbirdRepository.accountRepository.setDeeplinkPosition(
                    PositionLatLonZoom(lat.toDouble(), lon.toDouble(), zoom.toFloat())
                )
            } else if (zoom != null) {
                flowbirdRepository.accountRepository.setDeeplinkPosition(
                    PositionLatLonZoom(Double.NaN, Double.NaN, zoom.toFloat())
                )
            }
        }
        // The full URI is kept even when it carries no position, because its path and token drive
        // routing later.
        deepLinkUri = deepLink
        // The transition listener is added only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            (binding.root as? MotionLayout)?.addTransitionListener(object :
                MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int
                ) {
                    // A starting transition blocks navigation until it completes.
                    setTransitionDone(false)
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float
                ) {
                }

                // On completion the window background is set and navigation is released; if all
                // loads are already done, routing happens from here.
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    runOnUiThread {
                        window.setBackgroundDrawableResource(R.drawable.splash_screen_background)
                        setTransitionDone(true)
                    }
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float
                ) {
                }
            })
        }
        // Loading begins only in this callback. Inside the coroutine the three steps run in order,
        // so the trademark request starts after the version request returns, while translations
        // arrive separately through the service.
        doAfterPushNotificationsPermissionGranted {
            lifecycleScope.launch {
                initTranslations()
                fetchAppVersions()
                fetchTrademark()
            }
        }
    }

    /**
     * Navigation to the login screen waits until the splash transition has completed.
     */
    fun setTransitionDone(isDone: Boolean) {
        canNavigate = isDone
        // Releasing the block may itself trigger routing if all the loads finished first.
        proceedIfReady()
    }

    /**
     * Keeps only the deployment countries this app can register in, publishes them as the
     * trademark singleton and marks the load done, then sets certificate pinning from the default
     * favourite country and reinitialises the REST client before calling proceedIfReady. A null
     * body leaves trademarkLoaded false, so routing waits; an error goes to onUnSuccessResponse.
     */
    private suspend fun fetchTrademark() {
        when (val trademarkResult = BaseRepository.safeApiCall { Rest.getTrademark() }) {
            is HttpResult.Success -> {
                trademarkResult.data?.let { trademark ->
                    // Create a new trademark from the retrieved one which have only the app's deployment countries
                    val appTrademark = Trademark()

                    // A country is kept when its registrationActive value contains this string
                    // form of the app target type.
                    val flowbirdAppId =
                        UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.mpp").toString()
                    // If the parking facility is hardcoded, create trademark with the default favourite country only
                    if (BuildConfig.HARDCODED_PARK_FACILITY == null) {
                        val appCountryList = trademark.deploymentCountryMap.values.filter {
                            it.registrationActive?.contains(flowbirdAppId) == true
                        }

                        appCountryList.forEach { country ->
                            appTrademark.deploymentCountryMap[country.countryCode] = country
                        }
                    } else {
                        // With a hardcoded facility, the default favourite country must be present
                        // in the server map, and the resulting trademark holds just that one
                        // country.
                        val country = trademark.deploymentCountryMap[uiParams.defaultFavouriteCountry]!!
                        appTrademark.deploymentCountryMap[country.countryCode] = country
                    }

                    TrademarkSingleton.initTrademark(appTrademark)
                    trademarkLoaded = true
                    // Pinning is off when the default favourite country is not in the new
                    // trademark or has no pinning flag.
                    Rest.setCertificatePinningActive(
                        TrademarkSingleton.getDeploymentCountry(uiParams.defaultFavouriteCountry)
                            ?.certificatePinningActive ?: false
                    )
                    // Pinning is set first, so the setting is in place before the client is
                    // initialised.
                    Rest.initRest()
                    proceedIfReady()
                }
            }
            is HttpResult.Error -> onUnSuccessResponse(trademarkResult.parkeonApiError)
        }
    }

    /**
     * On success only the first version entry is checked; if that entry is null or the update is
     * mandatory, versionChecked stays false and routing never happens. On a request error the
     * built-in default version is checked instead, and the flag is set regardless of the check's
     * result.
     */
    private suspend fun fetchAppVersions() {
        when (val versionResult = BaseRepository.safeApiCall { Rest.getVersion() }) {
            is HttpResult.Success -> {
                val versions = versionResult.data?.version
                versions?.let {
                    val version = versions.first()
                    if (version != null && checkVersion(version)) {
                        versionChecked = true
                        proceedIfReady()
                    }
                }
            }

            is HttpResult.Error -> {
                checkVersion(defaultVersion())
                versionChecked = true
                proceedIfReady()
            }
        }
    }

    /**
     * Starts TranslationService with a result receiver bound to the calling thread's looper, so
     * its results arrive on that thread and reach onReceiveResult.
     */
    private suspend fun initTranslations() {
        // Without a looper on this thread nothing is started, and translationsLoaded is never set.
        val looper = Looper.myLooper() ?: return
        translationsReceiver = TranslationsResultReceiver(Handler(looper)).apply {
            setReceiver(this@SplashActivity)
        }
        val intent = Intent(
            Intent.ACTION_SYNC,
            null,
            this@SplashActivity,
            TranslationService::class.java
        )
        intent.putExtra("receiver", translationsReceiver)
        // Below Android O a plain service start is used; from O on, the service is started as a
        // foreground service on the main dispatcher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(intent)
        } else {
            withContext(Dispatchers.Main) {
                startForegroundService(intent)
            }
        }
    }

    /**
     * Stores the server version on the activity and on the application, then asks VersionManager
     * to compare the installed app with the min and last values. A mandatory update shows a
     * blocking dialog and returns false; an optional one only sets updateAvailable, which
     * proceedIfReady reads later.
     */
    private fun checkVersion(serverVersion: Version): Boolean {
        BkLog.d(logTag, "version reply")
        latestVersion = serverVersion
        (application as ApplicationParkeon).version = serverVersion
        val versionManager =
            VersionManager(this@SplashActivity, serverVersion.min, serverVersion.last)
        if (versionManager.isUpdateMandatory()) {
            BkLog.d(logTag, "App version is too low, update is mandatory")
            // Without an update URL the user only gets an error dialog, whose button finishes the
            // activity.
            if (serverVersion.updateUrl.isEmpty()) {
                showErrorDialog(R.string.dialog_version_need_update)
            } else {
                showMandatoryUpdateDialog(serverVersion.updateUrl)
            }
            return false
        } else if (versionManager.isUpdateAvailable()) {
            BkLog.d(logTag, "App update is available, but not mandatory")
            updateAvailable = true
        } else {
            BkLog.d(logTag, "App is up to date, no update needed")
        }
        return true
    }

    /**
     * This is called after each load and after each transition state change. It acts only once,
     * when translations, version and trademark are all done and no transition is running.
     */
    private fun proceedIfReady() {
        // Example: if the trademark arrives last, the proceedIfReady call from fetchTrademark is
        // the one that sees all flags true and routes; any later call sees routed and does
        // nothing.
        if (!routed && canNavigate && translationsLoaded && versionChecked && trademarkLoaded) {
            routed = true
            BkLog.d("LOADING", "App started for ${System.currentTimeMillis() - startTimeMillis} ms")
            val url = latestVersion?.updateUrl
            // The update dialog is shown only when an optional update exists and the server gave a
            // URL; otherwise routing goes straight on.
            if (!updateAvailable || url.isNullOrEmpty()) {
                handleFavouriteCountry()
            } else {
                showUpdateDialog(url)
            }
        }
    }

    /**
     * Settles the favourite country before deep-link routing. With country selection enabled, a
     * saved country is reported to analytics; with none saved, a stored user gets the default
     * country, and no stored user opens the country picker. Without selection, the default country
     * is saved every time.
     */
    private fun handleFavouriteCountry() {
        if (uiParams.isFavouriteCountrySelection) {
            val favCountry =
                getParkeonSharedPreference()
                    .getString("com.parkeon-mpp.androidapp.favourite_country", null)
            if (favCountry == null) {
                val user = AsyncStorage(this).getYBUser()
                if (user != null) {
                    saveFavouriteCountry(uiParams.defaultFavouriteCountry)
                    setAnalyticsUserProperty(
                        getString(R.string.firebase_analytics_user_property_country),
                        uiParams.defaultFavouriteCountry
                    )
                    routeDeepLink()
                } else {
                    openCountrySelection()
                }
            } else {
                setAnalyticsUserProperty(
                    getString(R.string.firebase_analytics_user_property_language),
                    Locale.getDefault().language
                )
                setAnalyticsUserProperty(
                    getString(R.string.firebase_analytics_user_property_country),
                    favCountry
                )
                routeDeepLink()
            }
        } else {
            saveFavouriteCountry(uiParams.defaultFavouriteCountry)
            setAnalyticsUserProperty(
                getString(R.string.firebase_analytics_user_property_country),
                uiParams.defaultFavouriteCountry
            )
            routeDeepLink()
        }
    }

    /**
     * Besides saving the country code under the shared-preference key, this also reports the
     * device language to analytics.
     */
    private fun saveFavouriteCountry(isoLocale: String) {
        getParkeonSharedPreference().edit {
            putString("com.parkeon-mpp.androidapp.favourite_country", isoLocale)
        }
        setAnalyticsUserProperty(
            getString(R.string.firebase_analytics_user_property_language),
            Locale.getDefault().getLanguage()
        )
    }

    /**
     * Opens the country picker with the trademark's country codes and finishes the splash. If no
     * trademark is set, nothing happens and the screen stays open.
     */
    private fun openCountrySelection() {
        val trademark = TrademarkSingleton.getTrademark()
        if (trademark != null) {
            // The list is passed only when it is an ArrayList; otherwise the extra is null.
            val codeList = trademark.deploymentCountriesCodesList as? ArrayList<String>
            startActivity(
                CountrySelectionActivity.getIntent(
                    this,
                    stringArrayListExtra = codeList
                )
            )
            @Suppress("detekt:all")
            finish()
        }
    }

    /**
     * Verifies the email token from the deep link; without a link or a token it returns without
     * navigating. Success goes to congratulations when a customer is logged in and to login
     * otherwise. A 404 opens the expired-link login, and any other error goes to
     * onUnSuccessResponse.
     */
    private suspend fun verifyDeepLinkToken() {
        val uri = deepLinkUri ?: return
        val verifyLinkToken = uri.getQueryParameter("token") ?: return
        when (val verifyResult = BaseRepository.safeApiCall { Rest.verifyEmail(verifyLinkToken) }) {
            is HttpResult.Success -> {
                // User has successfully verified his email, if he's logged -> go to Congratulation !
                // Else go to Log-in !
                if (flowbirdRepository.accountRepository.currentCustomer != null) {
                    goToCongratulations()
                } else {
                    goToLogin()
                }
            }

            is HttpResult.Error -> {
                val parkeonApiError = verifyResult.parkeonApiError
                if (parkeonApiError.responseErrorCode == 404) {
                    // Handle email verification link expired
                    goToExpiredEmailLogin()
                    return
                }
                onUnSuccessResponse(parkeonApiError)
            }
        }
    }

    private fun goToExpiredEmailLogin() {
        val i = Intent(this@SplashActivity, LoginActivity::class.java).apply {
            putExtra("expired_email_verification", true)
            // Clearing the task removes the splash and everything under it, so Back does not
            // return here.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(i)
        finish()
    }

    /**
     * Forwards the deep link and the launching extras to the login screen. It navigates only when
     * no transition is running; otherwise the call does nothing.
     */
    override fun goToLogin() {
        val loginIntent = Intent(this@SplashActivity, LoginActivity::class.java)
        val deepLink = intent.data
        if (deepLink != null) {
            loginIntent.data = deepLink
            loginIntent.putExtras(intent)
        }
        // Extras are copied again here whenever they are present, so a launch with extras but no
        // link still forwards them.
        if (intent?.extras != null) {
            loginIntent.putExtras(intent)
        }
        if (canNavigate) {
            val options = if (useSharedTransition) {
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    Pair(binding.backgroundImage, "splash_background"),
                    Pair(binding.splashScreenLogo, "brand_icon")
                )
            } else {
                null
            }
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK
            // If starting with the scene-transition options throws IllegalArgumentException, the
            // login screen is started again without them.
            try {
                startActivity(loginIntent, options?.toBundle())
            } catch (_: IllegalArgumentException) {
                startActivity(loginIntent)
            }
            finish()
        }
    }

    /**
     * Passes the link's token and platform parameters; either extra is null when the link lacks
     * it.
     */
    private fun goToNewPassword() {
        val newPasswordIntent = Intent(this@SplashActivity, NewPasswordActivity::class.java)
        val token = intent?.data?.getQueryParameter("token")
        newPasswordIntent.putExtra("SET_DEEP_LINK_TOKEN", token)
        val platform = intent?.data?.getQueryParameter("platform")
        newPasswordIntent.putExtra("SET_LINK_PLATFORM", platform)
        startActivity(newPasswordIntent)
        finish()
    }

    private fun goToCongratulations() {
        val i = Intent(
            this@SplashActivity,
            CongratulationsActivity::class.java
        )
        if (AccountSetupUtil.isAccountSetupFinished(this)) {
            i.putExtra(
                "fragment_registration_id_bundle",
                202
            )
        } else {
            i.putExtra(
                "fragment_registration_id_bundle",
                201
            )
        }
        startActivity(i)
        finish()
    }

    /**
     * Dispatches on the link path. A null or unknown path goes to plain login, the verification
     * path runs the token check in a coroutine, and the rates path opens login with the rate-plan
     * flag in a new task.
     */
    private fun routeDeepLink() {
        when (deepLinkUri?.path) {
            "/newPassword" -> goToNewPassword()

            "/verification" -> lifecycleScope.launch { verifyDeepLinkToken() }

            // The rates path comes from a string resource, so it is matched only after the two
            // fixed paths.
            getString(R.string.ratesDeepLinkPath) -> {
                val loginIntent = Intent(this, LoginActivity::class.java)
                loginIntent.putExtra("open_rate_plan_screen", true)
                loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(loginIntent)
                finish()
            }

            else -> goToLogin()
        }
    }

    override fun onPause() {
        super.onPause()
        dismissAlertDialog()
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Result codes 1 and 2 mark the translations as loaded
        when (resultCode) {
            // Any other code is ignored, so translationsLoaded stays false and routing waits.
            1, 2 -> {
                translationsLoaded = true
                proceedIfReady()
            }

            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen(getString(R.string.stats_screen_splash))
        // Example: if the activity started at 1000 ms and is resumed at 1800 ms, the first resume
        // reports 800 ms and later resumes report nothing.
        if (!screenTimingReported) {
            screenTimingReported = true
            trackUserTimings(
                System.currentTimeMillis() - startTimeMillis,
                getString(R.string.stats_screen_splash)
            )
        }
    }

    /**
     * Fallback used when the version request fails: min and last are both 2.22 and the update URL
     * is empty, so a mandatory result can only show the error dialog.
     */
    private fun defaultVersion(): Version {
        return Version("2.22", "2.22", "BATCH", "")
    }

    // region Dialogs
    private fun showMandatoryUpdateDialog(updateUrl: String) {
        // Mandatory update dialog. It cannot be cancelled, and its single button dismisses it and
        // opens the update URL; because any dismissal finishes the activity, the splash closes
        // whichever way the dialog ends.
        val popup = Popup(
            this,
            2131231568,
            uiParams.primary100,
            uiParams.black50,
            0,
            null
        )
        popup.setMessage(popup.getTranslatedString(R.string.dialog_version_need_update))
        popup.setCancelable(false)
        popup.setNegativeButton(
            popup.getTranslatedString(R.string.update_title)
        ) { dialog: DialogInterface, which: Int ->
            openUpdateStoreListener(
                updateUrl,
                this,
                dialog,
                which
            )
        }
        popup.setOnDismissListener(
            DialogInterface.OnDismissListener { dialog: DialogInterface ->
                finishOnDismiss(
                    this,
                    dialog
                )
            }
        )
        displayDialog(popup)
    }

    /**
     * Pressing later dismisses this dialog and goes on as without an update.
     */
    private fun showUpdateDialog(updateUrl: String) {
        val popup = Popup(
            this,
            2131231568,
            uiParams.primary100,
            uiParams.black50,
            0,
            null
        )
        popup.setMessage(popup.getTranslatedString(R.string.dialog_version_update_available_gplay_or_ios))
        // Pressing update dismisses the dialog and opens the URL without routing onwards, since
        // this dialog has no dismiss listener.
        popup.setCancelable(false)
        popup.setPositiveButton(
            popup.getTranslatedString(R.string.update_title)
        ) { dialog: DialogInterface, which: Int ->
            openUpdateUrlListener(
                updateUrl,
                this,
                dialog,
                which
            )
        }
        popup.setNegativeButton(
            popup.getTranslatedString(R.string.app_common_output_later)
        ) { dialog: DialogInterface, which: Int ->
            dismissDialog(
                dialog,
                which
            )
            // Routing resumes from the favourite-country step, the same path taken when no update
            // is offered.
            handleFavouriteCountry()
        }
        displayDialog(popup)
    }

    /**
     * The button of this alert finishes the activity.
     */
    private fun showErrorDialog(errorMessageResId: Int) {
        displayAlertDialog(errorMessageResId) { dialog: DialogInterface, which: Int ->
            finishOnErrorListener(this, dialog, which)
        }
    }

    // endregion

    companion object {
        /**
         * The public listener functions only forward to the private ones. The update-URL and
         * update-store variants behave the same way: each dismisses the dialog and opens the URL
         * with ACTION_VIEW.
         */
        fun openUpdateUrlListener(
            updateUrl: String,
            activity: SplashActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            openUpdateUrl(updateUrl, activity, dialog, which)
        }

        fun openUpdateStoreListener(
            updateUrl: String,
            activity: SplashActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            openUpdateStore(updateUrl, activity, dialog, which)
        }

        fun finishOnErrorListener(activity: SplashActivity, dialog: DialogInterface, which: Int) {
            finishOnError(activity, dialog, which)
        }

        private fun openUpdateUrl(
            updateUrl: String,
            activity: SplashActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
            activity.startActivity(i)
        }

        private fun openUpdateStore(
            updateUrl: String,
            activity: SplashActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            dialog.dismiss()
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
            activity.startActivity(i)
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun finishOnDismiss(activity: SplashActivity, dialog: DialogInterface) {
            activity.finish()
        }

        private fun finishOnError(activity: SplashActivity, dialog: DialogInterface, which: Int) {
            activity.finish()
        }
    }
}
