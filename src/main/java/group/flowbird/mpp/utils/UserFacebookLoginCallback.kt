/*
 * Receives the result of a Facebook login and turns a successful login into an access token plus
 * an email map for a FacebookProfileListener. On success it sends an asynchronous Graph "me"
 * request for id, name and email. The response goes to handleProfileResponse, which passes the
 * token and any email found to the listener. A cancel logs out. An error logs out only when it is
 * an authorization error and a current token exists, and then reports failure to the listener.
 */
package group.flowbird.mpp.utils

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class UserFacebookLoginCallback(facebookProfileListener: FacebookProfileListener) : FacebookCallback<LoginResult> {
    companion object {
        const val MAIL_KEY = "email"
    }

    private val profileListener: FacebookProfileListener = facebookProfileListener

    override fun onSuccess(loginResult: LoginResult) {
        BkLog.d("Success", "Login")
        // This callback runs only after executeAsync below completes, so the listener is notified
        // asynchronously and not within onSuccess.
        val request = GraphRequest.newMeRequest(
            loginResult.accessToken
        ) { jsonObject: JSONObject?, response: GraphResponse? ->
            handleProfileResponse(
                response,
                jsonObject,
                loginResult
            )
        }
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onCancel() {
        BkLog.d("onCancel", "Login Cancel")
        LoginManager.getInstance().logOut()
    }

    override fun onError(exception: FacebookException) {
        BkLog.d("onFacebookDataObtainFail", exception.message)
        // Only authorization errors with a live token clear the session; other errors just report
        // failure.
        if (exception is FacebookAuthorizationException) {
            val currentAccessToken = AccessToken.getCurrentAccessToken()
            if (currentAccessToken != null) {
                LoginManager.getInstance().logOut()
            }
        }
        profileListener.onFacebookDataObtainFail()
    }

    private fun handleProfileResponse(
        response: GraphResponse?,
        jsonObject: JSONObject?,
        loginResult: LoginResult
    ) {
        response?.let {
            BkLog.v("ObtainFacebookProfile ", it.toString())
        }
        val token = loginResult.accessToken.token
        // A JSONException while reading the email is reported as a failure instead of a partial
        // success.
        try {
            profileListener.onFacebookDataObtain(
                token,
                extractEmailMap(jsonObject)
            )
        } catch (ex: JSONException) {
            ex.printStackTrace()
            profileListener.onFacebookDataObtainFail()
        }
    }

    /**
     * Returns an empty map when jsonObject is null or its email is absent or JSON null, so the
     * listener can receive a token without an email.
     */
    @Throws(JSONException::class)
    private fun extractEmailMap(jsonObject: JSONObject?): Map<String, String> {
        val dataMap = HashMap<String, String>()
        jsonObject?.let {
            if (!it.isNull(MAIL_KEY)) {
                val mail = it.getString(MAIL_KEY)
                dataMap[MAIL_KEY] = mail
            }
        }
        return dataMap
    }

}
