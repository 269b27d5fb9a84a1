/*
 * Signs each outgoing OkHttp request with a bearer token chosen in intercept. Requests carrying
 * the default app credentials get an app token from a client_credentials grant. Other requests get
 * the constructor's alternative authorization, or else the stored user token, which is refreshed
 * through RefreshTokenComponent when expired. Tokens live in the injected CredentialsKeeper,
 * filled by field injection at construction. Two fair locks shared by all instances serialize
 * app-token fetches and user-token refreshes. Non-app requests also get a social access-token
 * header, and a 403 reply is handed back to the caller as the response.
 */
package group.flowbird.mpp.rest.interceptor

import android.content.Context

import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.rest.RestApi
import group.flowbird.mpp.rest.UserBlockedException
import group.flowbird.mpp.rest.token.RefreshTokenComponent
import group.flowbird.mpp.rest.token.RefreshTokenWithInterceptor

import java.net.HttpURLConnection
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

import kotlin.concurrent.withLock

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

class AuthInterceptor(private val baseUrl: String,
                      private val context: Context,
                      private val alternativeAuthorization: String?) : Interceptor {

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    init {
        // If the root component is null nothing is injected; reading credentialsKeeper then throws
        // inside intercept's try, so requests go out unchanged.
        ApplicationParkeon.getRootComponent()?.inject(this)
    }

    companion object {
        /**
         * These fair locks live in the companion, so every instance shares them and waiting
         * threads get the lock in arrival order.
         */
        private val refreshLock = ReentrantLock(true)
        private val appTokenLock = ReentrantLock(true)

        private fun toBearerHeader(bearerValue: String?): String? {
            bearerValue ?: return null
            return "Bearer $bearerValue"
        }
    }

    private fun addSocialAuthHeader(requestBuilder: Request.Builder) {
        // Uses the Facebook token if one is stored, else the Google one, but the header name
        // follows socialAuthType; with no token or another type no header is added.
        val tokenData = credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.FACEBOOK) ?: credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.GOOGLE)
        tokenData ?: return
        when (credentialsKeeper.socialAuthType) {
            CredentialsKeeper.SocialAuthType.FACEBOOK -> requestBuilder.header("X-MPP-Facebook-AccessToken", tokenData)
            CredentialsKeeper.SocialAuthType.GOOGLE -> requestBuilder.header("X-MPP-Google-AccessToken", tokenData)
            else -> Unit
        }
    }

    /**
     * Get application token from the server
     * In case of old token, request new token and returns new token
     */
    private fun getAppBearerToken(chain: Interceptor.Chain): String? {
        var bearerToken = credentialsKeeper.getJwtAppToken()
        if (bearerToken == null || isTokenExpired(bearerToken)) {
            fetchAppToken(chain)
        }
        // fetchAppToken stores rather than returns the token, so it is read again here; if the
        // fetch failed this yields the old value or null, and null produces no header.
        bearerToken = credentialsKeeper.getJwtAppToken()
        return toBearerHeader(bearerToken)
    }

    /**
     * Reads the body once and closes the response; optString yields an empty string for a missing
     * key, so nulls appear only when there is no body.
     */
    private fun parseTokenResponse(response: Response): Pair<String?, String?> {
        var deserializedResult = Pair<String?, String?>(null, null)
        response.use {
            it.body?.string()?.let {
                val jObj = JSONObject(it)
                deserializedResult = Pair<String?, String?>(
                        jObj.optString("access_token"), jObj.optString("refresh_token"))
            }
        }
        return deserializedResult
    }

    private fun isTokenExpired(userAuthorization: String): Boolean {
        // Drops everything up to the first space, so "Bearer abc" becomes "abc", while a value
        // without a space is decoded whole. A value that does not decode as a JWT counts as not
        // expired and is sent unchanged.
        try {
            // 100 seconds of leeway
            return JWT(userAuthorization.substringAfter(" ")).isExpired(100L)
        } catch (e: DecodeException) {
        }
        return false
    }

    /**
     * Runs the refresh through the current chain, so token requests pass the remaining
     * interceptors; returns the new header value or null.
     */
    private fun refreshUserToken(chain: Interceptor.Chain): String? {
        val refreshToken = RefreshTokenComponent(
                baseUrl,
                context,
                credentialsKeeper,
                RefreshTokenWithInterceptor(chain))
        return refreshToken.refreshAccessToken()
    }

    /**
     * should be doubly-checked because of multithreading
     */
    private fun fetchAppToken(chain: Interceptor.Chain) {
        appTokenLock.withLock { // we should be sure that we won't have several refresh threads in the same time
            // Now just checks expiration time, does not consider server response time.
            var bearerToken = credentialsKeeper.getJwtAppToken()
            // The check repeats inside the lock: a thread that waited while another fetched sees
            // the saved token and skips a second request.
            if (bearerToken == null || isTokenExpired(bearerToken)) {
                val body = FormBody.Builder()
                        .add("grant_type", "client_credentials")
                        .add("client_id", "<CLIENT_ID>")
                        .add("client_secret", "<CLIENT_SECRET>")
                        .build()
                val newRequest = chain.request().newBuilder()
                        .url("${baseUrl}tm/${RestApi.trademark}/auth/token/")
                        .post(body)
                        .build()
                val response = chain.proceed(newRequest)
                // Only 201 Created counts as success; any other reply is closed and nothing is
                // stored, leaving the caller with the old token.
                if (response.code == HttpURLConnection.HTTP_CREATED) {
                    bearerToken = parseTokenResponse(response).first
                    if (bearerToken != null) {
                        credentialsKeeper.saveJwtAppToken(bearerToken)
                    }
                } else {
                    response.close()
                }
            }
        }
    }

    /**
     * A 403 becomes a UserBlockedException carrying the response, which intercept catches and
     * returns to the caller.
     */
    private fun checkUserBlocked(response: Response, errorMessage: String): Response {
        if (response.code == HttpURLConnection.HTTP_FORBIDDEN) { // user with such ID is blocked
            throw UserBlockedException(errorMessage, response)
        }
        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            // Requests sent with the default encoded credentials count as app-level calls and get
            // the app token instead of a user token.
            val isApp = chain.request().header("Authorization") == RestApi.DEFAULT_CREDENTIALS_ENCODED
            var userAuthorization: String? = credentialsKeeper.jWTAuthStr
            val authorization = when {
                isApp -> getAppBearerToken(chain)
                alternativeAuthorization != null -> alternativeAuthorization
                userAuthorization != null -> {
                    // Now just checks expiration time, does not consider server response time.
                    if (isTokenExpired(userAuthorization)) {
                        refreshLock.withLock { // we should be sure that we won't have several refresh threads in the same time
                            // Refreshes run one at a time across all instances; a failed refresh
                            // yields null, so the request goes out without Authorization.
                            userAuthorization = refreshUserToken(chain)
                        }
                    }
                    userAuthorization
                }
                else -> null
            }
            // The old Authorization header is always removed, so when no token was found the
            // request goes out without one, default credentials included.
            val requestBuilder = chain.request().newBuilder()
            // just replace old header
            requestBuilder.removeHeader("Authorization")
            authorization?.let {
                requestBuilder.addHeader("Authorization", it)
            }
            if (!isApp) {
                addSocialAuthHeader(requestBuilder)
            }
            checkUserBlocked(chain.proceed(requestBuilder.build()), "can't proceed request")
        } catch (e: Exception) {
            // A blocked user's response is returned as is; any other exception resends the
            // original, unmodified request once.
            when (e) {
                is UserBlockedException -> e.response
                else -> chain.proceed(chain.request())
            }
        }
    }
}
