/*
 * Hosts the login screens and carries a signed-in customer from any login method into the main
 * app. Results arrive from the view model's flows (email login, auto login, password update,
 * blocked user) and from NotificationCenter events. obtainLoggedCustomer and onLoginSuccess pass
 * the customer through transit authorization or push registration, then continueWithCustomer and
 * applyCustomerSettings, and finally continueLoginFlow, which chains legal consent, the services
 * prompt and the location permission before MainActivityLauncher runs. Three flags record that the
 * user left for a permission request, a country change or the consent screen, so the next
 * onResumeFragments keeps the user data and base URL instead of resetting them.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.transition.Fade
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.batch.android.Batch
import com.google.firebase.messaging.FirebaseMessaging
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.legal.ConditionAcceptanceActivity
import group.flowbird.mpp.activities.legal.YBConditionAcceptanceActivity
import group.flowbird.mpp.asyn_storage.AsyncStorage
import group.flowbird.mpp.databinding.ActivityContainerBinding
import group.flowbird.mpp.dialogs.RegistrationTypeDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fragments.EmailLoginFragment
import group.flowbird.mpp.fragments.InputPhoneNumberFragment
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.model.customer.SocialNetworkType
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.PushUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.isNotNullOrEmpty
import group.flowbird.mpp.utils.observeInLifecycle
import group.flowbird.mpp.views.Popup
import group.flowbird.transit.fragment.dialog.RequestServiceLogin
import group.flowbird.transit.location.TransitActivityInstance
import group.flowbird.transit.location.TransitLocationManager
import group.flowbird.transit.utils.isTransitFeatureEnabled
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LoginActivity : ResultActivity() {

    /**
     * Assigned in onCreate; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fingerprintAuthentic: FingerprintAuthentic

    /**
     * Set by countrySelected and consumed by the next onResumeFragments, which then returns before
     * clearing data or resetting the base URL.
     */
    private var countryChanged: Boolean = false
    /**
     * Set by checkLocationPermission just before the permission request and consumed by the next
     * onResumeFragments, so coming back from the permission prompt does not wipe the logged-in
     * state.
     */
    private var locationPermissionRequested: Boolean = false
    /**
     * Set by loginResultLauncher when the consent screen returns successfully; consumed by the
     * next onResumeFragments.
     */
    private var consentAccepted: Boolean = false

    /**
     * Created lazily through viewModelFactory on first access; the flows collected in onCreate and
     * the migration calls all go through this one instance.
     */
    val viewModel: RegistrationViewModel by viewModels { viewModelFactory }

    override val trackScreenNameResId = R.string.login_screen

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. checkLegalConsent uses it to open the acceptance screen. Login
     * only resumes when that screen returns RESULT_OK and a current customer still exists; any
     * other result leaves the user on the login screen.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK &&
            flowbirdRepository.accountRepository.getCurrentCustomer() != null
        ) {
            // The result is delivered before the activity resumes, so this flag is already set
            // when onResumeFragments runs and stops it from clearing the customer that
            // continueLoginFlow is about to use.
            consentAccepted = true
            // Restarts the chain from the consent check, which now passes because the accepted
            // conditions are on the current customer.
            continueLoginFlow()
        }
    }

    /**
     * Built during construction with this activity wrapped, so checkLocationPermission can request
     * permissions and read currentLocation later.
     */
    private val transitLocationManager = TransitLocationManager(TransitActivityInstance(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on a fresh start: after recreation (rotation or process restore) the saved state is
        // not null and the user tables are kept.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                flowbirdDBRepository.clearUserRelatedDB()
            }
        }

        val binding = ActivityContainerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The system bar backgrounds are excluded so the status and navigation bars stay still
        // while the content fades.
        window.enterTransition = Fade().apply {
            excludeTarget(android.R.id.statusBarBackground, true)
            excludeTarget(android.R.id.navigationBarBackground, true)
        }

        // The same Fade object serves as exit transition, so leaving and entering look alike.
        window.exitTransition = window.enterTransition
        // Both helpers must exist before any login callback runs, since applyCustomerSettings and
        // updateYBUser read them.
        credentialsKeeper = CredentialsKeeper(this)
        fingerprintAuthentic = FingerprintAuthentic(this)

        // Each value is null when the intent has no extras; comparing with == true treats null as
        // false.
        val isExpiredEmailVerificationOpen = intent?.extras?.getBoolean("expired_email_verification", false)
        val showEmailLogin = intent?.extras?.getBoolean("show_email_login", false)
        // Order of choice: an explicit request from the intent wins, then the uiParams setting,
        // and LoginFragment is the default.
        if (isExpiredEmailVerificationOpen == true || showEmailLogin == true) {
            goToFragment(EmailLoginFragment::class.java.name)
        } else {
            if (uiParams.isShowDirectlyLoginScreenEnabled) {
                goToFragment(EmailLoginFragment::class.java.name)
            } else {
                goToFragment(LoginFragment::class.java.name)
            }
        }

        // Onboarding needs all three conditions; isOccupancyEnabledForCountry is true unless the
        // trademark data turns occupancy off for the favourite country.
        if (uiParams.isOnboardingEnabled &&
            uiParams.isOccupancyEnabled && isOccupancyEnabledForCountry
        ) {
            showOnboardingIfFirstStart()
        }

        // Every email login result is stored and routed by obtainLoggedCustomer;
        // openThankYouScreenIfNeeded then runs even when obtainLoggedCustomer stopped early at the
        // password-update alert.
        viewModel.emailLoginResult.onEach {
            obtainLoggedCustomer(it, LogInType.EMAIL)
            openThankYouScreenIfNeeded()
        }.observeInLifecycle(this)

        // A blocked-account response is shown as an alert instead of a login.
        viewModel.blockedUserError.onEach {
            showBlockedUser(it)
        }.observeInLifecycle(this)

        // Fires after the user confirms the alert built in showUpdatePasswordAlert, whose button
        // calls updateMigratedUserPassword.
        viewModel.passwordUpdateResult.onEach {
            startActivity(
                MessageSentActivity.getIntent(
                    this, it.respModel.email, it.login
                )
            )
        }.observeInLifecycle(this)

        // An automatic login is routed as an EMAIL login but, unlike the email result above,
        // without the thank-you check.
        viewModel.autoLoggedInCustomer.onEach {
            obtainLoggedCustomer(it, LogInType.EMAIL)
        }.observeInLifecycle(this)

        // Runs after all collectors above are attached.
        viewModel.checkAutoLogin(this)
    }

    /**
     * The intent is only replaced when the new one carries a data URI, so the deep link forwarded
     * by showOnboardingIfFirstStart and checkLegalConsent is the latest one; intents without data
     * keep the earlier one.
     */
    override fun onNewIntent(newIntent: Intent?) {
        if (newIntent != null && newIntent.data != null) {
            intent = newIntent
        }
        super.onNewIntent(newIntent)
    }

    /**
     * Two events are handled here: ON_SIGN_IN goes straight to applyCustomerSettings, and
     * REQUIRED_PHONE_INPUT re-enters the login path once a customer comes back from the phone
     * number step.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        if (id == NotificationCenter.ON_SIGN_IN) {
            // A null payload is ignored; note this path skips onLoginSuccess (tracking, base URL,
            // push and transit steps).
            val customer = obj as CustomerModel?
            customer?.let {
                applyCustomerSettings(it)
            }
        } else if (id == NotificationCenter.REQUIRED_PHONE_INPUT) {
            // This event expects a non-null CustomerModel; any other payload makes the cast throw.
            val customerModel = obj as CustomerModel
            // Google is tested before Facebook, so a person with both ids counts as GOOGLE; with
            // neither the type is null and the migrated branch cannot be taken.
            val logInType = when {
                customerModel.person.googleId.isNotNullOrEmpty() -> LogInType.GOOGLE
                customerModel.person.facebookId.isNotNullOrEmpty() -> LogInType.FACEBOOK
                else -> null
            }

            // check if it's an migrated post payment sso user
            val isDefaultPassword = customerModel.person.passwordStatus == "auto"
            val isPostPaymentOrEmployee = customerModel.category == CustomerCategory.PERSONAL ||
                    customerModel.category == CustomerCategory.BUSINESS

            // Same test as in obtainLoggedCustomer, except that the social login type is derived
            // from the stored ids instead of being passed in. Example: googleId set,
            // socialNetworkType MIGRATED, passwordStatus "auto", category BUSINESS gives true.
            val isPostPaymentSSOMigrated = logInType != null && customerModel.person.socialNetworkType == SocialNetworkType.MIGRATED &&
                    isDefaultPassword && isPostPaymentOrEmployee

            if (isPostPaymentSSOMigrated) {
                // The !! cannot fail here, because isPostPaymentSSOMigrated already requires
                // logInType != null.
                viewModel.patchMigratedSSOCustomer(customerModel.login, logInType!!)
            } else {
                // Unlike obtainLoggedCustomer, this branch does no password-status or phone-number
                // check before onLoginSuccess.
                onLoginSuccess(customerModel)
            }
        }
    }

    /**
     * Called by the register button; logs the request to both analytics channels, then starts
     * registration as EMAIL.
     */
    fun onRegisterButtonClicked() {
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_open_register_screen), null, null
        )
        (applicationContext as ApplicationParkeon).sendGAEvent(
            getString(R.string.stats_category_feature),
            getString(R.string.stats_action_request),
            getString(R.string.ga_label_register)
        )
        // No social model is passed, so the default null also clears any profile left in
        // viewModel.socialModel by an earlier social attempt.
        showRegistrationConfirmDialog(LogInType.EMAIL)
    }

    /**
     * Each check consumes only its own flag and returns, so one resume clears at most one flag.
     * Example: with locationPermissionRequested and countryChanged both true, this resume resets
     * the first and the next resume resets the second; only a third resume with no flag set
     * reaches the reset below.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()

        // if user returned after a location permission request, do not update the base url.
        if (locationPermissionRequested) {
            locationPermissionRequested = false
            return
        }

        // if user returned after a country change, do not update base url.
        if (countryChanged) {
            countryChanged = false
            return
        }

        // if user returned from the consent screen, the login goes on with the customer.
        if (consentAccepted) {
            consentAccepted = false
            return
        }

        // Reached on the first resume after onCreate and on any plain return to this screen: user
        // data is cleared first, then Rest is pointed at the platform of the favourite country.
        clearUserData()
        updateBaseUrlForFavouriteCountry()
    }

    /**
     * Starts registration with the chosen type; the social profile is attached only for the social
     * types.
     */
    fun openRegistrationActivity(registerType: RegistrationViewModel.RegistrationType) {
        val intentRegistration = Intent(this, ManualRegistrationActivity::class.java)
        intentRegistration.putExtra(Constants.KEY_REGISTER_TYPE, registerType)

        // Every type outside these three (the Google and Facebook variants) also carries
        // viewModel.socialModel, which showRegistrationConfirmDialog set and which may be null.
        if (registerType !in listOf(
                RegistrationViewModel.RegistrationType.PRIVATE_REGISTRATION,
                RegistrationViewModel.RegistrationType.BUSINESS_REGISTRATION,
                RegistrationViewModel.RegistrationType.TRAVEL_CARD_REGISTRATION
            )
        ) {
            // The extra key must match the one the registration screen reads.
            intentRegistration.putExtra("com.parkeon-mpp.androidapp.registration_social_profile", viewModel.socialModel)
        }

        startActivity(intentRegistration)
    }

    /**
     * Stores the social profile first so openRegistrationActivity, called now or later from the
     * type dialog, reads the right one.
     */
    fun showRegistrationConfirmDialog(logInType: LogInType?, socialModel: SocialModel? = null) {
        viewModel.socialModel = socialModel
        when(logInType) {
            // Email and phone logins offer the type dialog with isEmail true whenever business
            // registration is enabled.
            LogInType.EMAIL, LogInType.PHONE -> {
                if (uiParams.isBusinessRegistrationEnabled) {
                    showRegistrationTypeDialog(this, logInType, true)
                } else {
                    openRegistrationActivity(RegistrationViewModel.RegistrationType.PRIVATE_REGISTRATION)
                }
            }
            // Social logins only get the type dialog when business registration is enabled and the
            // country is post-payment; otherwise they go straight to the matching private social
            // registration.
            LogInType.FACEBOOK, LogInType.GOOGLE -> {
                if (uiParams.isBusinessRegistrationEnabled &&
                    MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                    showRegistrationTypeDialog(this, logInType, false)
                } else {
                    if (logInType == LogInType.FACEBOOK) {
                        openRegistrationActivity(RegistrationViewModel.RegistrationType.FB_PRIVATE_REGISTRATION)
                    } else {
                        openRegistrationActivity(RegistrationViewModel.RegistrationType.GOOGLE_PRIVATE_REGISTRATION)
                    }
                }
            }
            // Nothing opens, but socialModel has already been overwritten above.
            null -> Unit
        }
    }

    /**
     * Shows the masked email in the primary colour inside the migrated-account message; the
     * positive button asks the server to send a new password.
     */
    fun showUpdatePasswordAlert(login: String, maskedEmail: String) {
        val firstPart = String.format(
            getString(R.string.migrated_account_message_format),
            getTranslatedString(R.string.register_popup_account_already_exist),
            maskedEmail,
            getTranslatedString(R.string.register_popup_to_send_your_password)
        )

        // indexOf gives the first place maskedEmail occurs in the formatted text; the span covers
        // exactly its length from there. Example: index 30 and a 12-character mask colour
        // positions 30 up to but excluding 42.
        val maskedEmailIndex = firstPart.indexOf(maskedEmail)
        val message = SpannableString(firstPart)
        message.setSpan(
            ForegroundColorSpan(uiParams.primary100),
            maskedEmailIndex, maskedEmailIndex + maskedEmail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val popup = Popup(
            this, uiParams
        )
        popup.setMessage(message)
        // The answer comes back through viewModel.passwordUpdateResult, collected in onCreate,
        // which opens MessageSentActivity.
        popup.setPositiveButton(R.string.register_session_register_social_use_email_password_positive) { _, _ ->
            viewModel.updateMigratedUserPassword(login)
        }

        displayDialog(popup)
    }

    /**
     * Logs in again with the user kept in AsyncStorage; when none is stored it does nothing.
     */
    fun updateYBUser() {
        val asyncStorage = AsyncStorage(this)

        // Copied into the view model first because the callbacks below read
        // viewModel.yellowBrickUser, not this local value.
        viewModel.yellowBrickUser = asyncStorage.getYBUser()
        val yellowBrickUser = viewModel.yellowBrickUser
        if (yellowBrickUser != null) {
            // On success the saved login is marked as already asked about fingerprint use, the
            // token is saved, and the flow continues only while viewModel.yellowBrickUser is still
            // set.
            viewModel.userYellowBrickLogin(
                username = yellowBrickUser.username,
                token = yellowBrickUser.token,
                callback = {
                    credentialsKeeper.addSuggestFingerprintUser(credentialsKeeper.getLogin()!!)
                    viewModel.yellowBrickUser?.let { ybUser ->
                        credentialsKeeper.saveYBUserToken(yellowBrickToken = ybUser.token)
                        lifecycleScope.launch {
                        }
                        continueLoginFlow()
                    }
                },
                errorCallback = {
                    viewModel.yellowBrickUser = asyncStorage.getYBUser()
                    viewModel.yellowBrickUser?.let {
                        // A second login with the freshly read stored user; its callbacks are
                        // empty, so its outcome is not awaited and the flow goes on right away.
                        viewModel.userYellowBrickLogin(
                            username = it.username,
                            token = it.token,
                            callback = { },
                            errorCallback = { },
                            sessionErrorCallback = { }
                        )
                        // Token and username are stored from the re-read user even though the
                        // retry has not finished.
                        credentialsKeeper.saveYBUserToken(yellowBrickToken = it.token)
                        credentialsKeeper.addSuggestFingerprintUser(login = it.username)
                    }
                    continueLoginFlow()
                },
                sessionErrorCallback = { },
                password = credentialsKeeper.getPassword()
            )
        }
    }

    /**
     * Each step calls the next only through its callback. checkLegalConsent can stop the chain to
     * show the acceptance screen, whose result restarts it here; checkServicesLogin hands the
     * user's services choice on as openServices.
     */
    private fun continueLoginFlow() {
        checkLegalConsent {
            checkServicesLogin {
                checkLocationPermission(it)
            }
        }
    }

    /**
     * The flag is set before the request because the permission prompt pauses and resumes the
     * activity, and the resume must not clear the logged-in customer. The callback ignores whether
     * permission was granted: it always stores transit_tab_enabled and starts the main screen.
     */
    private fun checkLocationPermission(openServices: Boolean = false) {
        locationPermissionRequested = true
        transitLocationManager.checkAndRequestLocationPermission { _ ->
            lifecycleScope.launch {
                // Stores false when any part of the component chain is null; otherwise whether
                // transit is enabled at the current location for this operator.
                SharedPreferencesManager.getInstance().mAppPrefs.edit().putBoolean("transit_tab_enabled", ApplicationParkeon.rootComponent
                    ?.transitAccessibilityComponent()?.create()?.transitAccessibilityManager()
                    ?.isTransitEnabled(transitLocationManager.currentLocation, getString(R.string.transitOperatorId)) ?: false).apply()
                // MainActivityLauncher is invoked as a function; the launch's Job is handed to
                // manageProgressbarVisibility.
                MainActivityLauncher(this@LoginActivity)(openServices)
            }.manageProgressbarVisibility()
        }
    }

    /**
     * Shows onboarding once per install: the key defaults to true and is set to false right after
     * the activity is started.
     */
    private fun showOnboardingIfFirstStart() {
        lifecycleScope.launch {
            val preferences = PreferenceManager.getDefaultSharedPreferences(baseContext)
            val firstStartTuto = preferences.getBoolean("firstStartTuto", true)
            if (firstStartTuto) {
                val onboardingActivityIntent = Intent(
                    this@LoginActivity, OnboardingActivity::class.java
                )
                // keep the URI data and extras of the current intent
                intent.data?.let { uri ->
                    onboardingActivityIntent.data = uri
                    // Extras are copied only together with a data URI; an intent with extras but
                    // no data forwards nothing.
                    onboardingActivityIntent.putExtras(intent)
                }
                startActivity(onboardingActivityIntent)

                // mark the tuto as done
                val editor = preferences.edit()
                editor.putBoolean("firstStartTuto", false)
                editor.apply()
            }
        }
    }

    /**
     * Called when the user picks a country, so the next resume keeps the chosen country's base
     * URL.
     */
    fun countrySelected() {
        countryChanged = true
    }

    /**
     * Each type string equals the constant's name; applyCustomerSettings compares it with the
     * stored "login_type" preference.
     */
    enum class LogInType (val type: String){
        EMAIL("EMAIL"), PHONE("PHONE"), GOOGLE("GOOGLE"), FACEBOOK("FACEBOOK")
    }

    /**
     * The repository's current customer is preferred over the argument because the transit or
     * push-token steps may have stored a newer one.
     */
    private fun continueWithCustomer(customer: CustomerModel) {
        // The analytics user id is only set when setUserAnalyticsProperties returns a value.
        setUserAnalyticsProperties()?.let(::setAnalyticsUserId)
        applyCustomerSettings(flowbirdRepository.accountRepository.getCurrentCustomer() ?: customer)
    }

    /**
     * Consent is checked when the update feature is on or the customer is EMPLOYEE or MEMBER. If
     * the current customer is missing or its service condition is null or blank, the acceptance
     * screen opens and proceed is never called here; on RESULT_OK, loginResultLauncher continues
     * with continueLoginFlow instead of this proceed lambda.
     */
    private fun checkLegalConsent(proceed: () -> Unit) {
        val currentCustomer = flowbirdRepository.accountRepository.getCurrentCustomer()
        val category = currentCustomer?.customerCategory
        if (uiParams.isUpdateLegalConsentEnabled || category == CustomerCategory.EMPLOYEE || category == CustomerCategory.MEMBER) {
            flowbirdRepository.accountRepository.getCurrentCustomer()
                ?.conditionsAccepted?.serviceCondition
                ?.takeUnless { it.isNullOrBlank() }
                ?: run {
                    lifecycleScope.launch {
                        loginResultLauncher.launch(
                            Intent(
                                this@LoginActivity,
                                if (MigrationUtils.isPostPaymentCountry(uiParams, flowbirdRepository)) {
                                    YBConditionAcceptanceActivity::class.java
                                } else {
                                    ConditionAcceptanceActivity::class.java
                                }
                            ).also {
                                // keep the URI data and extras of the current intent
                                intent.data?.let { uri ->
                                    it.data = uri
                                    it.putExtras(intent)
                                }
                            }
                        )
                    }
                    // run is inline, so this return leaves checkLegalConsent itself and skips
                    // proceed.
                    return
                }
        }

        proceed()
    }

    /**
     * Common end of a successful login: notify, track, point Rest at the customer's platform, then
     * authorize transit or register push.
     */
    private fun onLoginSuccess(customer: CustomerModel) {
        NotificationCenter.notify(NotificationCenter.ON_SUCCESSFUL_LOGIN)
        trackCampaignUserType(getString(R.string.stats_screen_login_form), customer.category)
        // Always reported as an automatic (non-manual) login.
        loginTracking(customer.login, false)
        // Overrides the favourite-country URL set on resume, and runs before the transit and push
        // steps below.
        initBaseUrlFromCustomer(customer)

        // When transit authorization succeeds, the flow goes straight to checkLocationPermission,
        // skipping push registration, applyCustomerSettings and the consent check; on failure it
        // falls back to push registration.
        if (isTransitFeatureEnabled(flowbirdRepository.accountRepository, uiParams)) {
            authorizeTransit(customer)
        } else {
            registerPushAndProceed(customer)
        }
    }

    /**
     * The services prompt appears at most once: "services_login" defaults to true and is set to
     * false before the dialog opens. Without the prompt, proceed gets false, so services are not
     * opened.
     */
    private fun checkServicesLogin(proceed: (Boolean) -> Unit) {
        val sharedPreferences = getSharedPreferences("com.parkeon-mpp.androidapp.preferences", Context.MODE_PRIVATE)
        if (sharedPreferences.getBoolean("services_login", true) && uiParams.isTransitServicesEnabled) {
            sharedPreferences.edit().putBoolean("services_login", false).apply()
            RequestServiceLogin.open(this, uiParams, showServices = { proceed(it) })
        } else {
            proceed(false)
        }
    }

    /**
     * Returns false only when the trademark explicitly disables occupancy for the favourite
     * country. An unknown deployment country, a missing trademark or a missing country in it all
     * end in the elvis default true.
     */
    private val isOccupancyEnabledForCountry: Boolean
        get() {
            val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)
            return deploymentCountry?.let {
                TrademarkSingleton.getTrademark()?.getDeploymentCountry(it.countryCode)?.isOccupancyEnabled
            } ?: true
        }

    private fun updateBaseUrlForFavouriteCountry(){
        val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository, uiParams)
        initBaseUrlForCountry(favouriteCountryCode)
    }

    /**
     * An isoLocale with no deployment country leaves the current base URL unchanged.
     */
    private fun initBaseUrlForCountry(isoLocale: String) {
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(isoLocale)
        deploymentCountry?.let { Rest.initLocalizedBaseUrl(it.platform) }
    }

    /**
     * A null customer or a null or empty platform leaves the current base URL unchanged.
     */
    private fun initBaseUrlFromCustomer(customer: CustomerModel?) {
        customer?.platform?.takeIf { it.isNotEmpty() }?.let {
            Rest.initLocalizedBaseUrl(it)
        }
    }

    /**
     * Each option logs the same event with its own account-type label. Private and business map
     * logInType to a registration type; a null logInType leaves the listener after tracking, with
     * no screen opened. Travel card opens a fragment in this activity whatever the login type.
     */
    private fun showRegistrationTypeDialog(activity: LoginActivity, logInType: LogInType?, isEmail: Boolean) {
        activity.trackScreen(activity.getString(R.string.analytics_screen_register_type_overlay))

        supportFragmentManager

        val dialog = RegistrationTypeDialog(activity, uiParams, isEmail)
        dialog.setOnPrivateClickListener {
            activity.trackEvent(
                activity.getString(R.string.analytics_event_register_type_select),
                Bundle().apply {
                    putString(
                        activity.getString(R.string.tracking_label_account_type),
                        activity.getString(R.string.tracking_action_private)
                    )
                }
            )
            activity.openRegistrationActivity(
                when(logInType) {
                    LogInType.EMAIL, LogInType.PHONE -> RegistrationViewModel.RegistrationType.PRIVATE_REGISTRATION
                    LogInType.GOOGLE -> RegistrationViewModel.RegistrationType.GOOGLE_PRIVATE_REGISTRATION
                    LogInType.FACEBOOK -> RegistrationViewModel.RegistrationType.FB_PRIVATE_REGISTRATION
                    else -> return@setOnPrivateClickListener
                }
            )
        }
        dialog.setOnBusinessClickListener {
            activity.trackEvent(
                activity.getString(R.string.analytics_event_register_type_select),
                Bundle().apply {
                    putString(
                        activity.getString(R.string.tracking_label_account_type),
                        activity.getString(R.string.tracking_action_business)
                    )
                }
            )
            activity.openRegistrationActivity(
                when(logInType) {
                    LogInType.EMAIL, LogInType.PHONE -> RegistrationViewModel.RegistrationType.BUSINESS_REGISTRATION
                    LogInType.GOOGLE -> RegistrationViewModel.RegistrationType.GOOGLE_BUSINESS_REGISTRATION
                    LogInType.FACEBOOK -> RegistrationViewModel.RegistrationType.FB_BUSINESS_REGISTRATION
                    else -> return@setOnBusinessClickListener
                }
            )
        }
        dialog.setOnTravelCardClickListener {
            activity.trackEvent(
                activity.getString(R.string.analytics_event_register_type_select),
                Bundle().apply {
                    putString(
                        activity.getString(R.string.tracking_label_account_type),
                        activity.getString(R.string.tracking_action_travel_card)
                    )
                }
            )
            activity.goToFragment(TravelCardActiveFragment::class.java.canonicalName)
        }

        dialog.show()
    }

    /**
     * Message source, first non-null wins: the body as text, the status header value, then an
     * empty string. result.code must be non-null for the !! to pass.
     */
    private fun showBlockedUser(result : HttpResult.Success<Void>) {
        val errorMessage = result.data?.toString()
            ?: RegistrationViewModel.getStatusHeaderValue(result)
            ?: ""

        showBlockedUserAlert(
            ParkeonApiError(errorMessage, result.code!!),
            hasEmployeeHeader(result)
        )
    }

    /**
     * Same message format as showUpdatePasswordAlert but without the coloured span; continueAction
     * runs only from the positive button.
     */
    private fun confirmMigratedAccount(customer: CustomerModel, continueAction: () -> Unit) {
        val popUp = Popup(this, uiParams)
        val firstPart = String.format(
            getString(R.string.migrated_account_message_format),
            popUp.getTranslatedString(R.string.register_popup_account_already_exist),
            customer.person.maskedEmail,
            popUp.getTranslatedString(R.string.register_popup_migrated_confirm_your_identity)
        )
        popUp.setMessage(firstPart)
        popUp.setPositiveButton(R.string.register_session_register_migrated_confirm_identity_alert_ok) { _, _ ->
            continueAction()
        }
        displayDialog(popUp)
    }

    /**
     * Applies the customer's language, reports success to the caller, then optionally suggests
     * fingerprint login; every path ends in continueLoginFlow.
     */
    private fun applyCustomerSettings(customer: CustomerModel) {
        if (uiParams.isLanguageSelectionFeatureEnabled) {
            ApplicationParkeon.setLanguage(this, customer.person.language)
        }

        val isUserPassword = customer.person.passwordStatus == "user"

        // Set before any branch, so the activity result is RESULT_OK whatever the later steps do.
        setResult(RESULT_OK)

        // Only customers with passwordStatus "user" can be offered fingerprint login; "auto" and
        // any other status go straight on.
        if (isUserPassword) {
            val preferences = getParkeonSharedPreference()
            val authType = preferences.getString("login_type", null)

            // fingerprint usage is only suggested for Email or Phone authentication type
            val ignoreFingerprintSuggestion = authType != LogInType.EMAIL.type &&
                    authType != LogInType.PHONE.type

            val login = credentialsKeeper.getLogin()
            val password = customer.password
            if (!ignoreFingerprintSuggestion && fingerprintAuthentic.isFingerprintAvailable()
                && login != null && password != null && fingerprintAuthentic.isNeedSuggestFingerprintUsage(login)) {

                // Every outcome of the dialog continues the login; the first two callbacks also
                // record the login as already suggested so the dialog is not offered again.
                fingerprintAuthentic.showSuggestFingerprintUsageDialog(password,
                    {
                        credentialsKeeper.addSuggestFingerprintUser(
                            credentialsKeeper.getLogin()!!
                        )
                        continueLoginFlow()
                    },
                    {
                        // fingerprint authentication succeeded
                        loginTracking(login, false)
                        credentialsKeeper.addSuggestFingerprintUser(login)
                        continueLoginFlow()
                    }
                ) { _, _ ->
                    continueLoginFlow()
                }
            } else {
                continueLoginFlow()
            }
        } else {
            continueLoginFlow()
        }
    }

    /**
     * The transit login manager is built from the root component for this operator. If any link in
     * that chain is null the call is skipped and the elvis falls back to push registration.
     */
    private fun authorizeTransit(customer: CustomerModel) {
        // get transitLoginManager
        val transitLoginComponent = ApplicationParkeon.rootComponent
            ?.transitLoginComponent()
        val transitLoginManager = transitLoginComponent
            ?.create(this, getString(R.string.transitOperatorId))?.transitLoginManager()

        transitLoginManager?.assignMediaAndAuthorize(
            customerModel = customer,
            credentialsKeeper = credentialsKeeper,
            onSuccess = { transitCustomer ->
                flowbirdRepository.accountRepository.setCurrentCustomer(transitCustomer)
                checkLocationPermission()
            },
            onError = {
                registerPushAndProceed(customer)
            }
        ) ?: registerPushAndProceed(customer)
    }

    /**
     * On success the token is stored on the current customer before continuing; on an error the
     * login still continues, so a failed update does not block sign-in.
     */
    private fun updatePushToken(customer: CustomerModel, token: String) {
        lifecycleScope.launch {
            when (val result = BaseRepository.safeApiCall { PushTokenPatchCall(customer, token)() }) {
                is HttpResult.Success -> {
                    flowbirdRepository.accountRepository.getCurrentCustomer()?.let {
                        it.updateC2DMToken(token)
                        continueWithCustomer(customer)
                    }
                }
                is HttpResult.Error -> {
                    continueWithCustomer(customer)
                }
            }
        }.manageProgressbarVisibility()
    }

    /**
     * The push system comes from the app version, defaulting to the "BATCH" key when the version
     * or its push system is missing. For BATCH the user profile gets region, language and, when
     * hashedId is non-empty, an identifier, then a Firebase token is requested. Example: with an
     * unchanged token and no update flag, no request is sent and continueWithCustomer runs
     * directly.
     */
    internal fun registerPushAndProceed(customer: CustomerModel) {
        when ((this.application as ApplicationParkeon).version?.pushSystem
            ?: Version.PushSystem.getByKey("BATCH")) {
            Version.PushSystem.BATCH -> {
                val editor = Batch.User.editor()
                    .setRegion(customer.favouriteCountryCode)
                    .setLanguage(customer.getLanguage(this))
                val hashedId = customer.person.hashedId
                if (!TextUtils.isEmpty(hashedId)) {
                    editor.setIdentifier(hashedId)
                }
                editor.save()

                // request push token
                lifecycleScope.launch {
                    FirebaseMessaging.getInstance().token.apply {
                        addOnCompleteListener { task ->
                            if (task.isCanceled) return@addOnCompleteListener
                            if (task.isSuccessful) {
                                task.result?.takeIf { it.isNotEmpty() }?.let { token ->
                                    // compare c2DM token to avoid to update it without needs
                                    // and refresh the c2DM token only if it's changed
                                    if (customer.isNeedsPushTokenUpdate ||
                                        customer.pushToken != token
                                    ) {
                                        // The changed token is saved locally and patched on the
                                        // server; the return hands continuation to
                                        // updatePushToken.
                                        PushUtils.savePushToken(this@LoginActivity, token)
                                        updatePushToken(customer, token)
                                        return@addOnCompleteListener
                                    }
                                }
                            } else {
                                // A failed token request is only printed; login still continues
                                // below.
                                task.exception?.printStackTrace()
                            }
                            continueWithCustomer(customer)
                        }
                        addOnCanceledListener { continueWithCustomer(customer) }
                    }
                }.manageProgressbarVisibility()
            }
            // other push systems, proceed to login
            else -> {
                continueWithCustomer(customer)
            }
        }
    }

    /**
     * Sends the login-type event and then the manual or automatic event. Type is chosen in order:
     * valid email, phone of the favourite country, alphanumeric; anything else sends no type
     * event. onLoginSuccess and the fingerprint callback both pass false, which logs the
     * conditioned automatic-login and fingerprint events.
     */
    fun loginTracking(login: String, manualPasswordInput: Boolean) {
        val categoryFeature = getString(R.string.stats_category_feature)
        val actionPerform = getString(R.string.stats_action_perform)
        val gaLabelResId = when {
            ParkeonUtils.isCorrectEmail(login) -> Pair(R.string.ga_label_email, R.string.tracking_label_email)
            ParkeonUtils.isCorrectPhoneOfFavouriteCountry(uiParams, login, flowbirdRepository) -> Pair(
                R.string.ga_label_phone, R.string.tracking_label_phone
            )
            ParkeonUtils.isAlphaNum(login) -> Pair(
                R.string.ga_label_email_password, R.string.tracking_label_email_password
            )
            else -> null
        }

        gaLabelResId?.let {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                categoryFeature,
                actionPerform,
                getString(it.first)
            )
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(it.second), null, null
            )
        }

        if (manualPasswordInput) {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                categoryFeature,
                actionPerform,
                getString(R.string.ga_label_manual_login)
            )
        } else {
            (applicationContext as ApplicationParkeon).sendGAEvent(
                getString(R.string.stats_category_conditioned_feature),
                actionPerform,
                getString(R.string.ga_label_auto_login)
            )
            trackEvent(
                getString(R.string.firebase_analytics_categpry_user),
                getString(R.string.firebase_analytics_action_login_via_fingerprint), null, null
            )
        }
    }

    /**
     * Stores the customer first so later steps (consent check, continueWithCustomer) read it from
     * the repository. Example: EMAIL, PERSONAL, passwordStatus "auto" shows the password-update
     * alert and stops; GOOGLE, MIGRATED, "auto", PERSONAL confirms identity, then consent, then
     * migration; any other case goes to the phone step or onLoginSuccess.
     */
    fun obtainLoggedCustomer(customer: CustomerModel, logInType: LogInType) {
        flowbirdRepository.accountRepository.setCurrentCustomer(customer)

        val isWhiteLabelCustomer = customer.category == CustomerCategory.PERSONAL ||
                customer.category == CustomerCategory.BUSINESS
        val isDefaultPassword = customer.person.passwordStatus == "auto"

        val isPostPaymentSSOMigrated = logInType != LogInType.EMAIL && logInType != LogInType.PHONE &&
                customer.person.socialNetworkType == SocialNetworkType.MIGRATED && isDefaultPassword && isWhiteLabelCustomer
        if (!isPostPaymentSSOMigrated && isWhiteLabelCustomer && isDefaultPassword && (logInType == LogInType.PHONE || logInType == LogInType.EMAIL)) {
            // Without a masked email no alert appears, but the login still stops here.
            customer.person.maskedEmail?.let { showUpdatePasswordAlert(customer.login, it) }
            return
        }

        // The phone step applies only to white-label customers with a blank telephone, and only
        // when uiParams requires a phone.
        val isPhoneNumberRequired = uiParams.isPhoneNumberRequired && customer.person.telephone.isNullOrBlank() &&
                isWhiteLabelCustomer

        if (isPostPaymentSSOMigrated) {
            // Migrated SSO customers confirm their identity, then pass the consent check, before
            // the migration completes (SsoMigrationAction) and they sign in again.
            confirmMigratedAccount(customer) {
                checkLegalConsent {
                    SsoMigrationAction(isPhoneNumberRequired, this, customer, logInType)()
                }
            }
        } else {
            if (isPhoneNumberRequired) {
                goToFragment(InputPhoneNumberFragment::class.java.canonicalName)
            } else {
                onLoginSuccess(customer)
            }
        }
    }

    companion object {
        /**
         * True only when the "X-MPP-Customer-Category" header maps to EMPLOYEE.
         */
        fun hasEmployeeHeader(result: HttpResult<*>): Boolean {
            val header = result.headers?.get("X-MPP-Customer-Category")
            return CustomerCategory.getCategory(header) == CustomerCategory.EMPLOYEE
        }
    }

    /**
     * Takes the first value of the flow; a non-null value opens ThankYouPrivateActivity and
     * finishes this activity, while an empty flow or null does nothing.
     */
    fun openThankYouScreenIfNeeded() {
        lifecycleScope.launch {
            if (sharedPreferences.eWalletAmountRequiresResolution(flowbirdRepository.accountRepository).firstOrNull() != null) {
                startActivity(Intent(this@LoginActivity, ThankYouPrivateActivity::class.java))
                finish()
            }
        }
    }
}
