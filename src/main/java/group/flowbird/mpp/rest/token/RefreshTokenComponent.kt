/*
 * Obtains a new user access token from the auth endpoint, first with the stored refresh token. If
 * that is rejected with 401, it tries the stored login and password, but only when the
 * remembered-password preference for that login is set. New tokens are saved in CredentialsKeeper,
 * and the result is read back as its jWTAuthStr. Requests are built and sent through the
 * RefreshTokenFlow passed in, so the same logic runs inside an interceptor or with a plain client.
 * A 403 on either request throws UserBlockedException.
 */
package group.flowbird.mpp.rest.token

import android.content.Context

import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.rest.RestApi
import group.flowbird.mpp.rest.UserBlockedException
import group.flowbird.mpp.utils.getParkeonSharedPreference
import java.net.HttpURLConnection

import okhttp3.FormBody
import okhttp3.Response

import org.json.JSONObject

class RefreshTokenComponent(private val baseUrl: String,
                            private val context: Context,
                            private val credentialsKeeper: CredentialsKeeper,
                            private val flow: RefreshTokenFlow
) {

    /**
     * Password grant; returns access and refresh tokens, both null unless the server replies 201.
     */
    private fun fetchTokensByPassword(
            login: String,
            password: String
    ): Pair<String?, String?> {
        val body = FormBody.Builder()
                .add("username", login)
                .add("password", password)
                .add("grant_type", "password")
                .add("client_id", "<CLIENT_ID>")
                .add("client_secret", "<CLIENT_SECRET>")
                .build()
        val newRequest = flow.prepareRequest()
                .url("${baseUrl}tm/${RestApi.trademark}/auth/token/")
                .post(body)
                .build()
        val response = flow.invokeRequest(newRequest)
        val checked = checkUserBlocked(response, "can't get refresh token")
        var resultTokens = Pair<String?, String?>(null, null)
        if (checked.code == HttpURLConnection.HTTP_CREATED) {
            resultTokens = parseTokens(checked)
        } else {
            checked.close()
        }
        return resultTokens
    }

    private fun parseTokens(response: Response): Pair<String?, String?> {
        // The body is read once and the response closed; absent keys become empty strings, so
        // nulls remain only when there is no body.
        var tokens: Pair<String?, String?> = null to null
        response.use {
            it.body?.string()?.let {
                val jObj = JSONObject(it)
                tokens = jObj.optString("access_token") to jObj.optString("refresh_token")
            }
        }
        return tokens
    }

    /**
     * Closes the 403 response before throwing, so the exception carries an already closed
     * response.
     */
    private fun checkUserBlocked(response: Response, errorMessage: String): Response {
        if (response.code == HttpURLConnection.HTTP_FORBIDDEN) { // user with such ID is blocked
            response.close()
            throw UserBlockedException(errorMessage, response)
        }
        return response
    }

    fun refreshAccessToken(): String? {
        var authorization: String? = null
        val body = FormBody.Builder()
                .add("grant_type", "refresh_token")
                .add("client_id", "<CLIENT_ID>")
                .add("client_secret", "<CLIENT_SECRET>")
                .add("refresh_token", credentialsKeeper.getJwtRefreshToken() ?: "")
                .build()
        val request = flow.prepareRequest()
                .url("${baseUrl}tm/${RestApi.trademark}/auth/token/")
                .post(body)
                .build()
        val response = flow.invokeRequest(request)
        val checked = checkUserBlocked(response, "can't refresh access token")
        // Any status other than 401 or 201 closes the response and returns null.
        when (checked.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> { // unauthorized request, fetch new tokens
                // refresh tokens failed, use alternative refresh flow
                checked.close()
                val login = credentialsKeeper.getLogin()
                // The fallback runs only when a non-empty remember_password entry exists for this
                // login; with a null login the key ends in the text null.
                val fingerprint = context.getParkeonSharedPreference().getString("remember_password" + login, null)
                if (fingerprint.isNullOrEmpty()) {
                    return null
                }
                val password = credentialsKeeper.getPassword()
                if (login == null || password == null) {
                    return null
                }
                val tokens = fetchTokensByPassword(
                        login,
                        password)
                // Each token is saved only if present; the returned value is read from the keeper,
                // so it reflects whatever is stored afterward.
                tokens.first?.let {
                    credentialsKeeper.saveJwtAccessToken(it)
                }
                tokens.second?.let {
                    credentialsKeeper.saveJwtRefreshToken(it)
                }
                authorization = credentialsKeeper.jWTAuthStr
            }
            HttpURLConnection.HTTP_CREATED -> { // refresh tokens succeeded, get new access token
                // Only the access token from the refresh reply is stored; authorization stays null
                // if the reply had no body.
                val tokens = parseTokens(checked)
                tokens.first?.let {
                    credentialsKeeper.saveJwtAccessToken(it)
                    authorization = credentialsKeeper.jWTAuthStr
                }
            }
            else -> checked.close()
        }
        return authorization
    }
}
