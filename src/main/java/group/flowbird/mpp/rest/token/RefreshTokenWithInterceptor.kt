/*
 * Runs token requests through the current interceptor chain, building each from the intercepted
 * request so its headers carry over.
 */
package group.flowbird.mpp.rest.token

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RefreshTokenWithInterceptor(private val chain: Interceptor.Chain) : RefreshTokenFlow {
    override fun invokeRequest(request: Request): Response = chain.proceed(request)

    override fun prepareRequest(): Request.Builder = chain.request().newBuilder()
}
