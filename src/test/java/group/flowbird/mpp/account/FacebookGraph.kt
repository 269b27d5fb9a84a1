package group.flowbird.mpp.account

import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphRequestAsyncTask
import com.facebook.GraphResponse
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * Facebook's Graph API, part of its sign-in service (not rebuilt; its host names no server of this machine can take):
 * the Graph requests the SDK sends wait here, and [answer] hands each its response as the Graph server gives it, the
 * fields asked for of the account whose access token the request carries.
 */
@Implements(className = "com.facebook.GraphRequest", isInAndroidSdk = false)
class FacebookGraph {
    @RealObject
    private lateinit var request: GraphRequest

    @Implementation
    fun executeAsync(): GraphRequestAsyncTask? { sent += request; return null }

    companion object {
        private val sent = ArrayList<GraphRequest>()

        /** Facebook's accounts by access token: their Graph fields. */
        val accounts = HashMap<String, Map<String, String>>()

        /** The requests sent so far (the user's own profile, "me"), answered in order. */
        fun answer() {
            while (sent.isNotEmpty()) {
                val request = sent.removeAt(0)
                val token = request.accessToken?.token ?: request.parameters.getString("access_token")
                val account = accounts[token]
                val response = if (request.graphPath == "me" && account != null) {
                    val json = JSONObject()
                    request.parameters.getString("fields").orEmpty().split(",").forEach { f -> account[f]?.let { json.put(f, it) } }
                    GraphResponse(request, null, json.toString(), json)
                } else GraphResponse(request, null, FacebookRequestError(190, "OAuthException", "Invalid OAuth access token."))
                request.callback?.onCompleted(response)
            }
        }
    }
}
