/*
 * Declares the Retrofit HTTP contract the app uses for its remote backend: customer accounts and
 * login, vehicles, parking orders and their confirmation by many payment routes, payment accounts,
 * billing, bookmarks, map and search data, and notes. Retrofit builds the implementation at
 * runtime, turning each method's annotations and arguments into a request and each response into
 * the declared return type through whatever converters and call adapters the Retrofit instance was
 * built with. Almost every path is prefixed with tm/$trademark, which is why the companion
 * constants must stay compile-time constants. Three calling styles are mixed here: suspend
 * functions returning Response, blocking or enqueued Call objects, and one RxJava Observable.
 * Endpoints that need no signed-in user attach a fixed Authorization header from the companion
 * object, while the others rely on whatever authentication the underlying client adds.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.converters.AnyResponse
import group.flowbird.mpp.converters.PlainTextRequest
import group.flowbird.mpp.converters.ThreeDSecure
import group.flowbird.mpp.converters.XmlParser
import group.flowbird.mpp.model.AppVersions
import group.flowbird.mpp.model.GPassData
import group.flowbird.mpp.model.card.EagleCardResponse
import group.flowbird.mpp.model.card.EagleHtmlResponse
import group.flowbird.mpp.model.card.EagleRequestBody
import group.flowbird.mpp.model.card.EagleSessionRequestBody
import group.flowbird.mpp.model.card.EagleTokenRequest
import group.flowbird.mpp.model.card.EagleTokenResponse
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.model.fps.FinesOrderRequestData
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PatchData
import group.flowbird.mpp.model.models.PayExPaidRespModel
import group.flowbird.mpp.model.models.PayExPaymentReqModel
import group.flowbird.mpp.model.models.PayExPaymentVerifyRespModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ThirdPartyTokenResponse
import group.flowbird.mpp.model.order.json.VippsResponse
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.SpacesList
import group.flowbird.mpp.model.pojo.UpdateTransactionSimplePay
import group.flowbird.mpp.model.pojo.arrive.ArriveDataClass
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.events.Venue
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.ZoneOccupancy
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.model.pojo.payment.SimpleWallet
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.model.pojo.payment.simplePay.SimplePayTransaction
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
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
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentResponse
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RestApi {
    /**
     * Posts to customer/login/ without the tm/$trademark prefix; the access token travels only in
     * the X-MPP-Public-AccessToken header, and the request has no body fields.
     */
    @Headers("Accept: application/json")
    @POST("customer/login/")
    suspend fun getWebAuthorization(
        @Header("X-MPP-Public-AccessToken") token: String
    ): Response<WebAuth>

    /**
     * The literal * segment stands where other customer paths put a user id, so the request
     * carries no id and only the Authorization header supplied by the caller identifies the
     * customer; the header value is sent exactly as passed, so the caller must build the full
     * value. Returns a Call, which the caller has to execute or enqueue.
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers("Accept: application/json")
    fun login(
        @Header(AUTHORIZATION_HEADER_FIRST_PART) basicAuthHeader: String
    ): Call<CustomerModel>

    /**
     * This overload sends username and password as form fields with the client id and secret.
     * Kotlin tells it apart from the next overload by parameter count, five against four.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/auth/token/")
    suspend fun getJwt(
        @Field("grant_type") grantType: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<JwtResponse>

    /**
     * This overload posts to the same token endpoint but sends a token field instead of username
     * and password. The grant_type value the caller passes must match the fields being sent.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/auth/token/")
    suspend fun getJwt(
        @Field("grant_type") grantType: String,
        @Field("token") token: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<JwtResponse>

    /**
     * Retrofit requires HEAD methods to return Void, so only the status code and headers carry the
     * answer. The identifier is URL-encoded because encoded is false. It sends no fixed
     * credentials and relies on the client's own authentication, unlike
     * checkAvailableCustomerSuspend.
     */
    @HEAD("tm/$trademark/customer/v2/*/")
    @Headers("Accept: application/json")
    suspend fun checkAvailableCustomerForLoggedUser(@Query(value = "identifier", encoded = false) login: String): Response<Void>

    /**
     * The same HEAD check as checkAvailableCustomerForLoggedUser, but it attaches the fixed
     * Authorization header so it can run before anyone signs in.
     */
    @HEAD("tm/$trademark/customer/v2/*/")
    @Headers(
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun checkAvailableCustomerSuspend(@Query(value = "identifier", encoded = false) login: String): Response<Void>

    /**
     * The answer is carried only by the status code, since the body is declared Void. When region
     * is null, Retrofit leaves the region query out and sends only type, value and country.
     */
    @GET("tm/$trademark/suspiciousKeyword/v1/")
    @Headers(
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun checkLicensePlate(
        @Query("type") type: String,
        @Query("value") plate: String,
        @Query("country") country: String,
        @Query("region") region: String?
    ): Response<Void>

    /**
     * The withAccountCompletion=yes query is written into the relative URL, so every call includes
     * it alongside the userId path segment.
     */
    @GET("tm/$trademark/customer/v2/{userId}/?withAccountCompletion=yes")
    @Headers("Accept: application/json")
    suspend fun getAccountSetupSteps(@Path("userId") userId: String): Response<CustomerModel>

    /**
     * Sends the Authorization header with only the word Basic and no credentials; the customer is
     * identified by the access token in the dynamic header instead. As a HEAD request it returns
     * Void, so callers read the answer from the status code.
     */
    @HEAD("tm/$trademark/customer/v2/")
    @Headers(
        "Accept: application/xml",
        AUTHORIZATION_HEADER_FIRST_PART + ": Basic"
    )
    suspend fun headFacebookCustomer(@Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String): Response<Void>

    /**
     * Uses the same token-in-header scheme as headFacebookCustomer, but issues a GET on the *
     * customer path so the customer record comes back in the body.
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers(
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": Basic"
    )
    suspend fun facebookLogin(@Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String): Response<CustomerModel>

    /**
     * The Google counterpart of headFacebookCustomer: a HEAD with a bare Basic Authorization
     * header and the access token in its own header.
     */
    @HEAD("tm/$trademark/customer/v2/")
    @Headers(
        "Accept: application/xml",
        AUTHORIZATION_HEADER_FIRST_PART + ": Basic"
    )
    suspend fun headGoogleCustomer(@Header("X-MPP-Google-AccessToken") googleAccessToken: String): Response<Void>

    /**
     * The Google counterpart of facebookLogin: a GET with a bare Basic Authorization header,
     * returning the customer body.
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers(
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": Basic"
    )
    suspend fun googleLogin(@Header("X-MPP-Google-AccessToken") googleHeader: String): Response<CustomerModel>

    /**
     * Looks the customer up by identifier on the * path and relies on the client's own
     * authentication, since no fixed credentials are attached here.
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers("Accept: application/json")
    suspend fun getCustomer(@Query(value = "identifier", encoded = false) login: String): Response<CustomerModel>

    /**
     * Deletes the customer at userId. A Void body means only the status code reports the outcome.
     */
    @DELETE("tm/$trademark/customer/v2/{userId}/")
    @Headers("Accept: application/json")
    suspend fun deleteAccount(@Path("userId") userId: String): Response<Void>

    /**
     * Returns one page of the customer's vehicles. When keyword is null it is left out, so the
     * page is unfiltered.
     */
    @GET("tm/$trademark/customer/v2/{userId}/vehicle/")
    @Headers("Accept: application/json")
    suspend fun getVehicles(
        @Path("userId") userId: String,
        @Query("keyword") query: String?,
        @Query("page") page: Int,
        @Query("count") count: Int
    ): Response<List<IdentifiedVehicle>>

    /**
     * A null category is left out, so the search matches on plate and country-plate alone. Callers
     * treat a non-empty list as a duplicate.
     */
    @GET("tm/$trademark/customer/v2/{userId}/vehicle/search/")
    @Headers("Accept: application/json")
    suspend fun checkDuplicateVehicle(
        @Path("userId") userId: String,
        @Query("plate") plate: String,
        @Query("country-plate") countryPlate: String,
        @Query("category") category: String?
    ): Response<List<IdentifiedVehicle>>

    /**
     * Parses into the searchFields ParkFacility type. searchParkFacilities calls the same path but
     * parses into the map package's ParkFacility type.
     */
    @GET("tm/$trademark/search/parkFacility/")
    @Headers("Accept: application/json")
    suspend fun getParkFacility(@Query("withFpsPaymentActive") withFPSPaymentActive: Boolean): Response<List<ParkFacility>>

    /**
     * The customer query is filled from the resourceName argument, and fields is sent as the
     * single string the caller passes.
     */
    @GET("tm/$trademark/search/order/fields/")
    @Headers("Accept: application/json")
    suspend fun getTicketSearchFields(
        @Query("customer") resourceName: String,
        @Query("fields") fields: String
    ): Response<SearchFields>

    /**
     * Lists the carts of the customer given in the path.
     */
    @GET("tm/$trademark/customer/v2/{customerId}/cart/v1/")
    @Headers(value = ["Accept: application/json"])
    suspend fun getCartList(@Path("customerId") customerId: String): Response<List<Cart>>

    /**
     * Sends a POST with no body to the customer's cart collection; the created Cart comes back in
     * the response.
     */
    @POST("tm/$trademark/customer/v2/{customerId}/cart/v1/")
    @Headers(value = ["Accept: application/json"])
    suspend fun createEmptyCart(@Path("customerId") customerId: String): Response<Cart>

    /**
     * The XmlParser annotation is passed by Retrofit to every converter factory when it picks the
     * response converter, and Accept asks for XML. Defaulted parameters are filled in by Kotlin as
     * null and then dropped as queries, so a call with only the first four arguments sends just
     * validOnly, withRemainingTime, startIndex and count (count too when non-null). Returns a
     * Call.
     */
    @XmlParser
    @Headers("Accept: application/xml")
    @GET("tm/$trademark/order/v1/")
    fun getParkingSessions(
        @Query("validOnly") validOnly: Boolean,
        @Query("withRemainingTime") withRemainingTime: String,
        @Query("startIndex") startIndex: Int,
        @Query("count") count: Int?,
        @Query("sort") sort: String? = null,
        @Query("Reminder") reminderType: String? = null,
        @Query("tab") mode: String? = null
    ): Call<ParkingSessions>

    /**
     * The suspend twin of getParkingSessions, with identical queries and XML handling, returning a
     * Response.
     */
    @XmlParser
    @Headers("Accept: application/xml")
    @GET("tm/$trademark/order/v1/")
    suspend fun getParkingSessionsSuspend(
        @Query("validOnly") validOnly: Boolean,
        @Query("withRemainingTime") withRemainingTime: String,
        @Query("startIndex") startIndex: Int,
        @Query("count") count: Int?,
        @Query("sort") sort: String? = null,
        @Query("Reminder") reminderType: String? = null,
        @Query("tab") mode: String? = null
    ): Response<ParkingSessions>

    /**
     * Unlike getOrderById on the same path, this asks for XML and parses into OrderDetails.
     */
    @GET("tm/$trademark/order/v1/{order_id}/")
    @Headers("Accept: application/xml")
    suspend fun getOrderDetails(@Path("order_id") orderId: String): Response<OrderDetails>

    /**
     * The order payload is sent as the form field order next to action. force and
     * noParkingRightsCheck go in the query string and are dropped when null.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/")
    suspend fun orderCreateSuspend(
        @Path("order_id") order_id: String?,
        @Query("force") force: String?,
        @Field("action") action: String,
        @Field("order") order: String,
        @Query("noParkingRightsCheck") noParkingRightsCheck: Boolean? = null
    ): Response<OrderConfirmationJson>

    /**
     * Identical in shape to orderCreate: action and order go in the form body, while force,
     * startTime and noParkingRightsCheck go in the query and are dropped when null.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/")
    suspend fun orderCreateForPlatform(
        @Field("action") action: String,
        @Query("force") force: String?,
        @Query("startTime") startTime: String?,
        @Field("order") order: String,
        @Query("noParkingRightsCheck") noParkingRightsCheck: Boolean? = null
    ): Response<OrderConfirmationJson>

    /**
     * Creates an order on the collection path, with no order id. The order string travels in the
     * form body and is not part of the URL.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/")
    suspend fun orderCreate(
        @Field("action") action: String,
        @Query("force") force: String?,
        @Query("startTime") startTime: String?,
        @Field("order") order: String,
        @Query("noParkingRightsCheck") noParkingRightsCheck: Boolean? = null
    ): Response<OrderConfirmationJson>

    /**
     * The action field defaults to extend, which Kotlin fills in before Retrofit builds the form.
     * Returns a Call, unlike most order methods here.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/")
    fun initExtendReservation(
        @Path("order_id") order_id: String,
        @Field("order") orderStopXmlSection: String,
        @Field("action") action: String = "extend"
    ): Call<OrderConfirmationJson>

    /**
     * Because the return type is the bare body rather than a Response, a non-2xx status is thrown
     * as HttpException and not returned. The action field defaults to cancel.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/")
    suspend fun initCancelReservation(
        @Path("order_id") orderId: String,
        @Field("order") orderStopXmlSection: String,
        @Field("action") action: String = "cancel"
    ): OrderConfirmationJson

    /**
     * Targets the v2 order path and passes action as a query defaulting to stop; no body parameter
     * is declared. stopOrder uses the v1 path with a form field instead.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("tm/$trademark/order/v2/{order_id}/")
    suspend fun initStopOrder(
        @Path("order_id") orderId: String,
        @Query("action") action: String = "stop"
    ): Response<OrderConfirmationJson>

    /**
     * getOrderById, getFineResponse and getArriveData all GET the same order path and differ only
     * in the type the body is parsed into, so the caller picks the method that matches the kind of
     * order.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/order/v1/{order_id}/")
    suspend fun getOrderById(@Path("order_id") orderId: String): Response<OrderConfirmationJson>

    /**
     * Parses the shared order response as a fine confirmation.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/order/v1/{order_id}/")
    suspend fun getFineResponse(@Path("order_id") orderId: String): Response<FineOrderConfirmation>

    /**
     * Parses the shared order response as ArriveDataClass.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/order/v1/{order_id}/")
    suspend fun getArriveData(@Path("order_id") orderId: String): Response<ArriveDataClass>

    /**
     * Sends the fine order as a converter-serialized body, with action passed as a query.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/")
    suspend fun fineOrderCreate(
        @Query("action") action: String,
        @Body finesOrder: FinesOrderRequestData
    ): Response<FineOrderConfirmation>

    /**
     * action=confirm is fixed in the URL. Every nullable form field, including all the browser
     * detail fields, is dropped when null, so only acceptUrl, declineUrl and exceptionUrl are
     * always sent. AnyResponse reaches the converter factories, and the body is typed Any, so
     * callers must inspect its runtime type.
     */
    @FormUrlEncoded
    @AnyResponse
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun fineOrderConfirm(
        @Path("order_id") orderId: String,
        @Field("maskedPANNumber") maskedPANNumber: String?,
        @Field("paymentCardType") cardType: String?,
        @Field("paymentToken") token: String?,
        @Field("psp") pspId: String?,
        @Field("acceptUrl") acceptUrl: String,
        @Field("declineUrl") declineUrl: String,
        @Field("exceptionUrl") exceptionUrl: String,
        @Field("paymentAccountUid") paymentAccountUid: String?,
        // Browser details sent along with the payment
        @Field("browserAcceptHeader") browserAcceptHeader: String?,
        @Field("browserColorDepth") browserColorDepth: Int?,
        @Field("browserJavaEnabled") browserJavaEnabled: String?,
        @Field("browserJavascriptEnabled") browserJavascriptEnabled: String?,
        @Field("browserLanguage") browserLanguage: String?,
        @Field("browserScreenHeight") browserScreenHeight: Int?,
        @Field("browserScreenWidth") browserScreenWidth: Int?,
        @Field("browserTimeZoneOffset") browserTimeZoneOffset: Int?,
        @Field("browserUserAgent") browserUserAgent: String?,
        @Field("browserAuthenticationWindow") browserAuthenticationWindow: String?
    ): Response<Any>

    /**
     * Posts the confirmation as an OrderConfirmRequest body to the v2 confirm path. orderConfirm,
     * confirmOrderForReservation and evConfirmOrder post the same body to the same path; this one
     * carries AnyResponse and returns Any.
     */
    @Headers("Accept: application/json")
    @AnyResponse
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun threeDSecureOrderConfirm(
        @Path("order_id") orderId: String,
        @Body body: OrderConfirmRequest
    ): Response<Any>

    /**
     * The request matches confirmThirdPartyPaymentOrder minus reminderDelay, but the body is
     * parsed into SwishPaymentResponse and not left raw. frontUrl and backUrl default to null and
     * are then omitted.
     */
    @FormUrlEncoded
    @Headers("Accept: application/xml")
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun confirmThirdPartyPaymentOrderSuspend(
        @Path("order_id") orderId: String,
        @Query("force") force: String?,
        @Field("psp") psp: String,
        @Field("appenv") appEnv: String?,
        @Field("frontUrl") frontUrl: String? = null,
        @Field("backUrl") backUrl: String? = null,
        @Field("enableAutoRenewal") enableAutoRenewal: String?
    ): Response<SwishPaymentResponse>

    /**
     * Returns the raw ResponseBody, which the caller must read or close to release the connection.
     * A null reminderDelay or enableAutoRenewal is left out of the form.
     */
    @FormUrlEncoded
    @Headers("Accept: application/xml")
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun confirmThirdPartyPaymentOrder(
        @Path("order_id") orderId: String,
        @Query("force") force: String?,
        @Field("psp") psp: String,
        @Field("appenv") appEnv: String?,
        @Field("frontUrl") frontUrl: String? = null,
        @Field("backUrl") backUrl: String? = null,
        @Field("enableAutoRenewal") enableAutoRenewal: String?,
        @Field("reminderDelay") reminderDelay: String?
    ): Response<ResponseBody>

    /**
     * Has the same path, fields and return type as confirmThirdPartyPaymentOrder, so the two build
     * identical requests.
     */
    @FormUrlEncoded
    @Headers("Accept: application/xml")
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun confirmThirdPartyPayment(
        @Path("order_id") orderId: String,
        @Query("force") force: String?,
        @Field("psp") psp: String,
        @Field("appenv") appEnv: String?,
        @Field("frontUrl") frontUrl: String? = null,
        @Field("backUrl") backUrl: String? = null,
        @Field("enableAutoRenewal") enableAutoRenewal: String?,
        @Field("reminderDelay") reminderDelay: String?
    ): Response<ResponseBody>

    /**
     * Confirms through the v2 path with a JSON body and parses the result as
     * OrderConfirmationJson.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun confirmOrderForReservation(
        @Path("order_id") order_id: String,
        @Body order: OrderConfirmRequest
    ): Response<OrderConfirmationJson>

    /**
     * Unlike initStopOrder, it uses the v1 path with action=stop fixed in the URL and sends the
     * order section as a form field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/?action=stop")
    suspend fun stopOrder(
        @Path("order_id") orderId: String,
        @Field("order") orderStopXmlSection: String
    ): Response<OrderConfirmationJson>

    /**
     * Posts to the v1 order path with action=terminate fixed in the URL. No body is declared and
     * only the status code comes back.
     */
    @Headers("Accept: application/xml")
    @POST("tm/$trademark/order/v1/{orderId}/?action=terminate")
    suspend fun cancelConnectionOngoingSession(@Path("orderId") orderId: String): Response<Void>

    /**
     * action=modify is fixed in the URL, and the order text and force are sent as query
     * parameters, not as form fields. Retrofit URL-encodes them.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{orderId}/?action=modify")
    suspend fun updatePlate(
        @Path("orderId") orderId: String,
        @Query("order") order: String,
        @Query("force") force: String
    ): Response<OrderConfirmationJson>

    /**
     * Both action and the order text go in the query string; no form body is sent.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/")
    suspend fun postOrderExtend(
        @Path("order_id") order_id: String,
        @Query("action") action: String,
        @Query("order") order: String
    ): Response<OrderConfirmationJson>

    /**
     * Fetches the trademark resource at tm/$trademark/ itself, as XML, using the fixed
     * Authorization header so no signed-in user is needed.
     */
    @Headers(
        "Accept: application/xml",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    @GET("tm/$trademark/")
    suspend fun getTrademark(): Response<Trademark>

    /**
     * The country is sent in the X-MPP-Country header and not as a query; the fixed Authorization
     * header is added as well.
     */
    @GET("tm/$trademark/PSP/{pspReference}/")
    @Headers(
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun getPaymentServiceProvider(
        @Path("pspReference") pspReference: String,
        @Header(HEADER_COUNTRY) country: String
    ): Response<PaymentServiceProvider>

    /**
     * pspIds goes out as one query value exactly as the caller formats it. The country travels in
     * the X-MPP-Country header.
     */
    @GET("tm/$trademark/PSP/")
    @Headers(
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun getPspDetails(
        @Query("pspIds") pspIds: String,
        @Header(HEADER_COUNTRY) country: String
    ): Response<List<DefaultPaymentMethod>>

    /**
     * Posts to payment/ outside the tm/$trademark prefix. Each map entry becomes a query parameter
     * and data is the only form field. The response is parsed as XML.
     */
    @FormUrlEncoded
    @Headers("Accept: application/xml")
    @POST("payment/")
    fun addPayment(@QueryMap params: MutableMap<String, String>, @Field("data") data: String): Call<SimpleWallet>

    /**
     * Sends the same request as addPayment but asks for JSON, so the SimpleWallet body is parsed
     * from JSON.
     */
    @Headers("Accept: application/json")
    @FormUrlEncoded
    @POST("payment/")
    fun addPCard(@QueryMap params: MutableMap<String, String>, @Field("data") data: String): Call<SimpleWallet>

    // Parkfacility
    @Headers("Accept: application/json")
    @GET("tm/$trademark/search/pos/grouping/")
    suspend fun getPndGroupsAndPoses(
        @Query("distance") distance: Double?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("parkCode") parkCode: Int?,
        @Query("language") language: String?,
        @Query("posNumber") posNumber: String?
    ): Response<PosesAndGroupsResult>

    /**
     * Loads one point of sale by park facility and pnd number, using the fixed Authorization
     * header so no signed-in user is needed.
     */
    @Headers("Accept: application/json", AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    @GET("tm/$trademark/parkFacility/v1/{parkFacilityId}/PoS/v1/{pndNumber}/")
    suspend fun getPosByNumber(@Path("parkFacilityId") parkFacilityId: String,
                               @Path("pndNumber") pndNumber: String): Response<Pos>

    @GET
    @Headers(
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun getPosByUrl(@Url posUrl: String): Response<Pos>

    /**
     * Returns a Call. Every filter and the paging values are nullable and omitted when null, so an
     * unfiltered call sends no query at all.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/parkFacility/v1/{parkId}/event/")
    fun getListOfEvents(
        @Path("parkId") parkFacilityId: String,
        @Query("venueId") venueId: Int?,
        @Query("startAfter") date: String?,
        @Query("count") pageSize: Int?,
        @Query("page") page: Int?,
        @Query("name") filterByName: String?
    ): Call<List<Event>>

    /**
     * Lists the venues of the park facility given in the path.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/parkFacility/v1/{parkId}/venue/")
    suspend fun getListOfVenues(@Path("parkId") parkFacilityId: String): Response<List<Venue>>

    /**
     * Plate and startTime are nullable and dropped when null, while user_type is always sent.
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/tariff_steps/")
    @Headers("Accept: application/json")
    suspend fun getTariffSteps(
        @Path("parkFacility_id") parkFacilityId: String,
        @Path("pnd_number") pndNumber: String,
        @Query("user_type") user_type: String,
        @Query("plate") plate: String?,
        @Query("startTime") startTime: String?
    ): Response<TariffRemote>

    /**
     * noParkingRightsCheck is a non-null Boolean, so it is always sent as true or false. A
     * Content-Type header is declared even though the GET carries no body.
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacilityId}/PoS/v1/{pndNumber}/all_options/")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getParkingOptions(@Path("parkFacilityId") parkFacilityId: String,
                                  @Path("pndNumber") pndNumber: String,
                                  @Query("language") language: String,
                                  @Query("plate") plate: String?,
                                  @Query("category") vehicleCategory : String?,
                                  @Query("startTime") startTime : String?,
                                  @Query("space") space: String?,
                                  @Query("noParkingRightsCheck") noParkingRightsCheck: Boolean) : Response<ParkingOptionsRemote>

    /**
     * Calls the same tariff_steps path as getTariffSteps but adds the initial duration, amount,
     * free time and order id of an existing order. All of these are non-null and always sent.
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/tariff_steps/")
    @Headers("Accept: application/json")
    suspend fun getTariffsExtended(
        @Path("parkFacility_id") parkFacilityId: String,
        @Path("pnd_number") pndNumber: String,
        @Query("user_type") userType: String,
        @Query("plate") plate: String,
        @Query("startTime") startTime: String,
        @Query("initialDuration") initialDuration: String,
        @Query("initialParkingAmount") initialAmount: String,
        @Query("orderId") orderId: String,
        @Query("initialFreetime") initialFreeTime: String
    ): Response<TariffRemote>

    /**
     * Lists the space numbers of one point of sale.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/spaces/")
    suspend fun getSpaceNumbers(@Path("parkFacility_id") parkFacilityId: String, @Path("pnd_number") pndNumber: String): Response<SpacesList>

    /**
     * Searches reservable points of sale around a coordinate for the startTime to endTime window.
     * parkCode and eventId are nullable and dropped when null.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/search/reservation/")
    suspend fun getReservationItems(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("parkCode") parkCode: Int?,
        @Query("count") count: Int,
        @Query("distance") distance: Double,
        @Query("country") country: String,
        @Query("format") format: String,
        @Query("eventId") eventId: Int?
    ): Response<List<Pos>>

    /**
     * Calls the same reservation search but narrows it to one posNumber and sends no parkCode or
     * count. It still returns a list.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/search/reservation/")
    suspend fun getReservationItem(
        @Query("distance") distance: Double,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("country") country: String,
        @Query("format") format: String,
        @Query("posNumber") posNumber: String,
        @Query("eventId") eventId: Int?
    ): Response<List<Pos>>

    /**
     * Runs the grouping variant of the reservation search with the same queries as
     * getReservationItems, and parses groups together with poses.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/search/reservation/grouping/")
    suspend fun getReservationItemsWithGroups(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("parkCode") parkCode: Int?,
        @Query("count") count: Int,
        @Query("distance") distance: Double,
        @Query("country") country: String,
        @Query("format") format: String,
        @Query("eventId") eventId: Int?
    ): Response<PosesAndGroupsResult>

    /**
     * Both queries are required, so the search always filters by posNumber and country.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/search/pos/")
    suspend fun getPosesByCountry(
        @Query("posNumber") posNumber: String,
        @Query("country") country: String
    ): Response<List<Pos>>

    /**
     * All three queries are nullable and dropped when null, so any mix of park code, class and
     * language filters can be sent.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/search/pos/")
    suspend fun getPosesByClass(
        @Query("parkCode") parkCode: Int?,
        @Query("class") className: String?,
        @Query("language") language: String?
    ): Response<List<Pos>>

    /**
     * Returns the list directly, so any non-2xx status is thrown as HttpException instead of being
     * returned.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/customer/v2/{customerId}/bookmark/")
    suspend fun getBookmarks(@Path("customerId") customerId: String): List<Bookmark>

    /**
     * Creates a bookmark from the request body and returns it in a Response.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/customer/v2/{customerId}/bookmark/")
    suspend fun putBookmarkSuspend(@Path("customerId") customerId: String, @Body request: CreateBookmarkRequest): Response<Bookmark>

    /**
     * Posts the same request as putBookmarkSuspend but returns an RxJava Observable. This needs an
     * RxJava call adapter on the Retrofit instance, and nothing is sent until the Observable is
     * subscribed.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/customer/v2/{customerId}/bookmark/")
    fun putBookmark(@Path("customerId") customerId: String, @Body request: CreateBookmarkRequest): Observable<Bookmark>

    /**
     * patchBody is declared as Any, so the request converter is chosen for the declared type, not
     * for the patch object's own class.
     */
    @Headers("Accept: application/json")
    @PATCH("tm/$trademark/customer/v2/{customerId}/bookmark/{bookmarkId}/")
    suspend fun updateBookmark(
        @Path("customerId") customerId: String,
        @Path("bookmarkId") bookmarkId: String,
        @Body patchBody: Any
    ): Response<Bookmark>

    /**
     * A Unit body type tells Retrofit to discard the response body.
     */
    @DELETE("tm/$trademark/customer/v2/{customerId}/bookmark/{bookmarkId}/")
    @Headers("Accept: application/json")
    suspend fun deleteBookmark(
        @Path("customerId") customerId: String,
        @Path("bookmarkId") bookmarkId: String
    ): Response<Unit>

    /**
     * Orders from a saved bookmark with no request body. force is always sent as a query.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/customer/v2/{userId}/bookmark/{bookmarkId}/order/")
    suspend fun orderCreateBookmark(
        @Path("userId") userId: String,
        @Path("bookmarkId") bookmarkId: String,
        @Query("force") force: String
    ): Response<OrderConfirmationJson>

    /**
     * Orders from a saved bookmark and sends the vehicle to use as the JSON body.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/customer/v2/{userId}/bookmark/{bookmarkId}/order/")
    suspend fun orderCreateBookmarkWithNewVehicle(
        @Path("userId") userId: String,
        @Path("bookmarkId") bookmarkId: String,
        @Body vehicle: OrderVehicleObj?
    ): Response<OrderConfirmationJson>

    /**
     * Returns a Call, and only the status code matters since the body is Void. vehicleId is an Int
     * that Retrofit turns into text for the path.
     */
    @DELETE("tm/$trademark/customer/v2/{userId}/vehicle/{vehicleId}/")
    @Headers("Accept: application/xml")
    fun deleteVehicle(@Path("userId") userId: String, @Path("vehicleId") vehicleId: Int): Call<Void>

    /**
     * The suspend form of deleteVehicle, with the same request and the body discarded as Unit.
     */
    @DELETE("tm/$trademark/customer/v2/{userId}/vehicle/{vehicleId}/")
    @Headers("Accept: application/xml")
    suspend fun deleteVehicleSuspend(@Path("userId") userId: String, @Path("vehicleId") vehicleId: Int): Response<Unit>

    /**
     * Posts to payment/ outside the tm/$trademark prefix, with action=updateTransaction fixed in
     * the URL. The raw body must be read or closed by the caller.
     */
    @Headers("Accept: application/xml")
    @POST("payment/?action=updateTransaction")
    suspend fun updateTransactionSimplePay(@Body data: UpdateTransactionSimplePay): Response<ResponseBody>

    /**
     * Sends the code and identifier as form fields to the userId path, and attaches the fixed
     * Authorization header.
     */
    @FormUrlEncoded
    @Headers(
        "Accept: application/xml",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    @POST("tm/$trademark/customer/v2/{userId}/verification/")
    suspend fun verifyCodeWithUserId(
        @Path("userId") userId: String,
        @Field("code") code: String,
        @Field("identifier") identifier: String
    ): Response<Void>

    /**
     * Uses the v2 confirm path with form fields, not a JSON body. billingAccountId and force
     * default to null and are then dropped, while doorId is always sent.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun confirmOrder(
        @Path("order_id") orderId: String,
        @Field("billingAccountId") billingAccountId: String? = null,
        @Field("doorId") doorId: String,
        @Field("force") force: String? = null
    ): Response<OrderConfirmationJson>

    /**
     * Confirms a cart order on the v1 path with only the billing account form field.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun confirmOrderCart(
        @Path("order_id") orderId: String,
        @Field("billingAccountId") billingAccountId: String
    ): Response<OrderConfirmationJson>

    /**
     * doorId is the single form field, and the Unit body type means only the status code counts.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/openDoor/")
    suspend fun openDoor(
        @Path("order_id") orderId: String,
        @Field("doorId") doorId: String
    ): Response<Unit>

    /**
     * multiple-languages=true is fixed in the URL. The Long timestamp is sent as the rt query, and
     * country and brand are both required.
     */
    @GET("translate/countries?multiple-languages=true")
    @Headers("Accept: application/json")
    suspend fun getCountries(
        @Query("country") country: String,
        @Query("rt") timestamp: Long,
        @Query("brand") brand: String
    ): Response<List<Country>>

    /**
     * The auth token goes in the x-authorization-token header, and no Accept header is set. The
     * PDF is returned as a raw ResponseBody, which must be read or closed by the caller.
     */
    @GET("order/pdf/")
    suspend fun getFinePDF(
        @Header("x-authorization-token") token: String,
        @Query("id") fineId: String
    ): Response<ResponseBody>

    /**
     * The whole relative path comes from the caller and fills the single {path} segment.
     */
    @GET("{path}")
    @Headers("Accept: application/json")
    suspend fun getPayExVerificationState(@Path("path") path: String): Response<PayExPaymentVerifyRespModel>

    /**
     * The leading slash resolves the path from the host root, dropping any path part of the base
     * URL. Every map entry is added as a query.
     */
    @Headers("Accept: application/json")
    @GET("/tm/$trademark/paymentAccount/v1/{uid}/")
    suspend fun getPaymentMethod(
        @Path("uid") uid: String,
        @QueryMap params: MutableMap<String,String>
    ): Response<PaymentMethodModel>

    /**
     * customerId is always sent, while recipient, class and withNotValid default to null and are
     * then omitted.
     */
    @Headers("Accept: application/json")
    @GET("/tm/$trademark/paymentAccount/v1/")
    suspend fun getPaymentMethodsSuspend(
        @Query("customerId") customerId: String,
        @Query("recipient") recipient: String? = null,
        @Query("class") cls: String? = null,
        @Query("withNotValid") withNotValid: Boolean? = null
    ): Response<List<PaymentMethodModel>>

    /**
     * Posts an OrderConfirmRequest body to the v2 confirm path, the same request as
     * confirmOrderForReservation.
     */
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    @Headers("Accept: application/json")
    suspend fun orderConfirm(
        @Path("order_id") orderId: String, @Body order: OrderConfirmRequest): Response<OrderConfirmationJson>

    /**
     * Sends the wallet token with card type, masked PAN and psp as form fields to the v1 confirm
     * path. All four fields are required.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    @Headers("Accept: application/json")
    suspend fun gPayOrderConfirm(@Path("order_id") orderId: String,
        @Field("googlePayToken") googlePayToken: String,
        @Field("paymentCardType") paymentCardType: String,
        @Field("maskedPANNumber") maskedPANNumber: String,
        @Field("psp") psp: String
    ): Response<OrderConfirmationJson>

    /**
     * Sends a payment token as form fields like gPayOrderConfirm, except card type and masked PAN
     * are nullable and dropped when null.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    @Headers("Accept: application/json")
    suspend fun samsungPayOrderConfirm(@Path("order_id") orderId: String,
         @Field("samsungPayToken") samsungPayToken: String,
         @Field("paymentCardType") paymentCardType: String?,
         @Field("maskedPANNumber") maskedPANNumber: String?,
         @Field("psp") psp: String
    ): Response<OrderConfirmationJson>

    /**
     * The payment token, payment method and psp go in the form, while force is a query that is
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    @Headers("Accept: application/json")
    suspend fun payPalOrderConfirm(
        @Path("order_id") orderId: String, @Field("paymentToken") paymentToken: String,
        @Field("paymentMethod") paymentMethod: String,
        @Field("psp") psp: String,
        @Query("force") force: String?
    ): Response<OrderConfirmationJson>

    /**
     * The target URL comes entirely from the caller. The body is serialized as JSON and the reply
     * is parsed into the same type that getPayExVerificationState returns.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST
    suspend fun postInitCardFormParams(
    @Url url: String,
    @Body body: PayExPaymentReqModel?): Response<PayExPaymentVerifyRespModel>

    /**
     * The paths have no tm/$trademark prefix and are resolved against the base URL of whichever
     * Retrofit instance creates this interface. The API key goes in the X-Eagle-API-Key header.
     */
    @POST("api/{eagleContextId}/accountVerificationSession")
    suspend fun getEagleHtmlResponse(
        @Header("X-Eagle-API-Key") apiKey: String,
        @Path("eagleContextId") eagleContextId: String,
        @Body body: EagleRequestBody
    ): Response<EagleHtmlResponse>

    /**
     * Uses the same key header and context path as getEagleHtmlResponse. The reply is parsed into
     * the EagleSessionRequestBody type.
     */
    @POST("api/{eagleContextId}/clientSession")
    suspend fun getEaglePaypalClientToken(
        @Header("X-Eagle-API-Key") apiKey: String,
        @Path("eagleContextId") eagleContextId: String,
        @Body body: EagleSessionRequestBody
    ): Response<EagleSessionRequestBody>

    /**
     * Posts the token request under the same context id and key header.
     */
    @POST("api/{eagleContextId}/token")
    suspend fun getEaglePaypalToken(
        @Header("X-Eagle-API-Key") apiKey: String,
        @Path("eagleContextId") eagleContextId: String,
        @Body body: EagleTokenRequest
    ): Response<EagleTokenResponse>

    /**
     * Reads the verification session named by sessionId back as an EagleCardResponse.
     */
    @GET("api/{eagleContextId}/accountVerificationSession/{sessionId}")
    suspend fun getSavedEagleCard(
        @Header("X-Eagle-API-Key") apiKey: String,
        @Path("eagleContextId") eagleContextId: String,
        @Path("sessionId") sessionId: String
    ): Response<EagleCardResponse>

    /**
     * Requests a code for an identifier with no user id, using the * segment and the fixed
     * Authorization header. Only the status code tells whether sending worked.
     */
    @GET("tm/$trademark/customer/v2/*/verification/code/")
    @Headers("Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun sendVerificationCode(
        @Query("type") type: String,
        @Query("identifier") identifier: String
    ): Response<Void>

    /**
     * Does the same as sendVerificationCode but names the customer through userId in the path.
     */
    @GET("tm/$trademark/customer/v2/{userId}/verification/code/")
    @Headers("Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun sendVerificationCodeWithUserId(
        @Path("userId") userId: String,
        @Query("type") type: String,
        @Query("identifier") identifier: String
    ): Response<Void>

    /**
     * Posts only the token as a form field to the * verification path, with the fixed
     * Authorization header.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/*/verification/")
    @Headers("Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun verifyEmail(@Field("token") token: String): Response<Void>

    /**
     * Posts identifier and code to the same verification path that verifyEmail uses, and the
     * status code gives the result.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/*/verification/")
    @Headers("Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun checkVerificationCode(
        @Field("identifier") identifier: String,
        @Field("code") code: String
    ): Response<Void>

    /**
     * PUT on the customer collection without the fixed Authorization header. The reply body is
     * converted to a String.
     */
    @PUT("tm/$trademark/customer/v2/")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    suspend fun createQuotationCustomer(
        @Body body: CustomerModel
    ): Response<String>

    /**
     * parent goes in the query. The password travels in the X-MPP-New-Password header, not in the
     * body, and is omitted when null.
     */
    @PUT("tm/$trademark/customer/v2/")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun createTravelCardCustomer(
        @Query("parent") parent: String,
        @Body body: CustomerModel,
        @Header(HEADER_JWT_NEW_PASSWORD) password: String?): Response<CustomerModel>

    /**
     * Creates the customer from the JSON body and passes the social access token in its own header
     * next to the fixed Authorization header.
     */
    @PUT("tm/$trademark/customer/v2/")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun createFacebookCustomer(
        @Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String,
        @Body body: CustomerModel): Response<CustomerModel>

    /**
     * The Google counterpart of createFacebookCustomer, with the same body and fixed credentials.
     */
    @PUT("tm/$trademark/customer/v2/")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun createGoogleCustomer(
        @Header("X-MPP-Google-AccessToken") googleAccessToken: String,
        @Body body: CustomerModel): Response<CustomerModel>

    /**
     * Like createTravelCardCustomer without the parent query: the password goes in the
     * X-MPP-New-Password header and is dropped when null.
     */
    @PUT("tm/$trademark/customer/v2/")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED
    )
    suspend fun createEmailCustomer(
        @Body body: CustomerModel,
        @Header(HEADER_JWT_NEW_PASSWORD) password: String?
    ): Response<CustomerModel>

    /**
     * Posts a vehicle without an id and receives it back as an IdentifiedVehicle.
     */
    @POST("tm/$trademark/customer/v2/{userId}/vehicle/")
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun createVehicle(@Path("userId") userId: String, @Body vehicle: NotIdentifiedVehicle): Response<IdentifiedVehicle>

    /**
     * Replaces the whole vehicle at vehicleId with a PUT of the full object.
     */
    @PUT("tm/$trademark/customer/v2/{userId}/vehicle/{vehicleId}/")
    @Headers("Accept: application/json", "Content-Type: application/json")
    suspend fun updateVehicle(@Path("userId") userId: String, @Path("vehicleId") vehicleId: Int, @Body vehicle: IdentifiedVehicle): Response<IdentifiedVehicle>

    /**
     * Looks up a vehicle by plate and country-plate on the * path, using the fixed Authorization
     * header.
     */
    @GET("tm/$trademark/customer/v2/*/vehicle/registryLookup/")
    @Headers("Accept: application/json", AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun lookupEVehicle(@Query("plate") plate: String, @Query("country-plate") countryPlate: String): Response<VehicleLookupModel>

    /**
     * Checks a travel card number against a plate using the fixed credentials. The reply is left
     * as a raw body, which must be read or closed by the caller.
     */
    @GET("tm/$trademark/customer/v2/travelcard/")
    @Headers("Accept: application/json", AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun validateTravelCard(@Query("number") travelCardNumber: String, @Query("plate") plate: String): Response<ResponseBody>

    /**
     * Posts identifier and action as form fields to the * customer path. A null language is left
     * out of the query.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/*/")
    @Headers("Accept: application/json", AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun resetPassword(
            @Field("identifier") identifier: String,
            @Field("action") action: String,
            @Query("language") language: String?
    ) : Response<ResetPasswordRespModel>

    /**
     * The reset token goes in the form, while the new password goes in the X-MPP-New-Password
     * header.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/*/password/reset/")
    @Headers("Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun resetNewPassword(@Field("token") token: String,
                         @Header(HEADER_JWT_NEW_PASSWORD) newPassword: String): Response<Void>

    /**
     * Resets the password with identifier and code instead of a token, and the new password again
     * travels in a header.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/*/password/reset/")
    @Headers("Accept: application/json",
        AUTHORIZATION_HEADER_FIRST_PART + ": " + DEFAULT_CREDENTIALS_ENCODED)
    suspend fun resetNewPasswordWithCode(@Field("identifier") identifier: String,
                                 @Field("code") code: String,
                                 @Header(HEADER_JWT_NEW_PASSWORD) newPassword: String): Response<Void>

    /**
     * Both social token headers are nullable and each is omitted when null, so the request can
     * carry either token, both, or neither.
     */
    @PUT("tm/$trademark/customer/v2/{login}/")
    @Headers("Content-Type: application/json",
        "Accept: application/json")
    suspend fun updateCustomer(
        @Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String?,
        @Header("X-MPP-Google-AccessToken") googleAccessToken: String?,
        @Path("login") login: String,
        @Body body: CustomerModel): Response<CustomerModel>

    /**
     * Two patchCustomer overloads share this endpoint, and Kotlin picks one by the body type. This
     * one sends a list of patch operations and discards the reply.
     */
    @PATCH("tm/$trademark/customer/v2/{login}/")
    @Headers("Content-Type: application/json",
        "Accept: application/json")
    suspend fun patchCustomer(@Path("login") login: String, @Body body: List<PatchReqModel>): Response<Void>

    /**
     * The String overload is marked PlainTextRequest, which Retrofit passes to the converter
     * factories when it chooses the request body converter. This one parses the reply as
     * CustomerModel.
     */
    @PlainTextRequest
    @PATCH("tm/$trademark/customer/v2/{login}/")
    @Headers("Content-Type: application/json",
        "Accept: application/json")
    suspend fun patchCustomer(@Path("login") login: String, @Body body: String): Response<CustomerModel>

    /**
     * The leading slash resolves from the host root. The patch list updates the payment account at
     * uid.
     */
    @PATCH("/tm/$trademark/paymentAccount/v1/{uid}/")
    @Headers("Content-Type: application/json",
        "Accept: application/json")
    suspend fun updatePayment(@Path("uid") uid: String, @Body data: List<PatchReqModel>): Response<PaymentMethodModel>

   /**
    * Sends the same request as the list overload of patchCustomer but parses the reply as
    * CustomerModel.
    */
   @PATCH("tm/$trademark/customer/v2/{login}/")
   @Headers("Content-Type: application/json",
       "Accept: application/json")
    suspend fun patchCustomerSuspend(@Path("login") login: String,
                             @Body body: List<PatchReqModel>): Response<CustomerModel>

    /**
     * Patches the billing account at billingAccountId with the patch list.
     */
    @PATCH("tm/$trademark/billing/account/v1/{billingAccountId}/")
    @Headers("Accept: application/json")
    suspend fun patchBillingAccount(
            @Path("billingAccountId") billingAccountId: String,
            @Body body: List<PatchReqModel>): Response<BillingAccount>

    /**
     * PATCHes the customer with a list of PatchData, a different type from the PatchReqModel lists
     * the other patch methods send.
     */
    @PATCH("tm/$trademark/customer/v2/{customerId}/")
    @Headers("Accept: application/json")
    suspend fun setDefaultParkFacilityId(@Path("customerId") customerId: String,
                                 @Body body: List<PatchData>): Response<Void>

    /**
     * action is the only form field. The old password header is dropped when null, while the new
     * password header is always sent.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/{userId}/")
    @Headers("Accept: application/json")
    suspend fun updatePassword(
        @Path("userId") userId: String,
        @Field("action") action: String,
        @Header(HEADER_JWT_OLD_PASSWORD) oldPassword: String?,
        @Header(HEADER_JWT_NEW_PASSWORD) newPassword: String): Response<CustomerModel>

    /**
     * Both Boolean queries are non-null and always sent as true or false. A Content-Type header is
     * declared even though no body is sent.
     */
    @DELETE("/tm/$trademark/paymentAccount/v1/{uid}/")
    @Headers("Content-Type: application/json",
        "Accept: application/json")
    suspend fun deletePaymentAccount(
        @Path("uid") uid: String,
        @Query("force") force: Boolean,
        @Query("isRegistrationRefund") isRegistrationRefund: Boolean
    ) : Response<Void>

    /**
     * Creates a payment account from the JSON body on the root-resolved paymentAccount path.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/tm/$trademark/paymentAccount/v1/")
    suspend fun createPaymentAccount(@Body data: PaymentMethodModel): Response<PaymentMethodModel>

    /**
     * Posts to createWithValidation, the same endpoint performIBAN calls, but parses the reply as
     * PaymentMethodModel.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/paymentAccount/v1/createWithValidation/")
    suspend fun createPaymentWithValidation(@Body data: PaymentMethodModel): Response<PaymentMethodModel>

    /**
     * Fetches the billing catalog for the given language.
     */
    @GET("tm/$trademark/billing/catalog/v1/")
    @Headers("Accept: application/json")
    suspend fun getProductOrderList(@Query("language") language: String): Response<ArticlesProductOrder>

    /**
     * filterType defaults to null and is then omitted. When set, Retrofit turns the enum into text
     * with the registered string converter, or toString if there is none.
     */
    @GET("/tm/$trademark/paymentAccount/v1/{uid}/operation/")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun getOperationList(
            @Path("uid") uid: String,
            @Query("page") pageIndex: Int,
            @Query("count") pageSize: Int,
            @Query("type") filterType: EPurseOperationType? = null
    ): Response<List<EPurseOperationModel>>

    /**
     * Sends the vehicle ids in their new order as a JSON array body.
     */
    @PUT("tm/$trademark/customer/v2/{customerId}/vehicle/sort/")
    @Headers("Accept: application/json")
    suspend fun putReorderedVehicleList(@Path("customerId") customerId: String, @Body reorderedVehicleList: List<Int>): Response<Unit>

    /**
     * Patches the subscription at subscriptionId and returns the updated subscription.
     */
    @PATCH("tm/$trademark/billing/subscription/v1/{subscriptionId}/")
    @Headers("Accept: application/json")
    suspend fun patchSubscriptionRatePlan(@Path("subscriptionId") subscriptionId: String, @Body body: List<PatchReqModel>): Response<SubscriptionRatePlanResponse>

    /**
     * Fetches the legal entity at legalEntityId.
     */
    @GET("tm/$trademark/legalEntity/v1/{legalEntityId}/")
    @Headers("Accept: application/json")
    suspend fun getLegalEntity(@Path("legalEntityId") legalEntityId: String): Response<LegalEntity>

    /**
     * Returns one page of invoices, with page and count always sent.
     */
    @GET("tm/$trademark/billing/invoice/v1/")
    @Headers("Accept: application/json")
    suspend fun getInvoiceList(
        @Query("page") pageIndex: Int,
        @Query("count") pageSize: Int
    ): Response<List<InvoiceModel>>

    /**
     * The PDF comes back as a raw ResponseBody, which must be read or closed by the caller.
     */
    @GET("tm/$trademark/billing/invoice/v1/{id}/pdf/")
    @Headers("Accept: application/json")
    suspend fun getInvoicePDF(@Path("id") invoiceId: String): Response<ResponseBody>

    /**
     * Each map entry is appended as its own query next to page and count. A page or count key in
     * the map is therefore sent in addition to those values, not instead of them.
     */
    @GET("tm/$trademark/search/order/")
    @Headers("Accept: application/json")
    suspend fun searchOrders(
        @Query("page") page: Int,
        @Query("count") count: Int,
        @QueryMap(encoded = false) searchOptions: MutableMap<String, String>
    ): Response<List<HistoryJson>>

    /**
     * Builds the query the same way as searchOrders, but on the billing invoice search path.
     */
    @GET("tm/$trademark/search/billing/invoice/")
    @Headers("Accept: application/json")
    suspend fun searchInvoices(
        @Query("page") pageIndex: Int,
        @Query("count") pageSize: Int,
        @QueryMap(encoded = false) searchOptions: MutableMap<String, String>
    ): Response<List<InvoiceModel>>

    /**
     * The fully qualified type is needed because the searchFields ParkFacility is imported under
     * the same simple name. A null flag is omitted.
     */
    @GET("tm/$trademark/search/parkFacility/")
    @Headers("Accept: application/json")
    suspend fun searchParkFacilities(@Query("withEventReservationActive") withEventReservationActive: Boolean? ): Response<List<group.flowbird.mpp.model.pojo.map.ParkFacility>>

    /**
     * The template builds the same constant header line that the other methods build with
     * concatenation.
     */
    @GET("tm/$trademark/versions/android/")
    @Headers("Accept: application/json", "$AUTHORIZATION_HEADER_FIRST_PART: $DEFAULT_CREDENTIALS_ENCODED")
    suspend fun getVersion(): Response<AppVersions>

    /**
     * A null discountCode is omitted, so only the language query is sent.
     */
    @GET("tm/$trademark/billing/rateplan/v1/")
    @Headers("Accept: application/json")
    suspend fun getRatePlans(@Query("language") language: String,
                          @Query("discountCode") discountCode: String?): Response<RatePlanModel>

    /**
     * Creates a subscription from the request body.
     */
    @POST("tm/$trademark/billing/subscription/v1/")
    @Headers("Accept: application/json")
    suspend fun subscriptionRatePlan(
        @Body request: SubscriptionRatePlanRequest): Response<SubscriptionRatePlanResponse>

    /**
     * Sends the cart order as a JSON body, with action as a query.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/")
    suspend fun createOrderCart(
        @Body body: OrderCartCreateBody,
        @Query("action") action: String
    ): Response<OrderConfirmationJson>

    /**
     * action defaults to create, and a null force is dropped from the query.
     */
    @POST("tm/$trademark/order/v1/")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun createParkbeeOrder(@Body body: ParkbeeOrderCreate,
                                   @Query("force") force: String?,
                                   @Query("action") action: String = "create"): Response<OrderConfirmationJson>

    /**
     * Posts the product order to the cart at cartId and returns the updated Cart; action decides
     * what the server does with the articles.
     */
    @POST("tm/$trademark/customer/v2/{customerId}/cart/v1/{cartId}/")
    @Headers("Accept: application/json")
    suspend fun updateCartArticles(
            @Path("customerId") customerId: String,
            @Path("cartId") cartId: String,
            @Body body: ProductOrderModel,
            @Query("action") action: String

    ): Response<Cart>

    /**
     * The quantity goes in as an Int form field, and the action is fixed in the URL.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/{customerId}/?action=removeOngoingParkingSessionLimit")
    @Headers("Accept: application/json")
    suspend fun decreaseParkingEligibility(@Path("customerId") customerId: String, @Field("quantity") decreaseBy: Int): Response<EligibilityLimitResp>

    /**
     * The caller supplies the full target URL, and Retrofit appends the action query to it.
     */
    @POST
    @Headers("Content-Type: application/json",
             "Accept: application/json")
    suspend fun topUpOrderCreate(@Url url: String,
                         @Query("action") action: String,
                         @Body data: CreateOrderTopUpReqModel): Response<OrderConfirmationJson>

    /**
     * ThreeDSecure reaches the converter factories when they are chosen. The account uid and
     * amount go in the query and the card and browser details in the form, where null values are
     * dropped. The reply is typed Any, so callers must check its runtime type.
     */
    @ThreeDSecure
    @FormUrlEncoded
    @POST
    @Headers("Accept: application/json")
    suspend fun topUpOrderConfirm(
            @Url url: String,
            @Query("paymentAccountUid") paymentAccountUid: String?,
            @Query("topUpAmount") topUpAmount: String?,
            @Field("maskedPANNumber") maskedPANNumber: String?,
            @Field("paymentCardType") cardType: String?,
            @Field("paymentToken") token: String?,
            @Field("psp") pspId: String?,
            @Field("acceptUrl") acceptUrl: String,
            @Field("declineUrl") declineUrl: String,
            @Field("exceptionUrl") exceptionUrl: String,
            // Browser details sent along with the payment
            @Field("browserAcceptHeader") browserAcceptHeader: String?,
            @Field("browserColorDepth") browserColorDepth: Int?,
            @Field("browserJavaEnabled") browserJavaEnabled: String?,
            @Field("browserJavascriptEnabled") browserJavascriptEnabled: String?,
            @Field("browserLanguage") browserLanguage: String?,
            @Field("browserScreenHeight") browserScreenHeight: Int?,
            @Field("browserScreenWidth") browserScreenWidth: Int?,
            @Field("browserTimeZoneOffset") browserTimeZoneOffset: Int?,
            @Field("browserUserAgent") browserUserAgent: String?,
            @Field("browserAuthenticationWindow") browserAuthenticationWindow: String?
    ): Response<Any>

    /**
     * Sends the same query and browser fields as topUpOrderConfirm minus the card fields, and
     * parses the reply as ThirdPartyTokenResponse.
     */
    @FormUrlEncoded
    @POST
    @Headers("Accept: application/json")
    suspend fun topUpOrderConfirmThirdParty(
            @Url url: String,
            @Query("paymentAccountUid") paymentAccountUid: String?,
            @Query("topUpAmount") topUpAmount: String?,
            @Field("psp") pspId: String?,
            @Field("acceptUrl") acceptUrl: String,
            @Field("declineUrl") declineUrl: String,
            @Field("exceptionUrl") exceptionUrl: String,
            // Browser details sent along with the payment
            @Field("browserAcceptHeader") browserAcceptHeader: String?,
            @Field("browserColorDepth") browserColorDepth: Int?,
            @Field("browserJavaEnabled") browserJavaEnabled: String?,
            @Field("browserJavascriptEnabled") browserJavascriptEnabled: String?,
            @Field("browserLanguage") browserLanguage: String?,
            @Field("browserScreenHeight") browserScreenHeight: Int?,
            @Field("browserScreenWidth") browserScreenWidth: Int?,
            @Field("browserTimeZoneOffset") browserTimeZoneOffset: Int?,
            @Field("browserUserAgent") browserUserAgent: String?,
            @Field("browserAuthenticationWindow") browserAuthenticationWindow: String?
    ): Response<ThirdPartyTokenResponse>

    /**
     * Creates an EV order from the JSON body; a null force is omitted.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/")
    suspend fun evOrderCreate(@Query("action") action: String,
                              @Query("force") force: String?,
                              @Body evOrder: EvOrderDataRequest): Response<OrderConfirmationJson>

    /**
     * action=stop is fixed in the v1 URL, and the EV order body is sent with it.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v1/{order_id}/?action=stop")
    suspend fun evStopOrder(@Path("order_id") orderId: String,
                              @Body evOrder: EvOrderDataRequest): Response<OrderConfirmationJson>

    /**
     * Posts an OrderConfirmRequest body to the v2 confirm path, the same request as orderConfirm.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun evConfirmOrder(@Path("order_id") orderId: String,
                       @Body body: OrderConfirmRequest): Response<OrderConfirmationJson>

    /**
     * Action and modification text go in the query. The XmlParser annotation and the XML Accept
     * header shape how the reply is parsed.
     */
    @XmlParser
    @POST("tm/$trademark/order/v1/{order_id}/")
    @Headers("Accept: application/xml")
    suspend fun updateAutoRenew(
        @Path("order_id") orderId: String,
        @Query("action") action: String,
        @Query("order") orderModification: String
    ): Response<AutoRenewUpdateOrder>

    /**
     * The Content-Type header names form encoding, but every parameter is sent through the query
     * map, and the request declares no body.
     */
    @POST
    @Headers("Accept: application/json", "Content-Type: application/x-www-form-urlencoded")
    suspend fun requestSimplePayTransaction(
        @Url url: String,
        @QueryMap params: Map<String, String>): Response<SimplePayTransaction>

    /**
     * The path is relative to the base URL, with no tm/$trademark prefix. A null entityId is
     * omitted.
     */
    @GET("{checkoutId}/registration")
    @Headers("Accept: application/json")
    suspend fun requestSimplePayTransactionStatus(
        @Path("checkoutId") checkoutId: String?,
        @Query("entityId") entityId: String?): Response<SimplePayTransaction>

    /**
     * Reads the last transaction status of the order.
     */
    @GET("tm/$trademark/order/v1/{order_id}/lastTransactionStatus/")
    @Headers("Accept: application/json")
    suspend fun getTransactionStatus(@Path("order_id") orderId: String): Response<TransactionStatus>

    /**
     * Calls the same createWithValidation endpoint as createPaymentWithValidation but parses the
     * reply as an IBanRedirect.
     */
    @Headers("Accept: application/json")
    @POST("tm/$trademark/paymentAccount/v1/createWithValidation/")
    suspend fun performIBAN(@Body verifyBody: PaymentMethodModel): Response<IBanRedirect>

    /**
     * The card data is read from a URL that the caller supplies in full.
     */
    @GET
    @Headers("Accept: application/json")
    suspend fun getPayExCardData(@Url url: String): Response<PayExPaidRespModel>

    /**
     * The leading slash resolves from the host root, and action=updateTransaction is fixed in the
     * URL. The raw body must be read or closed by the caller.
     */
    @POST("/payment/?action=updateTransaction")
    @Headers(
        "Accept: application/json"
    )
    suspend fun verifyThirdPartyPaymentOrder(
        @Query("psp") psp: String,
        @Body verifyBody: VerifyThirdPartyPaymentData
    ): Response<ResponseBody>

    /**
     * isApp defaults to true and is sent as the text true.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    @Headers("Accept: application/json")
    suspend fun vippsOrderConfirm(
        @Path("order_id") orderId: String,
        @Field("psp") psp: String,
        @Field("fallbackUrl") fallbackUrl: String,
        @Field("isApp") isApp: Boolean = true
    ): Response<VippsResponse>

    /**
     * Returns a Call, so the caller must execute or enqueue it.
     */
    @GET("tm/$trademark/order/v1/{order_id}/passbook/")
    @Headers("Accept: application/json")
    fun getGPassData(@Path("order_id") orderId: String): Call<GPassData>

    /**
     * getNote, deleteNote and createOrUpdateNote all return Calls on the order's note path.
     */
    @GET("tm/$trademark/order/v1/{orderId}/note/")
    @Headers("Accept: application/json")
    fun getNote(@Path("orderId") orderId: String): Call<Note>

    /**
     * Deletes the order's note; only the status code counts.
     */
    @DELETE("tm/$trademark/order/v1/{orderId}/note/")
    @Headers("Accept: application/json")
    fun deleteNote(@Path("orderId") orderId: String): Call<Void>

    /**
     * PUT replaces the note with the body and returns the stored note.
     */
    @PUT("tm/$trademark/order/v1/{orderId}/note/")
    @Headers("Accept: application/json")
    fun createOrUpdateNote(@Path("orderId") orderId: String, @Body body: Note): Call<Note>

    // Note Category preset
    @PUT("tm/$trademark/order/v1/{orderId}/note/")
    @Headers("Accept: application/json")
    suspend fun putNoteCategory(@Path("orderId") orderId: String,
                                @Body body: Note,
                                @Query("class") cls: String = "purpose"): Note

    /**
     * This overload takes a ready-made URL. The other takes a bounding box and a time.
     */
    @GET
    @Headers("Accept: application/json")
    suspend fun getLines(@Url url: String): Response<LinesResult>

    /**
     * Sends the bounding box as four coordinate queries together with time and the fast flag.
     */
    @GET("prediction/lines")
    @Headers("Accept: application/json")
    suspend fun getLines(
        @Query("maxLat") maxLat: Double,
        @Query("maxLon") maxLon: Double,
        @Query("minLat") minLat: Double,
        @Query("minLon") minLon: Double,
        @Query("time") time: Long,
        @Query("fast") fast: Boolean
    ): Response<LinesResult>

    /**
     * The map entries and parkFacilityIds are all sent as query parameters, from the root-resolved
     * path.
     */
    @GET("/tm/$trademark/occupancy/zone/")
    @Headers("Accept: application/json")
    suspend fun getZoneOccupancy(
        @QueryMap params: Map<String, String>,
        @Query("parkFacilityIds") parkFacilityId: String,
    ): Response<ArrayList<ZoneOccupancy>>

    /**
     * country is always sent, while postCode and streetNumber are omitted when null.
     */
    @GET("tm/$trademark/customer/v2/*/address/")
    @Headers("Accept: application/json")
    suspend fun getPostCode(
        @Query("country") country: String,
        @Query("postCode") zipCode: String?,
        @Query("streetNumber") streetNumber: String?
    ): Response<PostCodeResponse>

    /**
     * Searches billing accounts by customerId.
     */
    @Headers("Accept: application/json")
    @GET("tm/$trademark/search/billing/account/")
    suspend fun getBillingAccount(@Query("customerId") customerId: String): Response<List<BillingAccount>>

    /**
     * Constants used inside annotations must be compile-time constants, which is why every value
     * here is const val.
     */
    companion object {
        // Interpolated into almost every path at compile time, so changing it retargets every
        // tm-prefixed endpoint at once.
        const val trademark = "whooshstore.com"
        // REQUEST_JSON, RESPONSE_JSON and RESPONSE_XML are whole header lines in the form @Headers
        // expects, and they match the literals written out above.
        const val REQUEST_JSON = "Content-Type: application/json"
        const val RESPONSE_JSON = "Accept: application/json"
        const val RESPONSE_XML = "Accept: application/xml"
        // Header names for values passed as dynamic @Header arguments, such as the country and the
        // old and new passwords.
        const val HEADER_COUNTRY = "X-MPP-Country"
        const val HEADER_JWT_NEW_PASSWORD = "X-MPP-New-Password"
        const val HEADER_JWT_OLD_PASSWORD = "X-MPP-Old-Password"
        // Inserted as is after the Authorization header name in every fixed-credential @Headers
        // entry above.
        const val DEFAULT_CREDENTIALS_ENCODED = "YW0zar8tTPhfGCDjUF1x"

        // Used both as the header name in those fixed entries and as the dynamic header name in
        // login.
        const val AUTHORIZATION_HEADER_FIRST_PART = "Authorization"
    }
}
