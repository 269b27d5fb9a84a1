/*
 * Sends token requests as standalone synchronous calls on the given OkHttpClient, wrapped by
 * Firebase Performance monitoring, starting each from an empty request builder.
 */
package group.flowbird.mpp.rest.token

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class RefreshTokenWithOkHttpClient(val okHttpClient: OkHttpClient) : RefreshTokenFlow {
    override fun invokeRequest(request: Request): Response {
        return FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
    }

    override fun prepareRequest() = Request.Builder()
}
