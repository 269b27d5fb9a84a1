/*
 * Turns failed REST calls and network throwables into Android string resource ids for user-facing
 * error messages. A failed Response is reduced to its error body text and status code and wrapped
 * in a ParkeonApiError, whose messageId is the default answer. A caller-supplied map keyed by the
 * error's clearMessage can override that default. Separate helpers map bare status codes and
 * throwables to generic timeout, unauthorised or server-error messages.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response

object UserErrorProvider {

    @JvmStatic
    fun getUserErrorMessageResID(unSuccessResponse: Response<*>, userErrorMessages: Map<String, Int>? = null): Int {
        // A missing error body becomes an empty string, so ParkeonApiError always receives a
        // non-null message.
        val responseErrorBody = unSuccessResponse.errorBody()?.string().orEmpty()
        val messageCode = unSuccessResponse.code()
        return getUserErrorMessageResID(responseErrorBody, messageCode, userErrorMessages)
    }

    /**
     * 401 gives the unauthorised message, 406 or 408 gives the timeout message, and any other
     * code, such as 500, gives the technical server error.
     */
    fun getApiErrorMessageResID(statusCode: Int): Int {
        return when {
            isUnauthorized(statusCode) -> R.string.core_rest_error_unauthorised_access
            isNotAcceptableOrTimeout(statusCode) -> R.string.core_common_error_location_timeout
            else -> R.string.core_common_error_technical_server_error
        }
    }

    fun getUserErrorMessageResID(errorBodyMessage: String, code: Int, userErrorMessages: Map<String, Int>? = null): Int {
        val parkeonApiError = ParkeonApiError(errorBodyMessage, code)
        // A null or empty override map skips the lookups and uses the error's own messageId.
        return if (userErrorMessages == null || userErrorMessages.isEmpty()) {
            parkeonApiError.messageId
        } else {
            getUserErrorMessageResID(parkeonApiError, userErrorMessages)
        }
    }

    /**
     * The lookup order is the caller's map, then the shared PARTIALLY_COMPARABLE_ERRORS table,
     * then messageId, so a clearMessage found in neither map falls back to messageId.
     */
    fun getUserErrorMessageResID(error: ParkeonApiError, userErrorMessages: Map<String, Int>): Int =
        userErrorMessages[error.clearMessage]
            ?: Constants.PARTIALLY_COMPARABLE_ERRORS[error.clearMessage]
            ?: error.messageId

    // 406 Not Acceptable or 408 Request Timeout
    private fun isNotAcceptableOrTimeout(statusCode: Int): Boolean =
        statusCode == HttpURLConnection.HTTP_NOT_ACCEPTABLE || statusCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT

    // 401 Unauthorized
    private fun isUnauthorized(statusCode: Int): Boolean =
        statusCode == HttpURLConnection.HTTP_UNAUTHORIZED

    fun getErrorWording(unSuccessResponse: Response<*>): ErrorWording? =
        ParkeonApiError(unSuccessResponse).errorWording

    /**
     * Timeouts and failed host lookups share the timeout message, while null or any other
     * throwable gives the technical server error.
     */
    fun getFailResponseErrorMessageResId(throwable: Throwable?): Int =
        if (throwable is SocketTimeoutException || throwable is UnknownHostException) {
            R.string.core_common_error_location_timeout
        } else {
            R.string.core_common_error_technical_server_error
        }

    /**
     * Returns null when the response has no error body, and reading the body can throw
     * IOException.
     */
    @Throws(IOException::class)
    fun getResponseErrorBodyMessage(unSuccessResponse: Response<*>): String? =
        unSuccessResponse.errorBody()?.string()
}
