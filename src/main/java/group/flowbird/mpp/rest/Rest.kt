/*
 * Sends every server request of the app and picks which server and which HTTP client each one goes
 * through. Each public member turns app models into the arguments of one RestApi request; Retrofit
 * builds that request. The RestApi instances are built lazily and cached in apis, one per base URL
 * and fixed Authorization value. All of them are derived from one shared OkHttp client, with the
 * version and authorization interceptors added. init must run first, because it stores the context
 * and the default base URL. setCertificatePinningActive only takes effect through a later
 * initRest, and initLocalizedBaseUrl moves restApi, and so most later calls, to the customer's
 * platform server.
 */
package group.flowbird.mpp.rest

import android.content.Context
import com.google.gson.GsonBuilder
import group.flowbird.mpp.R
import group.flowbird.mpp.converters.DynamicConverterFactory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.AppVersions
import group.flowbird.mpp.model.card.EagleHtmlResponse
import group.flowbird.mpp.model.card.EagleRequestBody
import group.flowbird.mpp.model.card.EagleSessionRequestBody
import group.flowbird.mpp.model.card.EagleTokenRequest
import group.flowbird.mpp.model.card.EagleTokenResponse
import group.flowbird.mpp.model.card.ContactInformation
import group.flowbird.mpp.model.card.PaymentMethodSpecificInput
import group.flowbird.mpp.model.card.PaypalSpecificInput
import group.flowbird.mpp.model.card.PhoneNumber
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.fps.FinesOrderRequestData
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PayExPaidRespModel
import group.flowbird.mpp.model.models.PayExPaymentVerifyRespModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.order.OrderModifyCarPlate
import group.flowbird.mpp.model.order.OrderStop
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ThirdPartyTokenResponse
import group.flowbird.mpp.model.order.json.VippsResponse
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.SpacesList
import group.flowbird.mpp.model.pojo.UpdateTransactionSimplePay
import group.flowbird.mpp.model.pojo.arrive.ArriveDataClass
import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.events.Venue
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.ZoneOccupancy
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.model.pojo.payment.billing.BillingPatchObj
import group.flowbird.mpp.model.pojo.payment.simplePay.SimplePayTransaction
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.model.pojo.searchFields.SearchFields
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicleObj
import group.flowbird.mpp.model.pojo.vehicle.VehicleLookupModel
import group.flowbird.mpp.model.pojo.webAuth.WebAuth
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.EligibilityLimitResp
import group.flowbird.mpp.model.productOrder.OrderCartCreateBody
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.model.rateplan.PostCodeResponse
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanRequest
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.GPassData
import group.flowbird.mpp.model.card.OgoneProvider
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentResponse
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.interceptor.AuthInterceptor
import group.flowbird.mpp.rest.interceptor.VersionInterceptor
import group.flowbird.mpp.rest.token.RefreshTokenComponent
import group.flowbird.mpp.rest.token.RefreshTokenWithOkHttpClient
import group.flowbird.mpp.utils.XhtmlUtils
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.pinning.config.Config
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's REST facade: every member sends the matching [RestApi] request to the server, through
 * the version and authorization interceptors, and hands back what the server answered.
 *
 * The base URL is R.string.apiUrl until [initLocalizedBaseUrl] names the customer's platform.
 * Calls about an order of another platform go to that platform's URL.
 */
object Rest : BaseRest {

    /**
     * Values of the action argument of the RestApi calls. One endpoint often serves several steps,
     * for example create and modify through orderCreate/orderCreateSuspend, and the server tells
     * them apart by this value.
     */
    private const val ACTION_CREATE = "create"
    private const val ACTION_CONFIRM = "confirm"
    private const val ACTION_EXTEND = "extend"
    private const val ACTION_CANCEL = "cancel"
    private const val ACTION_STOP = "stop"
    private const val ACTION_MODIFY = "modify"
    private const val ACTION_RESET_PASSWORD = "resetPassword"
    private const val ACTION_CHANGE_PASSWORD = "changePassword"
    private const val ACTION_ADD_ARTICLE = "add"
    /**
     * A const val can only template other constants, so RestApi.trademark is a compile-time
     * constant and this path is fixed. topUpOrderCreate and the top-up confirmations append it to
     * the current baseUrl, so the top-up calls follow a localized base URL too.
     */
    private const val TOP_UP_ORDER_PATH = "tm/${RestApi.trademark}/order/v1/"

    /**
     * Holds the application context, set by init; reading it earlier throws
     * UninitializedPropertyAccessException. It is kept for the life of the process by this object,
     * which is why init stores applicationContext and not the caller's context.
     */
    private lateinit var context: Context

    /**
     * Only initRest reads this flag, so changing it does not touch the clients already built.
     */
    private var certificatePinningActive = false

    /**
     * Stays empty until init runs. Afterwards it is R.string.apiUrl with a trailing slash.
     * platformBaseUrl parses it, so parsing fails while it is still empty.
     */
    private var defaultBaseUrl: String = ""

    /**
     * Null until initLocalizedBaseUrl runs; while it is null, baseUrl falls back to
     * defaultBaseUrl.
     */
    private var localizedBaseUrl: String? = null

    /**
     * One lenient Gson converter is shared by every RestApi; lenient parsing accepts JSON the
     * strict mode rejects, such as unquoted names. api() wraps it in DynamicConverterFactory for
     * each instance.
     */
    private val gsonConverterFactory: GsonConverterFactory by lazy {
        GsonConverterFactory.create(GsonBuilder().setLenient().create())
    }

    /**
     * Built on first use from the stored context, so anything that touches it (token refresh,
     * social logins, web authorization) needs init done first.
     */
    private val credentialsKeeper: CredentialsKeeper by lazy { CredentialsKeeper(context) }

    /** One RestApi per base URL and fixed authorization, built on first use. */
    private val apis = HashMap<Pair<String, String?>, RestApi>()

    /**
     * The client every RestApi client is derived from through newBuilder(), so they all share its
     * connection pool and dispatcher. It is null until initRest runs, and client() then creates an
     * unpinned one.
     */
    private var baseClient: OkHttpClient? = null

    /** The base URL the app talks to now: the platform's one once known, else R.string.apiUrl. */
    val baseUrl: String get() = localizedBaseUrl ?: defaultBaseUrl

    /**
     * Looked up again on every access, so a change of localizedBaseUrl applies to the very next
     * call. Each lookup takes the lock in api() and reads the cache; only the first lookup of a
     * URL builds an instance.
     */
    private val restApi: RestApi get() = api(baseUrl)

    /**
     * Must run before any other member. It fixes the context and the default URL, then builds the
     * clients with whatever pinning choice was set beforehand.
     */
    fun init(context: Context) {
        this.context = context.applicationContext
        // Retrofit rejects a base URL whose path does not end in "/", so "…/api" is stored as
        // "…/api/"; every URL given to api() goes through the same helper or already ends in a
        // slash.
        defaultBaseUrl = withTrailingSlash(context.getString(R.string.apiUrl))
        initRest()
    }

    /**
     * Only records the choice; the current clients keep their setting until initRest (or init)
     * runs again.
     */
    fun setCertificatePinningActive(active: Boolean) {
        certificatePinningActive = active
    }

    /**
     * Rebuilds the HTTP clients, so the certificate pinning choice applies to every later call.
     */
    @Synchronized
    fun initRest() {
        // The only place where the pinned client can be chosen; client() falls back to the
        // unpinned one.
        baseClient = if (certificatePinningActive) Config.createSecureOkHttpClient() else Config.createOkHttpClient()
        // The cached RestApi instances hold clients derived from the old baseClient. Clearing the
        // cache makes each one rebuild on the new client at its next lookup, so the new pinning
        // choice reaches them. RestApi references a caller already holds are not affected.
        apis.clear()
    }

    /**
     * Points every later call at the base URL of the given platform.
     */
    @Synchronized
    fun initLocalizedBaseUrl(platform: String) {
        // A null or blank platform makes platformBaseUrl return the current baseUrl, so this
        // assignment then leaves the URL as it was. Instances cached for the previous URL stay in
        // apis but are no longer chosen by restApi.
        localizedBaseUrl = platformBaseUrl(platform)
    }

    /**
     * The base URL of a platform: R.string.apiUrl with the platform as the first label of its
     * host. A host given as an IP address or "localhost" has no platform sub-domains, so it is
     * kept as it is.
     */
    private fun platformBaseUrl(platform: String?): String {
        // Returns the current baseUrl, localized if already set, and not defaultBaseUrl. So
        // apiFor(null) or apiFor("") sends the call to the server the app already talks to.
        if (platform.isNullOrBlank()) return baseUrl
        // toHttpUrl throws IllegalArgumentException when defaultBaseUrl is not a valid http(s)
        // URL, for example while it is still empty before init.
        val url = defaultBaseUrl.toHttpUrl()
        val host = url.host
        if (host == "localhost" || host.all { it.isDigit() || it == '.' || it == ':' }) return defaultBaseUrl
        // Only the host changes: platform "fr" and host "api.host" give "fr.api.host". Scheme,
        // port and path are kept, so the trailing slash of the default URL survives and Retrofit
        // accepts the result.
        return url.newBuilder().host("$platform.$host").build().toString()
    }

    /**
     * Used for every URL read from resources or from a server answer before it becomes a Retrofit
     * base URL. A value already ending in "/" is returned as it is.
     */
    private fun withTrailingSlash(url: String) = if (url.endsWith("/")) url else "$url/"

    /**
     * Builds and keeps an unpinned client when a call arrives before initRest has set one.
     */
    private fun client(): OkHttpClient =
        baseClient ?: Config.createOkHttpClient().also { baseClient = it }

    /**
     * The lock guards the HashMap. Without it, two threads could build two instances for one key
     * or corrupt the map. The cache key includes the alternative Authorization because that value
     * is baked into the AuthInterceptor of each instance: the same URL with a different token
     * needs its own RestApi.
     */
    @Synchronized
    private fun api(url: String, alternativeAuthorization: String? = null): RestApi =
        apis.getOrPut(url to alternativeAuthorization) {
            // Application interceptors run in the order they are added. So VersionInterceptor sees
            // each request before AuthInterceptor, and both come after any interceptors already on
            // baseClient. The AuthInterceptor gets the URL, so it knows which server the instance
            // talks to.
            val httpClient = client().newBuilder()
                .addInterceptor(VersionInterceptor())
                .addInterceptor(AuthInterceptor(url, context, alternativeAuthorization))
                .build()
            // Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL that does not
            // parse or whose path lacks the trailing "/". This happens inside getOrPut, so nothing
            // is cached for that key and the exception reaches the caller.
            Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient)
                .addConverterFactory(DynamicConverterFactory(gsonConverterFactory))
                .build()
                .create(RestApi::class.java)
        }

    /**
     * Used for calls about an order that may belong to another platform. It goes through
     * platformBaseUrl, so null or blank keeps the current server, and an address host keeps the
     * default one.
     */
    private fun apiFor(platform: String?): RestApi = api(platformBaseUrl(platform))

    /**
     * true becomes "true", false becomes "false", and null stays null, so "not asked" stays
     * distinct from an explicit false in the request.
     */
    private fun forceValue(isForce: Boolean?): String? = isForce?.toString()

    /**
     * A null order, or an order without a document, gives "" rather than failing.
     */
    private fun orderXml(order: OrderModel?): String = xml(order?.documentRef)

    /**
     * Serializes the DOM document with XhtmlUtils; a null document gives "".
     */
    private fun xml(document: org.w3c.dom.Document?): String =
        document?.let { XhtmlUtils.documentToString(it) }.orEmpty()

    /**
     * The three 3-D Secure return URLs are OgoneProvider templates filled with the order id by
     * String.format. Every confirmation that may end in 3-D Secure sends all three.
     */
    private fun acceptUrl(orderId: String) = String.format(OgoneProvider.ACCEPT_URL_3DSECURE, orderId)
    private fun declineUrl(orderId: String) = String.format(OgoneProvider.DECLINE_URL_3DSECURE, orderId)
    private fun exceptionUrl(orderId: String) = String.format(OgoneProvider.EXCEPTION_URL_3DSECURE, orderId)

    /**
     * The confirmation body of an order paid with a stored payment method, with the browser data
     * 3-D Secure 2 needs.
     */
    private fun confirmRequest(
        orderId: String,
        paymentMethodModel: PaymentMethodModel?,
        secureV2Params: SecureV2Params?,
        isForce: Boolean? = null,
        alerts: AlertRequest? = null,
        reminderDelay: String? = null,
        billingAccountId: String? = null,
        reminderRecurrentDelay: String? = null,
    ) = OrderConfirmRequest(
        paymentAccountUid = paymentMethodModel?.uid,
        maskedPANNumber = paymentMethodModel?.data?.maskedPANNumber,
        cardType = paymentMethodModel?.data?.cardType,
        token = paymentMethodModel?.data?.token,
        pspId = paymentMethodModel?.data?.pspId,
        force = forceValue(isForce),
        alerts = alerts,
        reminderDelay = reminderDelay,
        billingAccountId = billingAccountId,
        acceptUrl = acceptUrl(orderId),
        declineUrl = declineUrl(orderId),
        exceptionUrl = exceptionUrl(orderId),
        browserAcceptHeader = secureV2Params?.browserAcceptHeader,
        browserColorDepth = secureV2Params?.browserColorDepth?.value,
        browserJavaEnabled = secureV2Params?.browserJavaEnabled?.toString(),
        browserJavascriptEnabled = secureV2Params?.browserJavascriptEnabled?.toString(),
        browserLanguage = secureV2Params?.browserLanguage,
        browserScreenHeight = secureV2Params?.browserScreenHeight,
        browserScreenWidth = secureV2Params?.browserScreenWidth,
        browserTimeZoneOffset = secureV2Params?.browserTimeZoneOffset,
        browserUserAgent = secureV2Params?.browserUserAgent,
        browserAuthenticationWindow = secureV2Params?.browserAuthenticationWindow?.value,
        reminderRecurrentDelay = reminderRecurrentDelay,
    )

    // ---- Tokens

    /**
     * Renews the user's access token with the stored refresh token (or stored credentials).
     * Returns the new Authorization value, or null when no token could be had.
     */
    suspend fun updateMPPToken(): String? = withContext(Dispatchers.IO) {
        // Any Exception is printed and turned into null, so callers only ever see a header value
        // or null, never a thrown error.
        try {
            // A new component is built on each call, with the current baseUrl and a client wrapped
            // from client() alone. So the refresh request does not go through the Version and Auth
            // interceptors that the RestApi clients add. The work runs on Dispatchers.IO, so the
            // caller's dispatcher is never blocked.
            RefreshTokenComponent(baseUrl, context, credentialsKeeper, RefreshTokenWithOkHttpClient(client()))
                .refreshAccessToken()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Username/password form of the token request; grantType and the client credentials come from
     * the caller.
     */
    suspend fun getJwt(grantType: String, username: String, password: String, clientId: String, clientSecret: String): Response<JwtResponse> =
        restApi.getJwt(grantType, username, password, clientId, clientSecret)

    /**
     * Single-token form of the token request, as used for grants that exchange an existing token.
     */
    suspend fun getJwt(grantType: String, token: String, clientId: String, clientSecret: String): Response<JwtResponse> =
        restApi.getJwt(grantType, token, clientId, clientSecret)

    /**
     * The "password" grant of getJwt with the e-mail as username and the app's own client
     * credentials.
     */
    suspend fun emailLogin(email: String, password: String): Response<JwtResponse> =
        restApi.getJwt("password", email, password, "<CLIENT_ID>", "<CLIENT_SECRET>")

    /**
     * Goes to the web site host over http, not to the API, with an instance of its own. The stored
     * Authorization value loses everything up to its first space, so "Bearer abc" is sent as
     * "abc". A value without a space is sent whole, and a missing one as "".
     */
    suspend fun getWebAuthorization(context: Context): Response<WebAuth> =
        api("http://${context.getString(R.string.webSiteBaseUrl)}/")
            .getWebAuthorization(credentialsKeeper.jWTAuthStr?.substringAfter(" ").orEmpty())

    // ---- Customer

    suspend fun getCustomerAfterLogin(login: String): Response<CustomerModel> = restApi.getCustomer(login)

    /** 204 when no customer has this login (e-mail or phone) yet. */
    @Suppress("UNCHECKED_CAST")
    suspend fun headCustomerSuspend(login: String): Response<Void?> =
        restApi.checkAvailableCustomerSuspend(login) as Response<Void?>

    /**
     * Same availability check as headCustomerSuspend, through the endpoint meant for a logged-in
     * user.
     */
    suspend fun headCustomerForLoggedUser(login: String): Response<Void> =
        restApi.checkAvailableCustomerForLoggedUser(login)

    /**
     * Checks whether an account exists for this Facebook token.
     */
    suspend fun headFacebookCustomer(facebookAccessToken: String): Response<Void> =
        restApi.headFacebookCustomer(facebookAccessToken)

    suspend fun headGoogleCustomer(googleAccessToken: String): Response<Void> =
        restApi.headGoogleCustomer(googleAccessToken)

    /**
     * Login with a Facebook token; the answer is the customer itself, not a JWT.
     */
    suspend fun facebookLogin(facebookAccessToken: String): Response<CustomerModel> =
        restApi.facebookLogin(facebookAccessToken)

    suspend fun googleLogin(googleAccessToken: String): Response<CustomerModel> = restApi.googleLogin(googleAccessToken)

    /**
     * Reads which account setup steps the customer still has, as part of the customer model.
     */
    suspend fun getAccountSetupSteps(login: String): Response<CustomerModel> = restApi.getAccountSetupSteps(login)

    suspend fun deleteAccount(login: String): Response<Void> = restApi.deleteAccount(login)

    /**
     * The body of the answer is a plain string, not a customer model.
     */
    suspend fun createQuotationCustomer(customer: CustomerModel): Response<String> =
        restApi.createQuotationCustomer(customer)

    suspend fun createTravelCardCustomer(travelCardNumber: String, customer: CustomerModel, password: String?): Response<CustomerModel> =
        restApi.createTravelCardCustomer(travelCardNumber, customer, password)

    /**
     * RestApi takes the token first and the customer second; the order here is swapped on purpose
     * to keep the customer first, like the other create calls.
     */
    suspend fun createFacebookCustomer(customer: CustomerModel, facebookAccessToken: String): Response<CustomerModel> =
        restApi.createFacebookCustomer(facebookAccessToken, customer)

    suspend fun createGoogleCustomer(customer: CustomerModel, googleAccessToken: String): Response<CustomerModel> =
        restApi.createGoogleCustomer(googleAccessToken, customer)

    /**
     * password may be null; it is passed on as it is.
     */
    suspend fun createEmailCustomer(customer: CustomerModel, password: String?): Response<CustomerModel> =
        restApi.createEmailCustomer(customer, password)

    /**
     * Both social tokens are null, so the update is authorized as an e-mail account. The
     * customer's own login selects which record is replaced.
     */
    override suspend fun updateEmailCustomer(customer: CustomerModel): Response<CustomerModel> =
        restApi.updateCustomer(null, null, customer.login, customer)

    /**
     * Without a token, the stored Facebook token of the session is sent.
     */
    override suspend fun updateFacebookCustomer(customer: CustomerModel, facebookAccessToken: String?): Response<CustomerModel> =
        restApi.updateCustomer(
            facebookAccessToken ?: credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.FACEBOOK),
            null,
            customer.login,
            customer
        )

    /**
     * The Google token fills the second slot of updateCustomer; the Facebook slot stays null.
     */
    override suspend fun updateGoogleCustomer(customer: CustomerModel, googleAccessToken: String): Response<CustomerModel> =
        restApi.updateCustomer(null, googleAccessToken, customer.login, customer)

    /**
     * Null entries are dropped before sending, so a list made only of nulls sends an empty patch
     * array instead of failing.
     */
    suspend fun patchCustomer(login: String, body: List<PatchReqModel?>): Response<Void> =
        restApi.patchCustomer(login, body.filterNotNull())

    /**
     * Unlike patchCustomer, the answer carries the updated customer.
     */
    suspend fun patchCustomerFields(login: String, body: List<PatchReqModel>): Response<CustomerModel> =
        restApi.patchCustomerSuspend(login, body)

    /**
     * The patch that sets the push token is built by PatchReqModel.initSetPushTokenJson.
     */
    suspend fun patchCustomerPushToken(login: String, pushToken: String): Response<CustomerModel> =
        restApi.patchCustomerSuspend(login, PatchReqModel.initSetPushTokenJson(pushToken))

    /**
     * AccountNotificationData builds the patch entries from the given customer; the customer's
     * login selects the record.
     */
    suspend fun patchCustomerReminders(customer: CustomerModel, notificationData: AccountNotificationData): Response<CustomerModel> =
        restApi.patchCustomerSuspend(customer.login, notificationData.getPatchData(customer))

    /**
     * Sent with the changePassword action; oldPassword may be null and is passed on as it is.
     */
    suspend fun updatePassword(login: String, oldPassword: String?, newPassword: String): Response<CustomerModel> =
        restApi.updatePassword(login, ACTION_CHANGE_PASSWORD, oldPassword, newPassword)

    /**
     * Sent with the resetPassword action; without a language, null is passed on.
     */
    suspend fun resetPassword(identifier: String, language: String? = null): Response<ResetPasswordRespModel> =
        restApi.resetPassword(identifier, ACTION_RESET_PASSWORD, language)

    /**
     * Sets a new password with a reset token.
     */
    suspend fun resetNewPassword(token: String, newPassword: String): Response<Void> =
        restApi.resetNewPassword(token, newPassword)

    /**
     * Sets a new password with a verification code sent to the identifier, not with a token.
     */
    suspend fun resetPasswordRequest(identifier: String, code: String, newPassword: String): Response<Void> =
        restApi.resetNewPasswordWithCode(identifier, code, newPassword)

    /**
     * Asks the server to send a code of the given type to the identifier.
     */
    suspend fun sendVerificationCode(type: String, identifier: String): Response<Void> =
        restApi.sendVerificationCode(type, identifier)

    /**
     * Same as sendVerificationCode, tied to a known user id.
     */
    suspend fun sendVerificationCodeWithUserId(userId: String, type: String, identifier: String): Response<Void> =
        restApi.sendVerificationCodeWithUserId(userId, type, identifier)

    /**
     * Checks a code sent by sendVerificationCode.
     */
    suspend fun checkVerificationCode(identifier: String, code: String): Response<Void> =
        restApi.checkVerificationCode(identifier, code)

    /**
     * Checks a code sent by sendVerificationCodeWithUserId.
     */
    suspend fun verifyCodeWithUserId(userId: String, code: String, identifier: String): Response<Void> =
        restApi.verifyCodeWithUserId(userId, code, identifier)

    /**
     * Confirms an e-mail address with the token from the verification mail.
     */
    suspend fun verifyEmail(token: String): Response<Void> = restApi.verifyEmail(token)

    /**
     * Reads one legal entity by its id.
     */
    suspend fun getLegalEntity(legalEntityId: String): Response<LegalEntity> = restApi.getLegalEntity(legalEntityId)

    /**
     * zipCode and streetNumber may be null and are passed on as they are.
     */
    suspend fun getPostCode(country: String, zipCode: String?, streetNumber: String?): Response<PostCodeResponse> =
        restApi.getPostCode(country, zipCode, streetNumber)

    // ---- Vehicles

    suspend fun getVehicles(login: String, page: Int, count: Int = 20, query: String? = null): Response<List<IdentifiedVehicle>> =
        restApi.getVehicles(login, query, page, count)

    /**
     * The answer carries the server's identified vehicle, with its id.
     */
    suspend fun createVehicle(login: String, vehicle: NotIdentifiedVehicle): Response<IdentifiedVehicle> =
        restApi.createVehicle(login, vehicle)

    /**
     * The vehicle's own id selects which record is replaced.
     */
    suspend fun updateVehicle(login: String, vehicle: IdentifiedVehicle): Response<IdentifiedVehicle> =
        restApi.updateVehicle(login, vehicle.id, vehicle)

    /**
     * Deletes one vehicle of the customer by its numeric id.
     */
    suspend fun deleteVehicleSuspend(login: String, vehicleId: Int): Response<Unit> =
        restApi.deleteVehicleSuspend(login, vehicleId)

    /**
     * The list order is the new display order, for example [7, 3, 9] puts vehicle 7 first.
     */
    suspend fun putReorderedVehicleList(login: String, orderedIds: List<Int>): Response<Unit> =
        restApi.putReorderedVehicleList(login, orderedIds)

    /**
     * Looks up an electric vehicle by plate and plate country.
     */
    suspend fun lookupEVehicle(plate: String, countryPlate: String): Response<VehicleLookupModel> =
        restApi.lookupEVehicle(plate, countryPlate)

    /**
     * region may be null and is passed on as it is.
     */
    suspend fun checkLicensePlate(type: String, plate: String, country: String, region: String?): Response<Void> =
        restApi.checkLicensePlate(type, plate, country, region)

    /**
     * The answer is left as a raw body for the caller to read.
     */
    suspend fun validateTravelCard(travelCardNumber: String, plate: String): Response<ResponseBody> =
        restApi.validateTravelCard(travelCardNumber, plate)

    // ---- Trademark, versions, countries

    suspend fun getTrademark(): Response<Trademark> = restApi.getTrademark()

    /**
     * Reads the app versions the server reports.
     */
    suspend fun getVersion(): Response<AppVersions> = restApi.getVersion()

    /**
     * Country list of the translation service, in the languages of the given country.
     */
    suspend fun getCountries(countryCode: String?): Response<List<Country>> =
        api(withTrailingSlash(context.getString(R.string.translation_service_url))).getCountries(
            countryCode.orEmpty(),
            System.currentTimeMillis(),
            UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.mpp").toString()
        )

    // ---- Park facilities, POS, map

    suspend fun getParkFacilities(withEventReservationActive: Boolean? = null): Response<List<ParkFacility>> =
        restApi.searchParkFacilities(withEventReservationActive)

    /**
     * Same endpoint family as getParkFacilities, but with the fixed flag true. The answer is the
     * searchFields ParkFacility type, not the map one.
     */
    suspend fun getParkFacilityWithFPSPayment(): Response<List<group.flowbird.mpp.model.pojo.searchFields.ParkFacility>> =
        restApi.getParkFacility(true)

    /**
     * POS (and groups) of a park facility whose number matches posNumber.
     */
    suspend fun getPos(parkCode: Int?, posNumber: String?, language: String?): Response<PosesAndGroupsResult> =
        restApi.getPndGroupsAndPoses(null, null, null, parkCode, language, posNumber)

    /**
     * A park code that is not an integer becomes null through toIntOrNull, so "42" searches park
     * 42, while "42a" searches without a park filter.
     */
    suspend fun getPos(parkCode: String?, posNumber: String?, language: String?): Response<PosesAndGroupsResult> =
        getPos(parkCode?.toIntOrNull(), posNumber, language)

    /**
     * Same endpoint as getPos, with the position filter set and posNumber left null.
     */
    suspend fun getLatLonGroupsAndPoses(
        distance: Double?,
        latitude: Double?,
        longitude: Double?,
        parkCode: Int?,
        language: String?
    ): Response<PosesAndGroupsResult> =
        restApi.getPndGroupsAndPoses(distance, latitude, longitude, parkCode, language, null)

    /**
     * Finds points of sale by number within one country.
     */
    suspend fun getPosesByCountry(posNumber: String, country: String): Response<List<Pos>> =
        restApi.getPosesByCountry(posNumber, country)

    /**
     * Lists the points of sale of one class in a park facility.
     */
    suspend fun getPosesByClass(parkCode: Int?, className: String?, language: String?): Response<List<Pos>> =
        restApi.getPosesByClass(parkCode, className, language)

    /**
     * Lists the space numbers of one point of sale in a park facility.
     */
    suspend fun getSpaceNumbers(parkFacilityId: String, posNumber: String): Response<SpacesList> =
        restApi.getSpaceNumbers(parkFacilityId, posNumber)

    /** Reservations are searched in the country of the device's locale. */
    private fun reservationCountry(): String = java.util.Locale.getDefault().country

    /**
     * RestApi expects parkCode before count and distance, so the arguments are reordered here. The
     * format is always "json". The country is taken from the default Locale, so a locale with no
     * country sends "".
     */
    suspend fun getReservationItems(
        latitude: Double,
        longitude: Double,
        startTime: String,
        endTime: String,
        count: Int,
        distance: Double,
        eventId: Int?,
        parkCode: Int?,
    ): Response<List<Pos>> =
        restApi.getReservationItems(
            latitude, longitude, startTime, endTime, parkCode, count, distance,
            reservationCountry(), "json", eventId
        )

    /**
     * Same arguments and reordering as getReservationItems, for the answer that also holds groups.
     */
    suspend fun getReservationItemsWithGroups(
        latitude: Double,
        longitude: Double,
        startTime: String,
        endTime: String,
        count: Int,
        distance: Double,
        eventId: Int?,
        parkCode: Int?,
    ): Response<PosesAndGroupsResult> =
        restApi.getReservationItemsWithGroups(
            latitude, longitude, startTime, endTime, parkCode, count, distance,
            reservationCountry(), "json", eventId
        )

    /**
     * Asks for the reservation offer of one point of interest, named by poiId. It sends the same
     * locale country and "json" format as the list variants.
     */
    suspend fun getReservationItem(
        filterDistance: Double,
        originLat: Double,
        originLng: Double,
        dtArrival: String,
        dtDeparture: String,
        poiId: String,
        eventId: Int?
    ): Response<List<Pos>> =
        restApi.getReservationItem(
            filterDistance, originLat, originLng, dtArrival, dtDeparture,
            reservationCountry(), "json", poiId, eventId
        )

    /**
     * Occupancy of the zones inside the given bounds.
     */
    suspend fun getZoneOccupancy(bounds: LatLngBounds, parkFacilityIds: String): Response<ArrayList<ZoneOccupancy>> =
        restApi.getZoneOccupancy(
            mapOf(
                "maxLat" to bounds.northeast.latitude.toString(),
                "maxLon" to bounds.northeast.longitude.toString(),
                "minLat" to bounds.southwest.latitude.toString(),
                "minLon" to bounds.southwest.longitude.toString(),
            ),
            parkFacilityIds
        )

    /**
     * Predicted pressure lines around a point: the box spans the deltas on each side.
     */
    suspend fun getLines(
        latitude: Double,
        longitude: Double,
        latitudeDelta: Double,
        longitudeDelta: Double,
        time: Long,
        fast: Boolean = true
    ): Response<LinesResult> =
        api(withTrailingSlash(context.getString(R.string.prod_service_url))).getLines(
            latitude + latitudeDelta,
            longitude + longitudeDelta,
            latitude - latitudeDelta,
            longitude - longitudeDelta,
            time,
            fast
        )

    // ---- Events

    fun getListOfEvents(
        parkFacilityId: String,
        venueId: Int?,
        date: java.time.LocalDateTime?,
        pageSize: Int?,
        page: Int?,
        filterByName: String?
    ): Call<List<Event>> =
        restApi.getListOfEvents(parkFacilityId, venueId, date?.formatToServerPattern(), pageSize, page, filterByName)

    /**
     * Lists the venues of a park facility.
     */
    suspend fun getListOfVenues(parkFacilityId: String): Response<List<Venue>> = restApi.getListOfVenues(parkFacilityId)

    // ---- Bookmarks

    suspend fun getBookmarks(login: String): List<Bookmark> = restApi.getBookmarks(login)

    /**
     * Creates the bookmark described by the request.
     */
    suspend fun putBookmarkSuspend(login: String, request: CreateBookmarkRequest): Response<Bookmark> =
        restApi.putBookmarkSuspend(login, request)

    /**
     * orderId.toInt() throws NumberFormatException for an id that is not an integer, before any
     * request is sent.
     */
    suspend fun addBookmark(login: String, orderId: String): Response<Bookmark> =
        restApi.putBookmarkSuspend(login, CreateBookmarkRequest(orderId.toInt()))

    /**
     * The bookmark's id selects the record; the patch body comes from the bookmark itself.
     */
    suspend fun updateBookmark(login: String, bookmark: Bookmark): Response<Bookmark> =
        restApi.updateBookmark(login, bookmark.id.toString(), bookmark.getPatchBody())

    /**
     * The numeric id is sent as text.
     */
    suspend fun deleteBookmark(login: String, bookmarkId: Int): Response<Unit> =
        restApi.deleteBookmark(login, bookmarkId.toString())

    /**
     * Creates a new order from a saved bookmark; isForce is always sent here, as "true" or
     * "false".
     */
    suspend fun orderCreateBookmark(login: String, bookmarkId: Int, isForce: Boolean): Response<OrderConfirmationJson> =
        restApi.orderCreateBookmark(login, bookmarkId.toString(), isForce.toString())

    /**
     * Like orderCreateBookmark, with a different vehicle for the new order; vehicle may be null.
     */
    suspend fun orderCreateBookmarkWithNewVehicle(login: String, bookmarkId: Int, vehicle: OrderVehicleObj?): Response<OrderConfirmationJson> =
        restApi.orderCreateBookmarkWithNewVehicle(login, bookmarkId.toString(), vehicle)

    // ---- Parking sessions and orders

    fun getParkingSessions(startIndex: Int, count: Int?, requestMode: ParkingSessionMode): Call<ParkingSessions> =
        restApi.getParkingSessions(true, "yes", startIndex, count, mode = requestMode.tab)

    /**
     * With authStr, the request carries that Authorization instead of the session's one (the
     * widget runs outside the app's session).
     */
    fun getParkingSessions(startIndex: Int, count: Int?, authStr: String? = null, mode: ParkingSessionMode): Call<ParkingSessions> =
        (if (authStr != null) api(baseUrl, authStr) else restApi)
            .getParkingSessions(true, "yes", startIndex, count, mode = mode.tab)

    /**
     * Passes the same fixed true and "yes" arguments as both getParkingSessions variants, so all
     * three ask for the same list. Only the mode tab differs, and UNDETERMINED sends null.
     */
    suspend fun getParkingSessionsSuspend(startIndex: Int, count: Int?, mode: ParkingSessionMode): Response<ParkingSessions> =
        restApi.getParkingSessionsSuspend(true, "yes", startIndex, count, mode = mode.tab)

    /**
     * Reads the details of one order by its id.
     */
    suspend fun getOrderDetails(orderId: String): Response<OrderDetails> = restApi.getOrderDetails(orderId)

    /**
     * Reads one order by its id, as an order confirmation.
     */
    suspend fun getOrderById(orderId: String): Response<OrderConfirmationJson> = restApi.getOrderById(orderId)

    /**
     * Reads the confirmation of one fine order.
     */
    suspend fun getFineResponse(orderId: String): Response<FineOrderConfirmation> = restApi.getFineResponse(orderId)

    /**
     * Reads the arrival data of one order.
     */
    suspend fun getArriveData(orderId: String): Response<ArriveDataClass> = restApi.getArriveData(orderId)

    /**
     * Reads the payment status of one order.
     */
    suspend fun getTransactionStatus(orderId: String): Response<TransactionStatus> = restApi.getTransactionStatus(orderId)

    /**
     * Returns an unexecuted Call; the caller chooses to run it synchronously or enqueue it.
     */
    fun getGPassData(orderId: String): Call<GPassData> = restApi.getGPassData(orderId)

    /**
     * Without fields, "all" is sent.
     */
    suspend fun getTicketSearchFields(customerLogin: String, fields: String = "all"): Response<SearchFields> =
        restApi.getTicketSearchFields(customerLogin, fields)

    /**
     * A mutable copy is sent, so the caller's map is never handed to the request.
     */
    suspend fun searchOrders(page: Int, count: Int, searchOptions: Map<String, String>): Response<List<HistoryJson>> =
        restApi.searchOrders(page, count, searchOptions.toMutableMap())

    /**
     * The PDF comes back as a raw body for the caller to store or show.
     */
    suspend fun getInvoicePDF(invoiceId: String): Response<ResponseBody> = restApi.getInvoicePDF(invoiceId)

    /**
     * Unlike searchOrders, the caller's own map is passed on, not a copy.
     */
    suspend fun searchInvoices(pageIndex: Int, pageSize: Int, searchOptions: MutableMap<String, String>): Response<List<InvoiceModel>> =
        restApi.searchInvoices(pageIndex, pageSize, searchOptions)

    /**
     * One page of the operations (top-ups, payments...) of an e-purse, of one type only when given.
     */
    suspend fun getOperationList(
        uid: String,
        pageIndex: Int,
        pageSize: Int,
        filterType: EPurseOperationType? = null
    ): Response<List<EPurseOperationModel>> = restApi.getOperationList(uid, pageIndex, pageSize, filterType)

    /**
     * Creates the order, or updates it when the confirmation already has an id.
     */
    suspend fun orderCreateSuspend(order: OrderModel?, orderId: String?, isForce: Boolean? = null): Response<OrderConfirmationJson> =
        if (orderId.isNullOrEmpty()) {
            // No id yet, so the create action is sent with null in the slot that takes an order
            // id.
            restApi.orderCreate(ACTION_CREATE, forceValue(isForce), null, orderXml(order))
        } else {
            // An existing order is changed in place with the modify action. Both branches use
            // restApi, so the current base URL applies, not the order's platform.
            restApi.orderCreateSuspend(orderId, forceValue(isForce), ACTION_MODIFY, orderXml(order))
        }

    /**
     * Creates the order, on the platform's server when one is given.
     */
    suspend fun orderCreate(
        order: OrderModel,
        isForce: Boolean,
        noParkingRightsCheck: Boolean? = null,
        platform: String? = null
    ): Response<OrderConfirmationJson> =
        apiFor(platform).orderCreateForPlatform(ACTION_CREATE, forceValue(isForce), null, orderXml(order), noParkingRightsCheck)

    /**
     * The EV order goes as a model, not as XML, with the create action.
     */
    suspend fun evOrderCreate(evOrder: EvOrderDataRequest, isForce: Boolean): Response<OrderConfirmationJson> =
        restApi.evOrderCreate(ACTION_CREATE, forceValue(isForce), evOrder)

    /**
     * RestApi takes force before the action here, unlike evOrderCreate.
     */
    suspend fun createParkbeeOrder(order: ParkbeeOrderCreate, isForce: Boolean): Response<OrderConfirmationJson> =
        restApi.createParkbeeOrder(order, forceValue(isForce), ACTION_CREATE)

    /**
     * startTime, plate, category and space may be null; noParkingRightsCheck is always sent.
     */
    suspend fun getParkingOptions(
        parkFacilityId: String,
        pndNumber: String,
        language: String,
        plate: String?,
        vehicleCategory: String?,
        startTime: String?,
        space: String?,
        noParkingRightsCheck: Boolean
    ): Response<ParkingOptionsRemote> =
        restApi.getParkingOptions(parkFacilityId, pndNumber, language, plate, vehicleCategory, startTime, space, noParkingRightsCheck)

    /**
     * Reads the tariff steps for a point of sale and user type; plate and startTime may be null.
     */
    suspend fun getTariffSteps(
        parkFacilityId: String,
        pndNumber: String,
        userType: String,
        plate: String?,
        startTime: String?
    ): Response<TariffRemote> = restApi.getTariffSteps(parkFacilityId, pndNumber, userType, plate, startTime)

    /**
     * Tariff of an extension of a running order: the steps continue from what was already paid.
     */
    suspend fun getTariffsExtended(parkFacilityId: String, pndNumber: String, extendData: OrderExtendData): Response<TariffRemote> =
        restApi.getTariffsExtended(
            parkFacilityId,
            pndNumber,
            extendData.userType,
            extendData.vehiclePlate,
            extendData.startTime,
            extendData.duration,
            extendData.parkingAmount,
            extendData.orderId,
            extendData.freeDuration.orEmpty()
        )

    /**
     * Goes to the server of the order's platform. A ready body is sent as it is; otherwise the
     * order's XML is sent. force is always null on this path.
     */
    suspend fun orderConfirmationUpdate(
        order: OrderModel,
        orderConfirmationJson: OrderConfirmationJson,
        body: String?
    ): Response<OrderConfirmationJson> =
        apiFor(orderConfirmationJson.platform)
            .orderCreateSuspend(orderConfirmationJson.orderId, null, ACTION_MODIFY, body ?: orderXml(order))

    /**
     * The stop document is sent as XML.
     */
    suspend fun stopOrder(orderId: String, orderStop: OrderStop): Response<OrderConfirmationJson> =
        restApi.stopOrder(orderId, xml(orderStop.documentRef))

    /**
     * The extension order is sent as XML with the extend action.
     */
    suspend fun postOrderExtend(orderId: String, orderExtend: OrderModel): Response<OrderConfirmationJson> =
        restApi.postOrderExtend(orderId, ACTION_EXTEND, orderXml(orderExtend))

    /**
     * Goes to the platform's server with the stop action; stopParkbeeSession uses the same
     * endpoint on the current server.
     */
    suspend fun initStopOrder(orderId: String, platform: String?): Response<OrderConfirmationJson> =
        apiFor(platform).initStopOrder(orderId, ACTION_STOP)

    /**
     * Stops an EV session with the EV order data.
     */
    suspend fun evStopOrder(orderId: String, evOrder: EvOrderDataRequest): Response<OrderConfirmationJson> =
        restApi.evStopOrder(orderId, evOrder)

    /**
     * Cancels the connection of a session that is still running.
     */
    suspend fun cancelConnectionOngoingSession(orderId: String): Response<Void> =
        restApi.cancelConnectionOngoingSession(orderId)

    /**
     * isForce is always sent, as "true" or "false".
     */
    suspend fun updatePlate(order: OrderModifyCarPlate, orderId: String, isForce: Boolean): Response<OrderConfirmationJson> =
        restApi.updatePlate(orderId, xml(order.documentRef), isForce.toString())

    /**
     * Turns the auto renewal of a long-term order on or off, as the modification order says.
     */
    suspend fun updateAutoRenew(orderId: String, orderXml: String): Response<AutoRenewUpdateOrder> =
        restApi.updateAutoRenew(orderId, ACTION_MODIFY, orderXml)

    /**
     * Returns an unexecuted Call on the platform's server; the reservation is changed only once
     * the caller runs it.
     */
    fun initExtendReservation(orderId: String, orderXml: String, platform: String?): Call<OrderConfirmationJson> =
        apiFor(platform).initExtendReservation(orderId, orderXml, ACTION_EXTEND)

    /**
     * A suspend Retrofit call that returns the body directly throws HttpException on a non-2xx
     * answer, instead of returning an error response.
     */
    suspend fun initCancelReservation(orderId: String, orderXml: String, platform: String?): OrderConfirmationJson =
        apiFor(platform).initCancelReservation(orderId, orderXml, ACTION_CANCEL)

    /**
     * The request is the same as in confirmCancelReservation. The two differ only by the step they
     * follow: initExtendReservation here, initCancelReservation there.
     */
    suspend fun confirmExtendReservation(
        orderConfirmation: OrderConfirmationJson,
        paymentMethodModel: PaymentMethodModel,
        secureV2Params: SecureV2Params?
    ): Response<OrderConfirmationJson> =
        apiFor(orderConfirmation.platform).confirmOrderForReservation(
            orderConfirmation.orderId,
            confirmRequest(orderConfirmation.orderId, paymentMethodModel, secureV2Params)
        )

    /**
     * See confirmExtendReservation: same endpoint and same body.
     */
    suspend fun confirmCancelReservation(
        orderConfirmation: OrderConfirmationJson,
        paymentMethodModel: PaymentMethodModel,
        secureV2Params: SecureV2Params?
    ): Response<OrderConfirmationJson> =
        apiFor(orderConfirmation.platform).confirmOrderForReservation(
            orderConfirmation.orderId,
            confirmRequest(orderConfirmation.orderId, paymentMethodModel, secureV2Params)
        )

    /**
     * Same endpoint and action as initStopOrder, but always on the current base URL.
     */
    suspend fun stopParkbeeSession(orderId: String): Response<OrderConfirmationJson> =
        restApi.initStopOrder(orderId, ACTION_STOP)

    /**
     * Asks the platform's server to open one door for the order.
     */
    suspend fun openDoor(orderId: String, doorId: String, platform: String?): Response<Unit> =
        apiFor(platform).openDoor(orderId, doorId)

    /**
     * The door id is sent with the confirmation; billingAccountId and isForce may be null.
     */
    suspend fun confirmOrder(
        orderId: String,
        doorId: String,
        platform: String?,
        billingAccountId: String?,
        isForce: Boolean?,
    ): Response<OrderConfirmationJson> =
        apiFor(platform).confirmOrder(orderId, billingAccountId, doorId, forceValue(isForce))

    // ---- Order confirmation and payment

    /**
     * Confirms the order with a stored payment method; the answer is the confirmation, or the
     * 3-D Secure page as text when the bank asks for it.
     */
    suspend fun orderConfirmation3DSecureCall(
        paymentMethodModel: PaymentMethodModel?,
        orderConfirmation: ConfirmationModel,
        alertRequest: AlertRequest?,
        reminderDelay: String?,
        isForce: Boolean,
        secureV2Params: SecureV2Params?
    ): Response<Any> =
        apiFor(orderConfirmation.platform).threeDSecureOrderConfirm(
            orderConfirmation.orderId,
            confirmRequest(
                orderConfirmation.orderId, paymentMethodModel, secureV2Params,
                isForce = isForce, alerts = alertRequest, reminderDelay = reminderDelay
            )
        )

    /**
     * No alerts, force or 3-D Secure browser data are set here, so those fields stay null.
     */
    suspend fun confirmPaymentRequest(
        paymentMethodModel: PaymentMethodModel?,
        confirmationModel: ConfirmationModel?
    ): Response<OrderConfirmationJson> {
        // A null model throws IllegalStateException before any request is sent.
        val orderConfirmation = confirmationModel ?: throw IllegalStateException("No order to confirm")
        return apiFor(orderConfirmation.platform).orderConfirm(
            orderConfirmation.orderId,
            confirmRequest(orderConfirmation.orderId, paymentMethodModel, null)
        )
    }

    /**
     * Only force, alerts and stopOnAction are set; all payment fields keep the defaults of
     * OrderConfirmRequest.
     */
    suspend fun billingAccountConfirm(
        confirmationModel: ConfirmationModel,
        alertProposal: AlertRequest?,
        isForce: Boolean,
        stopOnAction: Boolean
    ): Response<OrderConfirmationJson> =
        apiFor(confirmationModel.platform).orderConfirm(
            confirmationModel.orderId,
            OrderConfirmRequest(
                force = forceValue(isForce),
                alerts = alertProposal,
                stopOnAction = stopOnAction
            )
        )

    /**
     * Same body as the card confirmations, sent to the EV confirmation endpoint.
     */
    suspend fun evConfirmOrder(
        paymentMethodModel: PaymentMethodModel?,
        secureV2Params: SecureV2Params?,
        confirmModelJsonObject: ConfirmationModel
    ): Response<OrderConfirmationJson> =
        apiFor(confirmModelJsonObject.platform).evConfirmOrder(
            confirmModelJsonObject.orderId,
            confirmRequest(confirmModelJsonObject.orderId, paymentMethodModel, secureV2Params)
        )

    /**
     * Confirms a cart order against a billing account; restApi, so the current server.
     */
    suspend fun confirmOrderCart(orderId: String, billingAccountId: String): Response<OrderConfirmationJson> =
        restApi.confirmOrderCart(orderId, billingAccountId)

    /**
     * The Google Pay token and card data are sent as they are, to the platform of the order.
     */
    suspend fun gPayOrderConfirm(
        orderConfirmation: ConfirmationModel,
        googlePayToken: String,
        paymentCardType: String,
        maskedPANNumber: String,
        psp: String
    ): Response<OrderConfirmationJson> =
        apiFor(orderConfirmation.platform)
            .gPayOrderConfirm(orderConfirmation.orderId, googlePayToken, paymentCardType, maskedPANNumber, psp)

    /**
     * Same as gPayOrderConfirm, except that the card type and masked PAN may be null.
     */
    suspend fun samsungPayOrderConfirm(
        orderConfirmation: ConfirmationModel,
        samsungPayToken: String,
        paymentCardType: String?,
        maskedPANNumber: String?,
        psp: String
    ): Response<OrderConfirmationJson> =
        apiFor(orderConfirmation.platform)
            .samsungPayOrderConfirm(orderConfirmation.orderId, samsungPayToken, paymentCardType, maskedPANNumber, psp)

    /**
     * isForce goes through forceValue, so null is passed on as null.
     */
    suspend fun payPalOrderConfirm(
        orderConfirmation: ConfirmationModel,
        paymentToken: String,
        paymentMethod: String,
        psp: String,
        isForce: Boolean?
    ): Response<OrderConfirmationJson> =
        apiFor(orderConfirmation.platform)
            .payPalOrderConfirm(orderConfirmation.orderId, paymentToken, paymentMethod, psp, forceValue(isForce))

    /**
     * Same confirmation as confirmThirdPartyPaymentOrder, but the answer is parsed as a
     * SwishPaymentResponse instead of kept raw.
     */
    suspend fun confirmThirdPartyPaymentOrderSuspend(
        orderConfirmation: ConfirmationModel,
        psp: String,
        appEnv: String?,
        isForce: Boolean?
    ): Response<SwishPaymentResponse> =
        apiFor(orderConfirmation.platform).confirmThirdPartyPaymentOrderSuspend(
            orderConfirmation.orderId, forceValue(isForce), psp, appEnv, enableAutoRenewal = null
        )

    /**
     * enableAutoRenewal and reminderDelay are always null here; the answer is kept as a raw body.
     */
    suspend fun confirmThirdPartyPaymentOrder(
        orderConfirmation: ConfirmationModel,
        psp: String,
        appEnv: String?,
        isForce: Boolean?
    ): Response<ResponseBody> =
        apiFor(orderConfirmation.platform).confirmThirdPartyPaymentOrder(
            orderConfirmation.orderId, forceValue(isForce), psp, appEnv,
            enableAutoRenewal = null, reminderDelay = null
        )

    /**
     * Same arguments as confirmThirdPartyPaymentOrder, sent to a different RestApi endpoint.
     */
    suspend fun confirmThirdPartyPayment(
        orderConfirmation: ConfirmationModel,
        psp: String,
        appEnv: String?,
        isForce: Boolean?
    ): Response<ResponseBody> =
        apiFor(orderConfirmation.platform).confirmThirdPartyPayment(
            orderConfirmation.orderId, forceValue(isForce), psp, appEnv,
            enableAutoRenewal = null, reminderDelay = null
        )

    /**
     * Starts the Vipps payment of the order; the answer holds the URL to open. Vipps sends the
     * payer back to fallbackUrl.
     */
    suspend fun vippsOrderConfirm(
        orderConfirmation: ConfirmationModel,
        psp: String,
        fallbackUrl: String
    ): Response<VippsResponse> =
        apiFor(orderConfirmation.platform).vippsOrderConfirm(orderConfirmation.orderId, psp, fallbackUrl)

    /**
     * Sent to the current server, whatever the order's platform.
     */
    suspend fun verifyThirdPartyPaymentOrder(psp: String, data: VerifyThirdPartyPaymentData): Response<ResponseBody> =
        restApi.verifyThirdPartyPaymentOrder(psp, data)

    /**
     * The body combines psp, the compile-time trademark and the order id.
     */
    suspend fun updateTransactionSimplePay(orderId: String, psp: String): Response<ResponseBody> =
        restApi.updateTransactionSimplePay(UpdateTransactionSimplePay(psp, RestApi.trademark, orderId))

    /**
     * A null url is sent as "".
     */
    suspend fun requestSimplePayTransaction(url: String?, params: Map<String, String>): Response<SimplePayTransaction> =
        restApi.requestSimplePayTransaction(url.orEmpty(), params)

    /**
     * Status of a SimplePay registration, asked to the SimplePay server the form came from.
     */
    suspend fun requestSimplePayTransactionStatus(
        creationFormUrl: String?,
        checkoutId: String,
        params: Map<String, String>
    ): Response<SimplePayTransaction> =
        api(withTrailingSlash(creationFormUrl.orEmpty()))
            .requestSimplePayTransactionStatus(checkoutId, params["entityId"])

    // ---- Fines

    suspend fun fineOrderCreateJson(fineOrder: FinesOrderRequestData): Response<FineOrderConfirmation> =
        restApi.fineOrderCreate(ACTION_CREATE, fineOrder)

    /**
     * RestApi takes these values by position, many of them String?, so the compiler will not catch
     * two swapped arguments. The order has to match the RestApi declaration.
     */
    suspend fun fineOrderConfirm(
        fineOrderConfirmation: FineOrderConfirmation,
        paymentMethodModel: PaymentMethodModel?,
        secureV2Params: SecureV2Params?
    ): Response<Any> {
        // The same order id fills both the path and the three 3-D Secure return URLs.
        val orderId = fineOrderConfirmation.orderId
        // The fields match those of confirmRequest but as separate arguments; uid comes after the
        // return URLs here.
        return restApi.fineOrderConfirm(
            orderId,
            paymentMethodModel?.data?.maskedPANNumber,
            paymentMethodModel?.data?.cardType,
            paymentMethodModel?.data?.token,
            paymentMethodModel?.data?.pspId,
            acceptUrl(orderId),
            declineUrl(orderId),
            exceptionUrl(orderId),
            paymentMethodModel?.uid,
            secureV2Params?.browserAcceptHeader,
            secureV2Params?.browserColorDepth?.value,
            secureV2Params?.browserJavaEnabled?.toString(),
            secureV2Params?.browserJavascriptEnabled?.toString(),
            secureV2Params?.browserLanguage,
            secureV2Params?.browserScreenHeight,
            secureV2Params?.browserScreenWidth,
            secureV2Params?.browserTimeZoneOffset,
            secureV2Params?.browserUserAgent,
            secureV2Params?.browserAuthenticationWindow?.value
        )
    }

    // ---- EV

    // ---- Payment accounts and PSPs

    suspend fun getPaymentMethodsSuspend(
        customerId: String,
        recipient: String? = null,
        cls: String? = null,
        withNotValid: Boolean? = null
    ): Response<List<PaymentMethodModel>> = restApi.getPaymentMethodsSuspend(customerId, recipient, cls, withNotValid)

    /**
     * params are passed on as extra arguments of the request.
     */
    suspend fun getPaymentMethod(uid: String, params: MutableMap<String, String>): Response<PaymentMethodModel> =
        restApi.getPaymentMethod(uid, params)

    /**
     * Applies the patch to the payment account uid; the answer is the updated account.
     */
    suspend fun updatePayment(uid: String, patch: List<PatchReqModel>): Response<PaymentMethodModel> =
        restApi.updatePayment(uid, patch)

    /**
     * Creates the payment account described by the model.
     */
    suspend fun createPaymentAccount(paymentMethodModel: PaymentMethodModel): Response<PaymentMethodModel> =
        restApi.createPaymentAccount(paymentMethodModel)

    /**
     * Both flags default to false and are always sent.
     */
    suspend fun deletePaymentAccount(uid: String, force: Boolean = false, isRegistrationRefund: Boolean = false): Response<Void> =
        restApi.deletePaymentAccount(uid, force, isRegistrationRefund)

    /**
     * Starts the IBAN registration; the answer holds the redirect.
     */
    suspend fun performIBAN(paymentMethodModel: PaymentMethodModel): Response<IBanRedirect> =
        restApi.performIBAN(paymentMethodModel)

    /**
     * A customer without a favourite country sends "".
     */
    suspend fun getPaymentServiceProvider(pspReference: String, customer: CustomerModel): Response<PaymentServiceProvider> =
        restApi.getPaymentServiceProvider(pspReference, customer.favouriteCountryCode.orEmpty())

    /**
     * pspIds is passed on as one string; the country works as in getPaymentServiceProvider.
     */
    suspend fun getPspDetails(pspIds: String, customer: CustomerModel): Response<List<DefaultPaymentMethod>> =
        restApi.getPspDetails(pspIds, customer.favouriteCountryCode.orEmpty())

    /**
     * Talks to a PayEx base URL with "Bearer" plus the user token as a fixed Authorization, so
     * each token gets its own cached RestApi. Leading slashes of the payment id are trimmed, so
     * "/psp/abc" becomes "psp/abc".
     */
    suspend fun getPayExVerificationState(baseUrl: String, userAccessToken: String, paymentId: String): Response<PayExPaymentVerifyRespModel> =
        api(withTrailingSlash(baseUrl), "Bearer $userAccessToken").getPayExVerificationState(paymentId.trimStart('/'))

    /**
     * Uses the current base URL with the user token as a fixed Authorization; url is passed on as
     * it is.
     */
    suspend fun getPayExCardData(url: String, userAccessToken: String): Response<PayExPaidRespModel> =
        api(baseUrl, "Bearer $userAccessToken").getPayExCardData(url)

    /**
     * Each provider base URL gets its own cached RestApi. A null base URL becomes "/", which
     * Retrofit cannot use as a base URL, so the call throws.
     */
    private fun eagleApi(paymentServiceProvider: PaymentServiceProvider): RestApi =
        api(withTrailingSlash(paymentServiceProvider.baseUrl.orEmpty()))

    /**
     * The login of the repository's current customer goes in the body, or null when none is set. A
     * missing apiKey or context id is sent as "".
     */
    suspend fun getEagleHtmlResponse(
        repository: group.flowbird.mpp.di.FlowbirdRepository,
        paymentServiceProvider: PaymentServiceProvider
    ): Response<EagleHtmlResponse> =
        eagleApi(paymentServiceProvider).getEagleHtmlResponse(
            paymentServiceProvider.apiKey.orEmpty(),
            paymentServiceProvider.eagleContextId.orEmpty(),
            EagleRequestBody(repository.accountRepository.currentCustomer?.login)
        )

    /** The outcome of the card verification session [sessionId] (the card form of Eagle). */
    suspend fun getSavedEagleCard(
        paymentServiceProvider: PaymentServiceProvider,
        sessionId: String
    ): Response<group.flowbird.mpp.model.card.EagleCardResponse> =
        eagleApi(paymentServiceProvider).getSavedEagleCard(
            paymentServiceProvider.apiKey.orEmpty(),
            paymentServiceProvider.eagleContextId.orEmpty(),
            sessionId
        )

    /**
     * Sends an empty session body with the provider's key and context id.
     */
    suspend fun getEaglePaypalClientToken(paymentServiceProvider: PaymentServiceProvider): Response<EagleSessionRequestBody> =
        eagleApi(paymentServiceProvider).getEaglePaypalClientToken(
            paymentServiceProvider.apiKey.orEmpty(),
            paymentServiceProvider.eagleContextId.orEmpty(),
            EagleSessionRequestBody()
        )

    /**
     * The PayPal nonce goes in the payment input. The PayPal account's e-mail and phone go in the
     * contact data, and a missing phone gives null instead of a PhoneNumber.
     */
    suspend fun getEaglePaypalToken(
        nonce: String,
        payPalAccountNonce: com.braintreepayments.api.PayPalAccountNonce,
        paymentServiceProvider: PaymentServiceProvider
    ): Response<EagleTokenResponse> =
        eagleApi(paymentServiceProvider).getEaglePaypalToken(
            paymentServiceProvider.apiKey.orEmpty(),
            paymentServiceProvider.eagleContextId.orEmpty(),
            EagleTokenRequest(
                "paypal",
                PaymentMethodSpecificInput(PaypalSpecificInput(nonce, null)),
                ContactInformation(
                    payPalAccountNonce.email,
                    payPalAccountNonce.phone?.let { PhoneNumber(null, it) }
                )
            )
        )

    // ---- E-purse top-up

    suspend fun topUpOrderCreate(data: CreateOrderTopUpReqModel): Response<OrderConfirmationJson> =
        restApi.topUpOrderCreate(baseUrl + TOP_UP_ORDER_PATH, ACTION_CREATE, data)

    /**
     * The full URL is built here: baseUrl + "tm/<trademark>/order/v1/" + shortOrderId +
     * "/?action=confirm". The 3-D Secure return URLs use orderId instead. The amount is sent as
     * Double.toString(), so 5.0 becomes "5.0".
     */
    suspend fun topUpOrderConfirm(
        orderId: String,
        shortOrderId: String,
        paymentMethod: PaymentMethodModel,
        amount: Double,
        secureV2Params: SecureV2Params?
    ): Response<Any> =
        restApi.topUpOrderConfirm(
            "$baseUrl$TOP_UP_ORDER_PATH$shortOrderId/?action=$ACTION_CONFIRM",
            paymentMethod.uid,
            amount.toString(),
            paymentMethod.data.maskedPANNumber,
            paymentMethod.data.cardType,
            paymentMethod.data.token,
            paymentMethod.data.pspId,
            acceptUrl(orderId),
            declineUrl(orderId),
            exceptionUrl(orderId),
            secureV2Params?.browserAcceptHeader,
            secureV2Params?.browserColorDepth?.value,
            secureV2Params?.browserJavaEnabled?.toString(),
            secureV2Params?.browserJavascriptEnabled?.toString(),
            secureV2Params?.browserLanguage,
            secureV2Params?.browserScreenHeight,
            secureV2Params?.browserScreenWidth,
            secureV2Params?.browserTimeZoneOffset,
            secureV2Params?.browserUserAgent,
            secureV2Params?.browserAuthenticationWindow?.value
        )

    /**
     * Same URL and browser data as topUpOrderConfirm. Only the PSP id and the account uid are sent
     * instead of card data, and the uid may be null.
     */
    suspend fun topUpOrderConfirmThirdParty(
        orderId: String,
        shortOrderId: String,
        pspId: String,
        paymentAccountUid: String?,
        amount: Double,
        secureV2Params: SecureV2Params?
    ): Response<ThirdPartyTokenResponse> =
        restApi.topUpOrderConfirmThirdParty(
            "$baseUrl$TOP_UP_ORDER_PATH$shortOrderId/?action=$ACTION_CONFIRM",
            paymentAccountUid,
            amount.toString(),
            pspId,
            acceptUrl(orderId),
            declineUrl(orderId),
            exceptionUrl(orderId),
            secureV2Params?.browserAcceptHeader,
            secureV2Params?.browserColorDepth?.value,
            secureV2Params?.browserJavaEnabled?.toString(),
            secureV2Params?.browserJavascriptEnabled?.toString(),
            secureV2Params?.browserLanguage,
            secureV2Params?.browserScreenHeight,
            secureV2Params?.browserScreenWidth,
            secureV2Params?.browserTimeZoneOffset,
            secureV2Params?.browserUserAgent,
            secureV2Params?.browserAuthenticationWindow?.value
        )

    // ---- Billing, rate plans, carts

    suspend fun getBillingAccount(customerId: String): Response<List<BillingAccount>> = restApi.getBillingAccount(customerId)

    /**
     * Replaces the given and family names; BillingPatchObj builds the attributes sent.
     */
    suspend fun patchBillingAccount(billingAccount: BillingAccount, givenName: String?, familyName: String?): Response<BillingAccount> =
        restApi.patchBillingAccount(
            billingAccount.id.toString(),
            BillingPatchObj(PatchOperation.REPLACE, givenName, familyName).attributes
        )

    /**
     * Replaces the billing account's e-mail.
     */
    suspend fun patchBillingAccount(billingAccount: BillingAccount, email: String?): Response<BillingAccount> =
        restApi.patchBillingAccount(billingAccount.id.toString(), BillingPatchObj(PatchOperation.REPLACE, email).attributes)

    /**
     * Adds or removes two annotations (label = note, reference = comment) of the account.
     */
    suspend fun patchBillingAccount(
        operation: PatchOperation,
        billingAccount: BillingAccount,
        label: String?,
        note: String?,
        reference: String?,
        comment: String?
    ): Response<BillingAccount> =
        restApi.patchBillingAccount(
            billingAccount.id.toString(),
            BillingPatchObj(operation, label, note, reference, comment).attributes
        )

    /**
     * discountCode may be null and is passed on as it is.
     */
    suspend fun getRatePlans(language: String, discountCode: String?): Response<RatePlanModel> =
        restApi.getRatePlans(language, discountCode)

    /**
     * Subscribes to the rate plan described by the request.
     */
    suspend fun subscriptionRatePlan(request: SubscriptionRatePlanRequest): Response<SubscriptionRatePlanResponse> =
        restApi.subscriptionRatePlan(request)

    /**
     * A single replace operation on "/ratePlanId" switches the subscription to the new plan.
     */
    suspend fun patchSubscriptionRatePlan(subscriptionId: String, ratePlanId: String): Response<SubscriptionRatePlanResponse> =
        restApi.patchSubscriptionRatePlan(
            subscriptionId,
            listOf(PatchReqModel(PatchOperation.REPLACE.toString(), "/ratePlanId", ratePlanId))
        )

    /**
     * Lists the articles that can be ordered, in the given language.
     */
    suspend fun getProductOrderList(language: String): Response<ArticlesProductOrder> = restApi.getProductOrderList(language)

    /**
     * Lists the customer's carts.
     */
    suspend fun getCartList(customerId: String): Response<List<Cart>> = restApi.getCartList(customerId)

    /**
     * Creates an empty cart for the customer.
     */
    suspend fun createEmptyCart(customerId: String): Response<Cart> = restApi.createEmptyCart(customerId)

    /**
     * action is passed on as given.
     */
    suspend fun updateCartArticles(customerId: String, cartId: String, body: ProductOrderModel, action: String): Response<Cart> =
        restApi.updateCartArticles(customerId, cartId, body, action)

    /**
     * Creates the order of a cart, with the fixed type "productOrder" and channel "android". The
     * address may be null.
     */
    suspend fun createOrderCart(cart: String, deliveryAddress: AddressModel?, storeDeliveryAddress: Boolean?): Response<OrderConfirmationJson> =
        restApi.createOrderCart(
            OrderCartCreateBody("productOrder", "android", cart, deliveryAddress, storeDeliveryAddress),
            ACTION_CREATE
        )

    /**
     * Lowers the customer's parking eligibility by decreaseBy.
     */
    suspend fun decreaseParkingEligibility(customerId: String, decreaseBy: Int): Response<EligibilityLimitResp> =
        restApi.decreaseParkingEligibility(customerId, decreaseBy)

    // ---- Notes

    fun createOrUpdateNote(orderId: String, note: Note): Call<Note> = restApi.createOrUpdateNote(orderId, note)

    /**
     * Returns an unexecuted Call; the note is deleted only once the caller runs it.
     */
    fun deleteNote(orderId: String): Call<Void> = restApi.deleteNote(orderId)

    /**
     * Returns the body directly, so a non-2xx answer throws HttpException instead of returning a
     * response.
     */
    suspend fun putNoteCategory(orderId: String, note: Note): Note = restApi.putNoteCategory(orderId, note)
}
