/*
 * Stamps each outgoing request with the app and core version headers; header() replaces any values
 * already present under those names.
 */
package group.flowbird.mpp.rest.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class VersionInterceptor : Interceptor {

    companion object {
        const val Version = "2.22"
        const val VersionCore = "2.21"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
                chain.request().newBuilder()
                        .header("X-MPP-Version", Version)
                        .header("X-Mpp-Core-Version", VersionCore)
                        .build())
    }
}
