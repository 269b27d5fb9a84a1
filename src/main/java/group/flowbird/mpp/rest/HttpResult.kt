package group.flowbird.mpp.rest

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import okhttp3.Headers

/**
 * What a REST call gave: the body of a successful response, or the error the server (or the
 * network) answered. code and headers are null when no response arrived at all. A success without
 * a body (e.g. 204) carries null as data, whatever T says.
 */
sealed class HttpResult<out T>(val code: Int?, val headers: Headers?) {

    class Success<out T>(val data: T, code: Int?, headers: Headers?) : HttpResult<T>(code, headers)

    class Error(val parkeonApiError: ParkeonApiError, code: Int?, headers: Headers?) : HttpResult<Nothing>(code, headers)
}
