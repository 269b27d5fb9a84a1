/*
 * Adapts the TicketingConnection interface onto a LordenoProxy by turning Retrofit callbacks into
 * success and error lambdas or TicketingResponse values. Most operations pass the proxy a callback
 * from createStringCallback or createTicketingResponseOrRetry, plus a tryAgain lambda that repeats
 * the same proxy call. On HTTP 401 those callbacks re-run retrieveAuthToken with the credentials
 * it cached in userAuth, mediaId and optionalHeaders, and then invoke tryAgain. The repeated call
 * gets a callback without tryAgain, so a second 401 ends as an error instead of looping. A 401 can
 * only be recovered after retrieveAuthToken has run at least once. A few methods call the proxy
 * synchronously and report its return value directly.
 */
package group.flowbird.transit.ticketingsdk

import com.google.gson.Gson
import com.google.gson.JsonParser

import lordeno.connection.TicketingConnection
import lordeno.data.response.OnNetworkError
import lordeno.data.response.OnResponse
import lordeno.data.response.OnUnknownError
import lordeno.data.response.TicketingResponse
import lordeno.request.headers.OptionalHeaders
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import lordeno.response.auth.UserAuthAuthorizationHeaderValue
import lordeno.response.auth.UserAuthLoginAndPassword
import lordeno.response.auth.UserAuthLoginAndPasswordBase64
import lordeno.response.auth.UserAuthSocialNetworks

import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.lordeno.sdk.bean.Result
import group.flowbird.lordeno.sdk.headers.auth.BasicRequestHeaders
import group.flowbird.lordeno.sdk.headers.auth.SocialNetworkTokenRequestHeaders
import group.flowbird.easytick.sdk.headers.optional.OptHeaders

import java.io.File

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.ContextOptionalParams

@Suppress("SpellCheckingInspection", "Deprecation")
class TicketingConnectionImpl(private val proxy: LordenoProxy) : TicketingConnection {

    /**
     * Turns each map value into a JSON element by parsing its toString text; for example an Int 5
     * becomes the text "5" and parses to a JSON number. A null map yields null, so callers pass
     * null through when no optional params are given. A value whose text is not valid JSON makes
     * the parser throw out of the calling method before any request is made.
     */
    private fun parseJsonDataMap(jsonDataAsMap: Map<String, Any>?) = jsonDataAsMap?.let { map ->
        JsonParser().let { parser -> map.mapValues { parser.parse(it.value.toString()) } }
    }

    /**
     * Credentials from the latest retrieveAuthToken call, reused by the 401 branches of the
     * callbacks to re-authorize; null until retrieveAuthToken has run, which disables the retry.
     */
    private var userAuth: UserAuth? = null
    /**
     * Media id from the latest retrieveAuthToken call; the retry path substitutes an empty string
     * when it is null.
     */
    private var mediaId: String? = null
    /**
     * Extra headers from the latest retrieveAuthToken call, passed again unchanged on
     * re-authorization.
     */
    private var optionalHeaders: OptionalHeaders? = null

    override fun checkIfMediaExists(
        mediaId: String,
        success: (exists: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Uses the void callback, so there is no 401 retry here and the Boolean is true only for
        // an exact 200; any other status, including other 2xx codes, reports false rather than an
        // error.
        proxy.checkIfMediaExists(
            mediaId,
            createVoidCallback(success, error)
        )
    }

    override fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (basket: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The outer callback retries once after re-authorization using a fresh callback that has
        // no tryAgain. The proxy takes operatorId before customerId, the reverse of this method's
        // parameter order.
        val createBasketCallback = createStringCallback(success, error) {
            proxy.createBasket(mediaId, operatorId, customerId, createStringCallback(success, error))
        }

        return proxy.createBasket(
            mediaId,
            operatorId,
            customerId,
            createBasketCallback
        )
    }

    override fun distributeBasket(
        basket: String,
        optionalParams: ContextOptionalParams?,
        operatorId: String?,
        success: (distributedBasket: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The optional params are parsed once for the first call and again inside the retry
        // lambda, so each request gets its own freshly built map.
        proxy.distributeBasket(
            basket,
            parseJsonDataMap(optionalParams?.jsonDataAsMap),
            createStringCallback(success, error) {
                proxy.distributeBasket(
                    basket,
                    parseJsonDataMap(optionalParams?.jsonDataAsMap),
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun fetchAllDataBlocks(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (dataBlocks: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.fetchAllDataBlocks(
            mediaId,
            operatorId,
            customerId,
            createStringCallback(success, error) {
                proxy.fetchAllDataBlocks(mediaId, operatorId, customerId, createStringCallback(success, error))
            }
        )
    }

    override fun fetchDataBlock(
        id: String,
        dataBlockOperatorId: String?,
        success: (dataBlock: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Synchronous lookup: the proxy returns the block directly instead of through a callback,
        // so success or error runs on the calling thread before this method returns.
        val dataBlock = proxy.fetchDataBlock(
            id,
            dataBlockOperatorId
        )
        if (dataBlock != null)
            // The block is serialized to JSON with Gson, wrapped in the response-model DataBlock
            // and passed on as that model's jsonDataAsString.
            success(lordeno.response.model.datablock.DataBlock(Gson().toJson(dataBlock)).jsonDataAsString)
        else
            error(ErrorMsg.UnknownError("dataBlock is null"))
    }

    override fun getActionsHistory(
        getActionsHistoryJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getActionsHistory(
            getActionsHistoryJson,
            createStringCallback(success, error) {
                proxy.getActionsHistory(
                    getActionsHistoryJson,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun getManifest(
        deviceType: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getManifest(
            createStringCallback(success, error) {
                proxy.getManifest(
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun getMedia(
        mediaId: String,
        success: (media: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getMedia(
            mediaId,
            createStringCallback(success, error) {
                proxy.getMedia(mediaId, createStringCallback(success, error))
            }
        )
    }

    override fun getPSPInformation(
        parkFacilityId: String,
        success: (pspList: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPSPInformation(
            parkFacilityId,
            createStringCallback(success, error) {
                proxy.getPSPInformation(parkFacilityId, createStringCallback(success, error))
            }
        )
    }

    override fun getPrice(
        operatorId: String?,
        proposal: String,
        success: (price: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPrice(
            proposal,
            createStringCallback(success, error) {
                proxy.getPrice(proposal, createStringCallback(success, error))
            }
        )
    }

    override fun getProposals(
        basket: String,
        operatorId: String?,
        success: (proposals: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getProposals(
            basket,
            createStringCallback(success, error) {
                proxy.getProposals(basket, createStringCallback(success, error))
            }
        )
    }

    override fun getServices(
        basket: String,
        operatorId: String?,
        success: (basketProducts: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getServices(
            basket,
            createStringCallback(success, error) {
                proxy.getServices(basket, createStringCallback(success, error))
            }
        )
    }

    override fun getServicesByLocation(
        basket: String,
        operatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (locations: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getServicesByLocation(
            basket,
            parseJsonDataMap(optionalParams?.jsonDataAsMap),
            createStringCallback(success, error) {
                proxy.getServicesByLocation(
                    basket,
                    parseJsonDataMap(optionalParams?.jsonDataAsMap),
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun issueMedia(
        mediaIdentifier: String,
        operatorId: String?,
        success: (media: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.issueMedia(
            mediaIdentifier,
            createStringCallback(success, error) {
                proxy.issueMedia(mediaIdentifier, createStringCallback(success, error))
            }
        )
    }

    override fun loginToThirdPartyService(
        loginJsonObjectAsString: String,
        success: (tokenIsNotNull: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Maps the response body to the Boolean the caller expects: "" gives false and any
        // non-empty token gives true. createStringCallback only calls success with a non-null
        // body, so the null check never decides the result here.
        val successString = { token: String? -> (token != null && token.isNotEmpty()) }

        // Same first-call-then-retry shape as the other string operations, but both callbacks
        // convert the token text to a Boolean before calling success.
        proxy.login(
            loginJsonObjectAsString,
            createStringCallback({ success(successString(it)) }, error) {
                proxy.login(
                    loginJsonObjectAsString,
                    createStringCallback({ success(successString(it)) }, error)
                )
            }
        )
    }

    override fun logoutFromThirdPartyService(
        logoutJson: String,
        success: (tokenJson: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.logout(
            logoutJson,
            createStringCallback(success, error) {
                proxy.logout(logoutJson, createStringCallback(success, error))
            }
        )
    }

    override fun removeAllExpiredDataBlocks(success: (removeSuccessful: Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        // Synchronous removal: success(true) only when the returned code equals the code of
        // Result.ok(). Otherwise the error text is a small JSON object built from the returned
        // code, for example code 500 gives {"result":{"code":"500"}}.
        proxy.removeAllExpiredDataBlocks().let { if (it.code == Result.ok().code) success(true) else error(ErrorMsg.UnknownError("{\"result\":{\"code\":\"${it.code}\"}}")) }
    }

    override fun removeExpiredDataBlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (dataBlockSuccessfullyRemoved: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Same synchronous check as removeAllExpiredDataBlocks, applied to a single block.
        proxy.removeExpiredDataBlock(dataBlockId, dataBlockOperatorId).let {
            if (it.code == Result.ok().code)
                success(true)
            else
                error(ErrorMsg.UnknownError("{\"result\":{\"code\":\"${it.code}\"}}"))
        }
    }

    override fun requestCode(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (unlockCodes: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.codes(
            dataBlockId,
            dataBlockOperatorId,
            parseJsonDataMap(optionalParams?.jsonDataAsMap),
            createStringCallback(success, error) {
                proxy.codes(
                    dataBlockId,
                    dataBlockOperatorId,
                    parseJsonDataMap(optionalParams?.jsonDataAsMap),
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun requestExtendTime(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (extensionState: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.requestExtensionTime(
            dataBlockId,
            dataBlockOperatorId,
            parseJsonDataMap(optionalParams?.jsonDataAsMap),
            createStringCallback(success, error) {
                proxy.requestExtensionTime(
                    dataBlockId,
                    dataBlockOperatorId,
                    parseJsonDataMap(optionalParams?.jsonDataAsMap),
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun resetBasket(
        basket: String,
        operatorId: String?,
        success: (emptyUpdatedBasket: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.resetBasket(
            basket,
            createStringCallback(success, error) {
                proxy.resetBasket(basket, createStringCallback(success, error))
            }
        )
    }

    override fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders?,
        success: (authorizationResponse: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The credentials are cached before the request is built, so even a failed authorization
        // leaves them in place for later 401 retries.
        this.userAuth = userAuth
        this.mediaId = mediaId
        this.optionalHeaders = optionalHeaders

        // Picks the login and the header builder from the concrete UserAuth subtype; each branch
        // uses userIdentifier as the login. The when has no else branch, so it compiles only
        // because these four cases cover every UserAuth subtype.
        val (login, requestHeaders) = when (userAuth) {
            is UserAuthLoginAndPassword ->
                Pair(
                    userAuth.userIdentifier,
                    BasicRequestHeaders.createFromUsernamePassword(
                        userAuth.login,
                        userAuth.password
                    )
                )
            is UserAuthLoginAndPasswordBase64 -> Pair(
                userAuth.userIdentifier,
                BasicRequestHeaders.createFromBase64Encoded(userAuth.encodedBase64)
            )
            is UserAuthAuthorizationHeaderValue -> Pair(
                userAuth.userIdentifier,
                BasicRequestHeaders.createFromAuthorizationHeaderValue(
                    userAuth.authorizationHeaderValue
                )
            )
            is UserAuthSocialNetworks -> Pair(
                userAuth.userIdentifier,
                SocialNetworkTokenRequestHeaders.createFromHeaderKeyAndValue(
                    userAuth.headerKey,
                    userAuth.headerValue
                )
            )
        }
        // Copies each key and value of the caller's headers into an OptHeaders; when no optional
        // headers were given, null is passed on to the proxy.
        val optHeaders: OptHeaders? =
            optionalHeaders?.let {
                OptHeaders().apply {
                    it.headers.forEach { (key, value) ->
                        putHeader(key, value)
                    }
                }
            }

        proxy.performAuthorization(
            mediaId,
            login,
            requestHeaders,
            optHeaders,
            object : Callback<String> {
                // A transport failure becomes NetworkConnection, carrying the throwable's message
                // or an empty string when it has none.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    t.message?.let { error(ErrorMsg.NetworkConnection(it)) } ?: error(ErrorMsg.NetworkConnection(""))
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // Any HTTP response counts as completion: success gets true for a 2xx status
                    // and false otherwise, so a rejected login reaches success(false), not error.
                    // The retry paths call tryAgain on either value.
                    success(response.isSuccessful)
                }
            }
        )
    }

    override fun unlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (uri: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.unlock(
            dataBlockId,
            dataBlockOperatorId,
            parseJsonDataMap(optionalParams?.jsonDataAsMap),
            createStringCallback(success, error) {
                proxy.unlock(
                    dataBlockId,
                    dataBlockOperatorId,
                    parseJsonDataMap(optionalParams?.jsonDataAsMap),
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun updateCustomerProfile(
        profile: String,
        success: (profileSuccessfullyUpdated: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.updateThirdPartyProfile(
            profile,
            createStringCallback(success, error) {
                proxy.updateThirdPartyProfile(
                    profile,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun validateProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (productIsValid: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.validateProduct(
            dataBlockId,
            dataBlockOperatorId,
            createStringCallback(success, error) {
                proxy.validateProduct(
                    dataBlockId,
                    dataBlockOperatorId,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun getProposals(
        basket: String,
        proposalType: String,
        proposalThirdPartyAdapterId: String,
        proposalOperatorId: String,
        operatorId: String?,
        success: (proposals: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Overload taking proposal details; the lambdas around success and error forward to them
        // unchanged, so the behaviour matches the shorter getProposals apart from the extra
        // arguments.
        proxy.getProposals(
            basket,
            proposalType,
            proposalThirdPartyAdapterId,
            proposalOperatorId,
            createStringCallback({ success(it) }, { error(it) }) {
                proxy.getProposals(
                    basket,
                    proposalType,
                    proposalThirdPartyAdapterId,
                    proposalOperatorId,
                    createStringCallback({ success(it) }, { error(it) })
                )
            }
        )
    }

    /**
     * Builds a callback that reports every outcome as one TicketingResponse value instead of
     * separate success and error lambdas. A non-401 response, success or not, becomes OnResponse;
     * a 404 with body text B and message "Not Found" gives OnResponse(404, B, "Not Found"). A
     * transport failure becomes OnNetworkError. A 401 triggers re-authorization and then tryAgain
     * when both a retry and cached credentials exist, and OnUnknownError otherwise.
     */
    private fun createTicketingResponseOrRetry(
        onResult: (TicketingResponse) -> Unit,
        tryAgain: ((Boolean) -> Unit)? = null
    ) = object : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            if (response.code() != UNAUTHORIZED_CODE) {
                val code = response.code()
                // On failure the error body is read with string(), which consumes that stream, so
                // it is read only in this one place.
                val successMessage = if (response.isSuccessful) response.body() else response.errorBody()?.string()
                val errorMessage = response.message()
                onResult(OnResponse(code, successMessage, errorMessage))
            } else {
                if (tryAgain != null && userAuth != null) {
                    // On re-authorization failure the auth error's message is reported as
                    // OnUnknownError; on completion the original call is repeated once.
                    retrieveAuthToken(
                        mediaId ?: "",
                        userAuth!!,
                        optionalHeaders,
                        { tryAgain(true) },
                        { errorMsg ->
                            onResult(OnUnknownError(errorMsg.message))
                        }
                    )
                    // Returning here stops control from falling through to the plain Unauthorized
                    // result below once a retry has been started.
                    return
                }
                onResult(OnUnknownError("Unauthorized"))
            }
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            onResult(OnNetworkError(t.message))
        }
    }

    /**
     * Reads the error body once and prefers a message nested in the JSON as result.message. A body
     * of {"result":{"message":"Expired"}} gives "Expired". A JSON object without that path, such
     * as {"error":"x"}, gives the whole raw text. A null body gives null.
     */
    private fun extractErrorMessage(body: okhttp3.ResponseBody?): String? {
        val errorString = body?.string() ?: return null
        // Malformed JSON is caught and treated like a non-matching body, so the raw text is
        // returned.
        val json = try { Gson().fromJson(errorString, com.google.gson.JsonObject::class.java) } catch (_: com.google.gson.JsonSyntaxException) { null }
        if (json != null) {
            val resultElement = json.get("result")
            val resultObj = if (resultElement is com.google.gson.JsonObject) resultElement else null
            if (resultObj != null) {
                val msgElement = resultObj.get("message")
                // Only a primitive message is used; an object or array under result.message falls
                // back to the raw text.
                val msg = if (msgElement != null && msgElement.isJsonPrimitive) msgElement.asString else null
                if (msg != null) return msg
            }
        }
        return errorString
    }

    /**
     * Central callback for string results. For a successful non-401 response, success is called
     * only when the body is non-null, so an empty successful response calls neither success nor
     * error. Other non-401 statuses report UnknownError with the extracted message, or an empty
     * string when the body is missing. On 401 it re-authorizes and repeats the call when a
     * tryAgain lambda and cached credentials exist, and reports Unauthorized otherwise.
     */
    private fun createStringCallback(
        success: (result: String) -> Unit,
        error: (ErrorMsg) -> Unit,
        tryAgain: ((Boolean) -> Unit)? = null
    ) = object : Callback<String> {
        override fun onResponse(call: Call<String>, response: Response<String>) {
            if (response.code() != UNAUTHORIZED_CODE) {
                if (response.isSuccessful) {
                    response.body()?.let { success(it) }
                } else {
                    val errorMessage = extractErrorMessage(response.errorBody())
                    if (errorMessage != null)
                        error(ErrorMsg.UnknownError(errorMessage))
                    else
                        error(ErrorMsg.UnknownError(""))
                }
            } else {
                // The retry path passes the re-authorization error straight to the caller's error,
                // and calls tryAgain whenever retrieveAuthToken reaches success, whatever Boolean
                // that success carries.
                if (tryAgain != null && userAuth != null) {
                    retrieveAuthToken(
                        mediaId ?: "",
                        userAuth!!,
                        optionalHeaders,
                        { tryAgain(true) },
                        { error(it) }
                    )
                } else error(ErrorMsg.Unauthorized("Unauthorized_Message"))
            }
        }

        override fun onFailure(call: Call<String>, t: Throwable) {
            // A transport failure becomes NetworkConnection, with an empty message when the
            // throwable has none.
            t.message?.let { error(ErrorMsg.NetworkConnection(it)) } ?: error(ErrorMsg.NetworkConnection(""))
        }
    }

    /**
     * Callback for calls with no body: it never reports HTTP statuses as errors and has no 401
     * handling; only a transport failure reaches error.
     */
    private fun createVoidCallback(
        operation: (result: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) = object : Callback<Void> {
        override fun onFailure(call: Call<Void>, t: Throwable) {
            t.message?.let { error(ErrorMsg.NetworkConnection(it)) } ?: error(ErrorMsg.NetworkConnection(""))
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            // Only a status equal to HTTP_OK_DEFAULT_SUCCESS_CODE counts as true; 201 or 204 give
            // false.
            operation(response.code() == HTTP_OK_DEFAULT_SUCCESS_CODE)
        }
    }

    /**
     * HTTP status codes compared against Response.code() by the callbacks above.
     */
    companion object {
        const val HTTP_OK_DEFAULT_SUCCESS_CODE = 200
        const val UNAUTHORIZED_CODE = 401
    }

    override fun addProductToBasket(
        basketAndProduct: String,
        operatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        // Reports through a single TicketingResponse, with a one-time re-authorize-and-retry on
        // 401 like the string operations.
        proxy.addProductToBasket(
            basketAndProduct,
            createTicketingResponseOrRetry(result) {
                proxy.addProductToBasket(
                    basketAndProduct,
                    createTicketingResponseOrRetry(result)
                )
            }
        )
    }

    override fun checkIfServiceIsLinkedToProfile(
        serviceOperatorId: String?,
        thirdPartyAdapterId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Synchronous: the proxy's Boolean goes straight to success and error is never called by
        // this method.
        success (
            proxy.isServiceLinked(
                serviceOperatorId,
                thirdPartyAdapterId
            )
        )
    }

    override fun fetchAbtDataBlockBy(
        mediaId: String,
        operatorId: String,
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The proxy gets mediaId, operatorId and dataBlockId; the retry repeats exactly the same
        // arguments.
        proxy.fetchAbtDataBlockBy(
            mediaId,
            operatorId,
            dataBlockId,
            createStringCallback(success, error) {
                proxy.fetchAbtDataBlockBy(
                    mediaId,
                    operatorId,
                    dataBlockId,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun fetchDataBlocksBy(
        mediaId: String,
        operatorId: String?,
        types: Array<String>,
        categories: Array<String>,
        dataBlockIds: Array<String>?,
        includeExpired: Boolean,
        customerId: String?,
        success: (dataBlocks: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // All filter arguments, including the nullable dataBlockIds array, are captured by the
        // retry lambda and passed again unchanged.
        proxy.fetchDataBlocksBy(
            mediaId,
            operatorId,
            types,
            categories,
            dataBlockIds,
            includeExpired,
            customerId,
            createStringCallback(success, error) {
                proxy.fetchDataBlocksBy(
                    mediaId,
                    operatorId,
                    types,
                    categories,
                    dataBlockIds,
                    includeExpired,
                    customerId,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun fetchDataBlocksByType(
        mediaId: String,
        operatorId: String?,
        type: String,
        dataBlockOperatorId: String?,
        success: (dataBlocks: String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.fetchDataBlocksByType(
            mediaId,
            operatorId,
            type,
            dataBlockOperatorId,
            createStringCallback(success, error) {
                proxy.fetchDataBlocksByType(
                    mediaId,
                    operatorId,
                    type,
                    dataBlockOperatorId,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun finalizeAddingThirdPartyCreditCard (
        endPoint: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.finalizeThirdPartyCreditCardAdding (
            endPoint,
            requestBody,
            createStringCallback(success, error) {
                proxy.finalizeThirdPartyCreditCardAdding (
                    endPoint,
                    requestBody,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun getCategories(
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The retry lambda repeats the same argument-free proxy call with a fresh callback that
        // has no tryAgain.
        proxy.getCategories(createStringCallback(success, error) {
            proxy.getCategories(
                createStringCallback(success, error)
            )
        }
        )
    }

    override fun getCustomerProfile(
        profile: String,
        result: (TicketingResponse) -> Unit
    ) {
        // Returns the outcome as a TicketingResponse, so non-2xx statuses other than 401 reach
        // result as OnResponse instead of an error.
        proxy.getThirdPartyProfile (
            profile,
            createTicketingResponseOrRetry(result) {
                proxy.getThirdPartyProfile (
                    profile,
                    createTicketingResponseOrRetry(result)
                )
            }
        )
    }

    override fun getPoiList(
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPoiList(
            operatorId,
            createStringCallback(success, error) {
                proxy.getPoiList(
                    operatorId,
                    createStringCallback(success, error)
                )
            }
        )
    }

    override fun getProposalInfo(
        dataBlockId: String,
        operatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        // Same TicketingResponse flow as getCustomerProfile, with dataBlockId and operatorId
        // passed both times.
        proxy.getProposalInfo (
            dataBlockId,
            operatorId,
            createTicketingResponseOrRetry(result) {
                proxy.getProposalInfo (
                    dataBlockId,
                    operatorId,
                    createTicketingResponseOrRetry(result)
                )
            }
        )
    }

    override fun getStations(
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getStations(
            createStringCallback(success, error) {
                proxy.getStations(createStringCallback(success, error))
            }
        )
    }

    override fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Synchronous: the proxy's Boolean is passed directly to success and error is never called
        // here.
        success(
            proxy.removeOldExpiredDataBlocks(
                customerId,
                maxAmountDataBlock
            )
        )
    }

    override fun removeProductFromBasket(
        productId: String,
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The proxy takes basket before productId, the reverse of this method's parameter order;
        // the retry uses the same order.
        proxy.removeProductFromBasket ( basket,
                                        productId,
                                        createStringCallback(success, error) {
                                            proxy.removeProductFromBasket (
                                                basket,
                                                productId,
                                                createStringCallback(success, error)
                                            )
                                        }
        )
    }

    override fun setLanguage(key: String) {
        // Forwarded directly with no callback, so nothing reports whether the language was
        // applied.
        proxy.setLanguage(key)
    }

    override fun uploadCustomerFile(
        userId: String,
        thirdPartyAdapterId: String,
        thirdPartyOperatorId: String,
        codeAttachment: String,
        filePath: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The File object is created once and reused by the retry, so both uploads name the same
        // path.
        val file = File(filePath)

        proxy.uploadCustomerFile (
            userId,
            thirdPartyAdapterId,
            thirdPartyOperatorId,
            codeAttachment,
            file,
            createStringCallback(success, error) {
                proxy.uploadCustomerFile (
                    userId,
                    thirdPartyAdapterId,
                    thirdPartyOperatorId,
                    codeAttachment,
                    file,
                    createStringCallback(success, error)
                )
            }
        )
    }
}
