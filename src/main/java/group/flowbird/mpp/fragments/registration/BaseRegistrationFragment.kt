/*
 * Finishes customer registration after the account exists: it obtains a JWT (or skips it for
 * social-network accounts), signs the customer in, optionally authorizes transit and checks
 * location, registers the push token and then either creates a vehicle or moves on. The
 * activity-scoped RegistrationViewModel links the steps through its flows: a jwtResult emission
 * leads to signInCustomer, a createdVehicle emission leads to signInNavigationAction, and
 * callError goes to onUnSuccessResponse. locationManager is set in onCreate and must exist before
 * a transit authorization reaches the permission check. Subclasses supply setBasicAuthString and
 * can override the thank-you target, the navigation step and the customer update.
 */
package group.flowbird.mpp.fragments.registration

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.batch.android.Batch
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.ThankYouPrivateActivity
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.FlowObserver
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import group.flowbird.mpp.utils.PushUtils
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.transit.location.TransitFragmentInstance
import group.flowbird.transit.location.TransitLocationManager
import group.flowbird.transit.utils.isTransitFeatureEnabled
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseRegistrationFragment : ScreenTrackAbstractFragment() {

    /**
     * activityViewModels shares one instance across the fragments of the hosting activity, so
     * newCustomer, country and countryCode persist between registration screens.
     */
    val viewModel: RegistrationViewModel by activityViewModels { viewModelFactory }

    protected open val thankYouClass: Class<*> = ThankYouPrivateActivity::class.java
    private lateinit var locationManager: TransitLocationManager

    protected abstract fun setBasicAuthString()
    /**
     * When true, signInCustomer calls createVehicle even if uiParams disables the vehicle info
     * step.
     */
    protected var isNeedCreateVehicle : Boolean = false

    private fun setupPushSystem(customer: CustomerModel) {
        val activity = activity ?: return
        val app = activity.application ?: return
        // With no application version or no push system configured, the system looked up by the
        // key "BATCH" is used.
        val pushSystem = (app as ApplicationParkeon).version?.pushSystem ?: Version.PushSystem.getByKey("BATCH")
        val registeredToken = PushUtils.getPushToken(app)
        when (pushSystem) {
            Version.PushSystem.AMAZON_SNS -> {
                // The token already stored by PushUtils is sent unchanged, and an error response
                // goes to onUnSuccessResponse.
                val job = lifecycleScope.launch {
                    val authResult = BaseRepository.safeApiCall {
                        Rest.patchCustomerPushToken(
                            customer.login,
                            registeredToken
                        )
                    }
                    if (authResult is HttpResult.Error) {
                        onUnSuccessResponse(authResult.parkeonApiError)
                    }
                }
                job.manageProgressbarVisibility()
            }
            Version.PushSystem.BATCH -> {
                // Set region, language and identifier
                val editor = Batch.User.editor().setRegion(customer.favouriteCountryCode)
                    .setLanguage(customer.getLanguage(app))
                // The Batch identifier is set only when hashedId is non-empty, so an empty id
                // never replaces an existing identifier.
                if (!TextUtils.isEmpty(customer.person.hashedId)) {
                    editor.setIdentifier(customer.person.hashedId)
                }
                editor.save()
                // The token is read asynchronously. The token patched on the server is the fresh
                // FCM token, not registeredToken.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> -> onFirebaseTokenComplete(app, this, customer, registeredToken, task) }
            }
            else -> {}
        }
    }

    private fun onFirebaseTokenComplete(app: Application, fragment: BaseRegistrationFragment, customer: CustomerModel, registeredToken: String, task: Task<String?>) {
        if (task.isSuccessful) {
            val fcmToken = task.result
            // A null or empty token is neither saved nor sent. A failed task only prints its stack
            // trace.
            if (fcmToken != null && fcmToken.isNotEmpty()) {
                PushUtils.savePushToken(app, fcmToken)
                val job = fragment.lifecycleScope.launch {
                    val authResult = BaseRepository.safeApiCall { Rest.patchCustomerPushToken(customer.login,fcmToken) }
                    if (authResult is HttpResult.Error) fragment.onUnSuccessResponse(authResult.parkeonApiError)
                }
                job.manageProgressbarVisibility()
            }
        } else {
            task.exception?.printStackTrace()
        }
    }

    private fun applyPlatformBaseUrl(customer: CustomerModel) {
        // A customer without a platform leaves the current REST base URL unchanged.
        customer.platform?.let { Rest.initLocalizedBaseUrl(it) }
    }

    /**
     * The callback runs immediately when transit is disabled or when the component chain yields
     * null. A failed authorization also runs it directly. A successful one runs it only after the
     * location permission check.
     */
    private fun authorizeTransit(customer: CustomerModel, callback: (CustomerModel) -> Unit) {
        if (isTransitFeatureEnabled(flowbirdRepository.accountRepository, uiParams)) {
            setBasicAuthString()
            ApplicationParkeon.rootComponent
                ?.transitLoginComponent()
                ?.create(this, getString(R.string.transitOperatorId))
                ?.transitLoginManager()
                ?.assignMediaAndAuthorize(customer,
                    credentialsKeeper,
                    { customerValue ->
                        flowbirdRepository.accountRepository.currentCustomer = customerValue
                        // The customer returned by authorization becomes the current customer, but
                        // the permission check and the callback still receive the original
                        // customer object.
                        checkLocationPermission(customer,callback)
                    },
                    { callback(customer) })?: callback(customer)
        } else {
            callback(customer)
        }
    }

    private fun loadCountry() {
        val job = lifecycleScope.launch {
            // The progress bar stays visible for the lifetime of this coroutine.
            viewModel.country = countryRepository.getCountry()
        }
        job.manageProgressbarVisibility()
    }

    private fun onCustomerRegistered(customer: CustomerModel) {
        // Push registration
        setupPushSystem(customer)
        // Statistics
        val source = getString(R.string.stats_screen_sign_up_form)
        trackCampaignUserType(source, customer.category)
        applyPlatformBaseUrl(customer)
        setBasicAuthString()
    }

    /**
     * Social-network accounts sign in straight away. Other accounts request a JWT, and signing in
     * continues when jwtResult emits in onViewCreated.
     */
    protected fun getJwtIfNeeded(customer: CustomerModel) {
        if (customer.person.isCreatedViaSocialNetwork)
            signInCustomer(customer)
        else
            viewModel.getJwt()
    }

    protected fun goToThankYouClass() {
        startActivity(Intent(context, thankYouClass)
            .apply {
                // Clearing the task removes the registration screens, so Back cannot return to
                // them after the thank-you screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // countryCode is set before loadCountry starts, so the view model holds the favourite
        // country before any country data arrives.
        viewModel.countryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository,uiParams)
        locationManager = TransitLocationManager(TransitFragmentInstance(this))
        loadCountry()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so language and country changes made on other screens are written
        // back into newCustomer.
        updateNewCustomer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FlowObserver(viewLifecycleOwner, viewModel.jwtResult.onEach {
            // A JWT result that arrives while there is no current customer is dropped.
            val customer = flowbirdRepository.accountRepository.currentCustomer ?: return@onEach
            signInCustomer(customer)
        }) {}

        FlowObserver(viewLifecycleOwner, viewModel.createdVehicle.onEach {
            signInNavigationAction()
        }) {}

        FlowObserver(viewLifecycleOwner, viewModel.callError.onEach {
            onUnSuccessResponse(it)
        }) {}
    }

    protected open fun signInNavigationAction(){
        val newCustomer = viewModel.newCustomer
        // The check is true only when the trigger is exactly "afterRegistration".
        val is2FAEnabled = MigrationUtils.getPhoneVerificationTrigger(newCustomer) == "afterRegistration"
        // For example, two-step registration with any other trigger goes to the thank-you screen.
        // Otherwise the host must be a ManualRegistrationActivity, or the cast throws.
        if(uiParams.isRegistrationTwoStepsEnabled && !is2FAEnabled)
            goToThankYouClass()
        else
            (activity as ManualRegistrationActivity).openPhoneVerificationScreen(
                newCustomer?.phone,
                is2FAEnabled
            )
    }

    protected open fun updateNewCustomer() {
        val newCustomer = viewModel.newCustomer ?: return
        val person = newCustomer.person ?: return
        // language
        val locale = viewModel.selectedLanguage?.locale
        // With no selected language, the translated nombogNoLang string is stored instead of a
        // language code.
        person.language = locale?.language ?: getTranslatedString(R.string.nombogNoLang)
        // Favourite country part
        val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(flowbirdRepository.accountRepository,uiParams)
        person.favouriteCountry = favouriteCountryCode
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)
        // The platform is overwritten only when a deployment country matches the favourite country
        // code. Otherwise it keeps its previous value.
        if (deploymentCountry != null) person.platform = deploymentCountry.platform
    }

    private fun checkLocationPermission(customer: CustomerModel,
                                        callback: (CustomerModel) -> Unit) = locationManager.checkAndRequestLocationPermission {
            displayProgressDialog()
            lifecycleScope.launch {
                val editor = SharedPreferencesManager.getInstance().mAppPrefs.edit()
                // Stores whether transit is available at the current location. The value is false
                // when any component in the chain is null.
                editor.putBoolean("transit_tab_enabled", ApplicationParkeon.rootComponent
                    ?.transitAccessibilityComponent()
                    ?.create()
                    ?.transitAccessibilityManager()
                    ?.isTransitEnabled(locationManager.currentLocation,
                        getString(R.string.transitOperatorId)) ?: false
                )
                editor.apply()
                // The dialog is hidden only after the preference is written, just before the
                // callback continues the sign-in.
                hideProgressDialog()
                callback(customer)
            }
    }

    private fun signInCustomer(customer: CustomerModel) {
        // After authorization, push, statistics, base URL and auth are set up first. For example,
        // with vehicle info disabled and isNeedCreateVehicle false, navigation happens
        // immediately. Otherwise it waits for createdVehicle to emit.
        authorizeTransit(customer) { customer ->
            onCustomerRegistered(customer)
            if (!uiParams.isRegistrationVehicleInfoEnabled &&
                    !isNeedCreateVehicle) {
                signInNavigationAction()
            } else {
                viewModel.createVehicle()
            }
        }
    }

}
