package group.flowbird.mpp.rest.token

import okhttp3.Request
import okhttp3.Response

/**
 * Abstracts building and sending token requests for RefreshTokenComponent.
 */
interface RefreshTokenFlow {
    fun invokeRequest(request: Request): Response
    fun prepareRequest(): Request.Builder
}
