package group.flowbird.mpp.fragments.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import group.flowbird.mpp.activities.LoginActivity.LogInType
import group.flowbird.mpp.asyn_storage.AsyncStorage
import group.flowbird.mpp.asyn_storage.model.YBUser
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.vehicles.VehicleCategory
import group.flowbird.mpp.holders.CountryHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.FBProfile
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.model.customer.VehicleOnRegistrationModel
import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.model.models.ResetPasswordViewModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.repository.country.CountryRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Shared by the login screen and the registration screens of one activity: it signs customers in
 * (e-mail, auto-login, Google, Facebook, Yellow Brick), creates them (e-mail, social, travel card,
 * quotation), verifies their phone and creates their first vehicle. Results are one-shot events
 * the screens collect; errors go through callError.
 */
class RegistrationViewModel @Inject constructor(
    private val flowbirdRepository: FlowbirdRepository,
    private val vehicleRepository: VehicleRepository,
    private val credentialsKeeper: CredentialsKeeper,
    private val countryRepository: CountryRepository,
    private val dynamicUiParamsManager: DynamicUiParamsManager,
) : ViewModel() {

    enum class RegistrationType {
        PRIVATE_REGISTRATION,
        BUSINESS_REGISTRATION,
        TRAVEL_CARD_REGISTRATION,
        FB_PRIVATE_REGISTRATION,
        GOOGLE_PRIVATE_REGISTRATION,
        FB_BUSINESS_REGISTRATION,
        GOOGLE_BUSINESS_REGISTRATION
    }

    companion object {
        private const val TAG = "RegistrationViewModel"
        private const val STATUS_HEADER = "X-MPP-Customer-Status"
        private const val STATUS_BLOCKED = "blocked"

        /**
         * The customer status the server puts in the headers of a customer lookup, or null.
         */
        fun getStatusHeaderValue(result: HttpResult<*>): String? = result.headers?.get(STATUS_HEADER)

        @JvmStatic
        fun onReCaptchaBypassCheckFailure(e: Exception) {
            Log.e(TAG, "reCAPTCHA bypass check failed", e)
        }
    }

    // region Registration state
    var newCustomer: CustomerModel? = null

    /**
     * ISO code of the favourite country the registration is made for. Setting it loads that
     * country's vehicle categories.
     */
    var countryCode: String? = null
        set(value) {
            field = value
            _vehicleCategoryList.value = TrademarkSingleton.getDeploymentVehicleCategory(
                value ?: flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            )
        }

    var country: Country? = null

    var selectedLanguage: CountryHolder? = null

    var socialModel: SocialModel? = null

    var registerType: RegistrationType? = null

    /**
     * True when the customer registers with the Google or Facebook account the login screen got.
     */
    val isSocialRegistration: Boolean
        get() = socialModel != null

    /**
     * Vehicle to create once the new customer is signed in.
     */
    var unsavedRegistrationVehicle: NotIdentifiedVehicle? = null

    var yellowBrickUser: YBUser? = null

    var googleAccount: GoogleSignInAccount? = null

    var fbProfile: FBProfile? = null

    var callbackManager: CallbackManager? = null

    var profileTracker: ProfileTracker? = null

    /**
     * Where the JWT tokens of a signed-in customer are kept.
     */
    val tokenStorage: CredentialsKeeper
        get() = credentialsKeeper
    // endregion

    // region Events
    val errorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val callError: Flow<ParkeonApiError> = errorChannel.receiveAsFlow()

    private val _emailLoginResult = MutableSharedFlow<CustomerModel>()
    val emailLoginResult: SharedFlow<CustomerModel> = _emailLoginResult

    private val _autoLoggedInCustomer = MutableSharedFlow<CustomerModel>()
    val autoLoggedInCustomer: SharedFlow<CustomerModel> = _autoLoggedInCustomer

    private val _blockedUserError = MutableSharedFlow<HttpResult.Success<Void>>()
    val blockedUserError: SharedFlow<HttpResult.Success<Void>> = _blockedUserError

    private val _passwordUpdateResult = MutableSharedFlow<ResetPasswordViewModel>()
    val passwordUpdateResult: SharedFlow<ResetPasswordViewModel> = _passwordUpdateResult

    private val _updateYBUser = MutableSharedFlow<Unit>()
    val updateYBUser: SharedFlow<Unit> = _updateYBUser

    private val _googleLoginResult = MutableSharedFlow<CustomerModel>()
    val googleLoginResult: SharedFlow<CustomerModel> = _googleLoginResult

    private val _headGoogleInvalidResult = MutableSharedFlow<HttpResult<Void>>()
    val headGoogleInvalidResult: SharedFlow<HttpResult<Void>> = _headGoogleInvalidResult

    private val _facebookLoginResult = MutableSharedFlow<CustomerModel>()
    val facebookLoginResult: SharedFlow<CustomerModel> = _facebookLoginResult

    private val _headFacebookInvalidResult = MutableSharedFlow<HttpResult<Void>>()
    val headFacebookInvalidResult: SharedFlow<HttpResult<Void>> = _headFacebookInvalidResult

    private val _facebookDataObtainFail = MutableSharedFlow<Boolean>()
    val facebookDataObtainFail: SharedFlow<Boolean> = _facebookDataObtainFail

    private val _termsAndConditionResult = MutableSharedFlow<String?>()
    val termsAndConditionResult: SharedFlow<String?> = _termsAndConditionResult

    private val _personalDataPolicyResult = MutableSharedFlow<String?>()
    val personalDataPolicyResult: SharedFlow<String?> = _personalDataPolicyResult

    // One-shot results, each taken by one screen: the first registration step stays started under
    // the second, and both collect them.
    private val _customerModelResult = Channel<CustomerModel>(Channel.BUFFERED)
    val customerModelResult: Flow<CustomerModel> = _customerModelResult.receiveAsFlow()

    private val _customerQuotationResult = MutableSharedFlow<String?>()
    val customerQuotationResult: SharedFlow<String?> = _customerQuotationResult

    private val _isDuplicatePhoneResult = MutableSharedFlow<Boolean>()
    val isDuplicatePhoneResult: SharedFlow<Boolean> = _isDuplicatePhoneResult

    private val _isDuplicateEmailResult = MutableSharedFlow<Boolean>()
    val isDuplicateEmailResult: SharedFlow<Boolean> = _isDuplicateEmailResult

    /**
     * HTTP status of the customer lookup: 200 when the login is taken, 204 or 205 when it is free.
     */
    private val _checkAvailableCustomerResult = MutableSharedFlow<Int>()
    val checkAvailableCustomerResult: SharedFlow<Int> = _checkAvailableCustomerResult

    private val _jwtResult = Channel<JwtResponse>(Channel.BUFFERED)
    val jwtResult: Flow<JwtResponse> = _jwtResult.receiveAsFlow()

    /**
     * The vehicle created for the new customer, or null when there was none to create.
     */
    private val _createdVehicle = Channel<IdentifiedVehicle?>(Channel.BUFFERED)
    val createdVehicle: Flow<IdentifiedVehicle?> = _createdVehicle.receiveAsFlow()

    private val _getVerificationCodeResult = MutableSharedFlow<Boolean>()
    val getVerificationCodeResult: SharedFlow<Boolean> = _getVerificationCodeResult

    private val _getVerificationCodeError = MutableSharedFlow<HttpResult.Error>()
    val getVerificationCodeError: SharedFlow<HttpResult.Error> = _getVerificationCodeError

    private val _verifiedCodeResult = MutableSharedFlow<Boolean>()
    val verifiedCodeResult: SharedFlow<Boolean> = _verifiedCodeResult

    private val _verifyResponseCodeError = MutableSharedFlow<HttpResult.Error>()
    val verifyResponseCodeError: SharedFlow<HttpResult.Error> = _verifyResponseCodeError

    /**
     * Vehicle categories of the registration's country; null until they are loaded.
     */
    private val _vehicleCategoryList = MutableStateFlow<List<VehicleCategory>?>(null)
    val vehicleCategoryList: StateFlow<List<VehicleCategory>?> = _vehicleCategoryList

    private val _evPlate = MutableLiveData(false)
    val isEVPlate: LiveData<Boolean> = _evPlate
    // endregion

    init {
        viewModelScope.launch {
            _vehicleCategoryList.value = TrademarkSingleton.getDeploymentVehicleCategory(
                countryCode ?: flowbirdRepository.accountRepository.currentCustomer?.favouriteCountryCode
            )
        }
    }

    /**
     * Vehicle categories follow the plate when the deployment defines them automatically for
     * US customers.
     */
    val isUSAutoDefinitionEnabled: Boolean
        get() = dynamicUiParamsManager.retrieveUiParams().isAutoVehicleCategoryDefinitionEnabled &&
                countryCode.equals("US", ignoreCase = true)

    private fun launchWithProgress(block: suspend () -> Unit): Job =
        with(ProgressBarJobUtils) { viewModelScope.launch { block() }.manageProgressbarVisibility() }

    private fun saveTokens(jwtResponse: JwtResponse) {
        tokenStorage.saveJwtAccessToken(jwtResponse.accessToken)
        tokenStorage.saveJwtRefreshToken(jwtResponse.refreshToken)
    }

    // region Login
    /**
     * Signs in with e-mail (or phone) and password. A login the server reports as blocked ends in
     * blockedUserError; a migrated account that must reset its password calls onMigratedUser with
     * its e-mail.
     */
    fun emailLogin(login: String, password: String, onMigratedUser: (String) -> Unit) {
        launchWithProgress {
            val lookup = BaseRepository.safeApiCall { headCustomerRequest(login) }
            if (lookup is HttpResult.Success && getStatusHeaderValue(lookup).equals(STATUS_BLOCKED, ignoreCase = true)) {
                @Suppress("UNCHECKED_CAST")
                _blockedUserError.emit(lookup as HttpResult.Success<Void>)
            } else {
                emailLoginFlow(onMigratedUser, login, password)
            }
        }
    }

    /**
     * Fetches the signed-in customer and publishes it as the e-mail login result.
     */
    suspend fun requestInternalCustomer(login: String) {
        when (val result = BaseRepository.safeApiCall { CustomerAfterLoginRequest(login)() }) {
            is HttpResult.Success -> result.data?.let { _emailLoginResult.emit(it) }
            is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
        }
    }

    /**
     * Signs in again the customer who asked to stay logged in, with the stored credentials. With
     * none, a Yellow Brick user left by the former app is handed to the login screen.
     */
    fun checkAutoLogin(context: Context) {
        val login = credentialsKeeper.getLogin()
        val password = credentialsKeeper.getPassword()
        val keepLoggedIn = context.getParkeonSharedPreference().getBoolean("group.flowbird.mpp.keep_me_logged_in", false)
        if (keepLoggedIn && !login.isNullOrEmpty() && !password.isNullOrEmpty()) {
            launchWithProgress {
                when (val jwt = BaseRepository.safeApiCall { PasswordJwtRequest(login, password)() }) {
                    is HttpResult.Success -> jwt.data?.let { jwtResponse ->
                        saveTokens(jwtResponse)
                        when (val customer = BaseRepository.safeApiCall { CustomerFetchRequest(login)() }) {
                            is HttpResult.Success -> customer.data?.let { _autoLoggedInCustomer.emit(it) }
                            is HttpResult.Error -> errorChannel.send(customer.parkeonApiError)
                        }
                    }
                    is HttpResult.Error -> errorChannel.send(jwt.parkeonApiError)
                }
            }
        } else {
            val ybUser = AsyncStorage(context).getYBUser()
            if (ybUser != null) {
                yellowBrickUser = ybUser
                viewModelScope.launch { _updateYBUser.emit(Unit) }
            }
        }
    }

    /**
     * Signs in a Yellow Brick user with its password (or, without one, its token). callback runs
     * once the customer is stored; an expired session (401) calls sessionErrorCallback, any other
     * failure errorCallback.
     */
    fun userYellowBrickLogin(
        username: String,
        token: String,
        callback: () -> Unit,
        errorCallback: () -> Unit,
        sessionErrorCallback: () -> Unit,
        password: String? = null
    ) {
        launchWithProgress {
            val jwt = BaseRepository.safeApiCall { PasswordJwtRequest(username, password ?: token)() }
            if (jwt is HttpResult.Success && jwt.data != null) {
                saveTokens(jwt.data)
                when (val customer = BaseRepository.safeApiCall { CustomerFetchRequest(username)() }) {
                    is HttpResult.Success -> {
                        flowbirdRepository.accountRepository.currentCustomer = customer.data
                        credentialsKeeper.saveLogin(username)
                        callback()
                    }
                    is HttpResult.Error -> errorCallback()
                }
            } else if (jwt.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                sessionErrorCallback()
            } else {
                errorCallback()
            }
        }
    }

    /**
     * Sends the reset of the password of a migrated account; the answer opens the message-sent
     * screen.
     */
    fun updateMigratedUserPassword(login: String) {
        launchWithProgress {
            when (val result = BaseRepository.safeApiCall { resetPasswordRequest(login) }) {
                is HttpResult.Success -> result.data?.let { _passwordUpdateResult.emit(ResetPasswordViewModel(it, login)) }
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }
    }

    /**
     * Marks a migrated Google or Facebook customer as updated, then signs it in again with its
     * social account.
     */
    fun patchMigratedSSOCustomer(login: String, logInType: LogInType) {
        launchWithProgress {
            when (val result = BaseRepository.safeApiCall { PatchCustomerRequest(login, logInType)() }) {
                is HttpResult.Success -> migrateCustomer(logInType)
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }
    }

    suspend fun migrateGoogleUser(idToken: String) {
        when (val result = BaseRepository.safeApiCall { GoogleLoginRequest(idToken)() }) {
            is HttpResult.Success -> result.data?.let {
                // The account's token signs the customer's later calls (AuthInterceptor).
                credentialsKeeper.setSocialAuthData(idToken, CredentialsKeeper.SocialAuthType.GOOGLE)
                _googleLoginResult.emit(it)
            }
            is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
        }
    }

    suspend fun migrateFacebookUser(accessProfile: String) {
        when (val result = BaseRepository.safeApiCall { FacebookLoginCall(accessProfile) }) {
            is HttpResult.Success -> result.data?.let {
                credentialsKeeper.setSocialAuthData(accessProfile, CredentialsKeeper.SocialAuthType.FACEBOOK)
                _facebookLoginResult.emit(it)
            }
            is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
        }
    }

    /**
     * Reads the account Google Sign-In returned. A known account signs in; an unknown one is
     * reported through headGoogleInvalidResult so the screen can offer registration.
     */
    fun getGoogleSignedInAccountFromIntent(data: Intent?) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { account ->
                googleAccount = account
                val idToken = account.idToken ?: return@addOnSuccessListener
                launchWithProgress {
                    val head = BaseRepository.safeApiCall { GoogleCustomerHeadRequest(idToken)() }
                    if (head is HttpResult.Success && head.code == HttpURLConnection.HTTP_OK) {
                        migrateGoogleUser(idToken)
                    } else if (head is HttpResult.Error && head.code != HttpURLConnection.HTTP_NO_CONTENT &&
                        head.code != HttpURLConnection.HTTP_RESET) {
                        errorChannel.send(head.parkeonApiError)
                    } else {
                        _headGoogleInvalidResult.emit(head)
                    }
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Google sign-in failed", e)
            }
    }

    /**
     * Keeps the Facebook profile current while a login runs; the tracker stops at the first
     * change.
     */
    fun initFacebookProfileTracker() {
        profileTracker?.stopTracking()
        profileTracker = FacebookProfileTracker().also { it.startTracking() }
    }

    /**
     * Registers the Facebook login callback: the profile and e-mail are read from the Graph API,
     * then the customer lookup tells whether to sign in (200) or to offer registration.
     */
    fun initFacebookSignIn() {
        val manager = CallbackManager.Factory.create()
        callbackManager = manager
        LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val accessToken = result.accessToken
                val request = GraphRequest.newMeRequest(accessToken) { json, _ ->
                    if (json == null) {
                        viewModelScope.launch { _facebookDataObtainFail.emit(true) }
                        return@newMeRequest
                    }
                    val profile = FBProfile()
                    profile.setProfile(Profile.getCurrentProfile())
                    profile.setEmail(json.optString("email").takeIf { it.isNotEmpty() })
                    profile.setGender(json.optString("gender").takeIf { it.isNotEmpty() })
                    profile.setAccessProfile(accessToken.token)
                    fbProfile = profile
                    launchWithProgress {
                        val head = BaseRepository.safeApiCall { FacebookCustomerHeadRequest(accessToken.token)() }
                        _headFacebookInvalidResult.emit(head)
                        if (head.code == HttpURLConnection.HTTP_OK) {
                            migrateFacebookUser(accessToken.token)
                        }
                    }
                }
                request.parameters = Bundle().apply { putString("fields", "id,name,email,gender") }
                request.executeAsync()
            }

            override fun onCancel() {
                Log.d(TAG, "Facebook login cancelled")
            }

            override fun onError(error: FacebookException) {
                Log.e(TAG, "Facebook login failed", error)
                viewModelScope.launch { _facebookDataObtainFail.emit(true) }
            }
        })
    }
    // endregion

    // region Registration
    /**
     * Starts the registration with an empty customer of the given category, in the favourite
     * country of the registration (or the deployment's default one).
     */
    fun initEmptyCustomer(uiParams: UiParams, category: CustomerCategory) {
        // Kept when there is one: a business registration's vehicle step is a private form.
        if (newCustomer == null) {
            newCustomer = CustomerModel.create(category).also { customer ->
                customer.person.favouriteCountry = countryCode ?: uiParams.defaultFavouriteCountry
            }
        }
    }

    fun getTermAndConditionsUrl() {
        viewModelScope.launch {
            _termsAndConditionResult.emit((country ?: countryRepository.getCountry())?.termAndConditions)
        }
    }

    fun getPersonalDataPolicyUrl() {
        viewModelScope.launch {
            _personalDataPolicyResult.emit((country ?: countryRepository.getCountry())?.personalDataPolicy)
        }
    }

    /**
     * Looks the login up: the HTTP status tells whether it is already taken.
     */
    fun checkAvailableCustomer(login: String) {
        launchWithProgress {
            when (val result = BaseRepository.safeApiCall { headCustomerRequest(login) }) {
                is HttpResult.Success -> _checkAvailableCustomerResult.emit(result.code ?: HttpURLConnection.HTTP_OK)
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }
    }

    /**
     * Creates the customer with e-mail (or phone) and password, unless its e-mail or phone is
     * already used by another customer.
     */
    fun createEmailCustomer() {
        val customer = newCustomer ?: return
        launchWithProgress {
            val email = customer.email
            if (!email.isNullOrEmpty()) {
                val emailLookup = BaseRepository.safeApiCall { headCustomerCheck(email) }
                if (emailLookup.code == HttpURLConnection.HTTP_OK) {
                    _isDuplicateEmailResult.emit(true)
                    return@launchWithProgress
                }
            }
            val phone = customer.phone
            if (!phone.isNullOrEmpty()) {
                val phoneLookup = BaseRepository.safeApiCall { headCustomerLookup(phone) }
                if (phoneLookup.code == HttpURLConnection.HTTP_OK) {
                    _isDuplicatePhoneResult.emit(true)
                    return@launchWithProgress
                }
            }
            emitCreatedCustomer(BaseRepository.safeApiCall { createEmailCustomerRequest(customer) })
        }
    }

    /**
     * Creates the customer with the Google or Facebook account it registers with.
     */
    fun performCreateSocialCustomerRequest() {
        val social = socialModel ?: return
        val token = social.getToken() ?: return
        launchWithProgress {
            emitCreatedCustomer(
                if (social.isFaceBookRegistration()) {
                    BaseRepository.safeApiCall { FacebookCustomerCall(this, token) }
                } else {
                    BaseRepository.safeApiCall { GoogleCustomerCall(this, token) }
                }
            )
        }
    }

    fun createTravelCardCustomer(travelCardNumber: String) {
        if (newCustomer == null) return
        launchWithProgress {
            emitCreatedCustomer(BaseRepository.safeApiCall { TravelCardCustomerCall(travelCardNumber, this) })
        }
    }

    private suspend fun emitCreatedCustomer(result: HttpResult<CustomerModel>) {
        when (result) {
            is HttpResult.Success -> result.data?.let { created ->
                // The password is not sent back; it is needed to request the JWT.
                created.password = newCustomer?.password
                newCustomer = created
                _customerModelResult.send(created)
            }
            is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
        }
    }

    /**
     * Business customers asking for a quotation are created by the sales team: only the request
     * is sent.
     */
    fun createQuotationCustomer() {
        val customer = newCustomer ?: return
        launchWithProgress {
            when (val result = BaseRepository.safeApiCall { QuotationCustomerCall(customer) }) {
                is HttpResult.Success -> _customerQuotationResult.emit(result.data)
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }
    }

    /**
     * Signs the new customer in with its login and password; the tokens are kept and jwtResult
     * lets the screen go on.
     */
    fun getJwt() {
        val customer = newCustomer ?: return
        val password = customer.password ?: return
        launchWithProgress {
            when (val result = BaseRepository.safeApiCall { PasswordJwtRequest(customer.login, password)() }) {
                is HttpResult.Success -> result.data?.let { jwtResponse ->
                    saveTokens(jwtResponse)
                    _jwtResult.send(jwtResponse)
                }
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }
    }
    // endregion

    // region Phone verification
    fun sendVerificationCode() {
        val phone = newCustomer?.phone ?: return
        launchWithProgress {
            when (val result = BaseRepository.safeApiCall { VerificationCodeRequest(phone)() }) {
                is HttpResult.Success -> _getVerificationCodeResult.emit(true)
                is HttpResult.Error -> _getVerificationCodeError.emit(result)
            }
        }
    }

    fun verifyCode(code: String, phone: String) {
        val userId = newCustomer?.customerId
        launchWithProgress {
            when (val result = BaseRepository.safeApiCall { verifyCodeRequest(this, userId, phone, code) }) {
                is HttpResult.Success -> _verifiedCodeResult.emit(true)
                is HttpResult.Error -> _verifyResponseCodeError.emit(result)
            }
        }
    }
    // endregion

    // region Vehicle
    fun getVehicleOnRegistration(): VehicleOnRegistrationModel? =
        flowbirdRepository.accountRepository.vehicleOnRegistration

    /**
     * Keeps the vehicle typed in the registration form, so the form shows it again.
     */
    fun createVehicleOnRegistration(vehicleOnRegistration: VehicleOnRegistrationModel) {
        flowbirdRepository.accountRepository.vehicleOnRegistration = vehicleOnRegistration
    }

    fun resetVehicleOnRegistration() {
        flowbirdRepository.accountRepository.vehicleOnRegistration = null
        unsavedRegistrationVehicle = null
    }

    /**
     * Creates the registration vehicle for the signed-in customer; createdVehicle gets null when
     * there is no vehicle to create, so the registration goes on.
     */
    fun createVehicle() {
        val vehicle = unsavedRegistrationVehicle
        val login = flowbirdRepository.accountRepository.currentCustomer?.login ?: newCustomer?.login
        launchWithProgress {
            if (vehicle == null || login.isNullOrEmpty()) {
                _createdVehicle.send(null)
                return@launchWithProgress
            }
            when (val result = vehicleRepository.createVehicle(login, vehicle)) {
                is HttpResult.Success -> {
                    unsavedRegistrationVehicle = null
                    _createdVehicle.send(result.data)
                }
                is HttpResult.Error -> errorChannel.send(result.parkeonApiError)
            }
        }
    }

    /**
     * Tells whether the plate is an electric vehicle's, where the deployment country has the
     * registry lookup; isEVPlate keeps its value otherwise.
     */
    fun evPlateLookup(plate: String, regionCode: String) {
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countryCode)
        if (deploymentCountry?.vehicleRegistryLookupActive == true) {
            launchWithProgress {
                when (val result = BaseRepository.safeApiCall { VehicleLookupCall(plate, regionCode) }) {
                    is HttpResult.Success -> _evPlate.value = result.data?.isElectrical ?: false
                    is HttpResult.Error -> _evPlate.value = false
                }
            }
        }
    }
    // endregion

    override fun onCleared() {
        profileTracker?.stopTracking()
        callbackManager?.let { LoginManager.getInstance().unregisterCallback(it) }
        super.onCleared()
    }
}
