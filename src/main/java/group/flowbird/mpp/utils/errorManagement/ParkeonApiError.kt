/*
 * Turns a failed API response, a thrown exception or a Swish transaction status into one error
 * value carrying a code, a readable message and string resource ids. Each constructor yields a raw
 * message and an HTTP-style code, and if the cleaned message parses as a JSON object, its fields
 * override them. The code and message then select an ErrorWording entry, or else the HTTP code
 * selects a generic message. Properties are computed in declaration order, so each must stay below
 * the ones it reads.
 */
package group.flowbird.mpp.utils.errorManagement

import androidx.annotation.StringRes
import com.google.gson.Gson
import group.flowbird.mpp.R
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

data class ParkeonApiError(
    val rawMessage: String,
    val responseErrorCode: Int,
    val specMessageId: Int? = null,
) {

    constructor(transactionStatus: TransactionStatus) : this(transactionStatus.message, HttpURLConnection.HTTP_OK)
    constructor(response: Response<*>) : this(response.errorBody()?.string().orEmpty(), response.code())
    /**
     * A timeout becomes 408 and an unknown host 503, which statusMessage both map to the
     * no-connection text; other non-HTTP throwables get code 0.
     */
    constructor(throwable: Throwable = Throwable("")) : this(throwable.message.orEmpty(), when (throwable) {
            is HttpException -> throwable.code()
            is SocketTimeoutException -> HttpURLConnection.HTTP_CLIENT_TIMEOUT
            is UnknownHostException -> HttpURLConnection.HTTP_UNAVAILABLE
            else -> 0})

    // Must be initialized before the properties below that read the parsed body
    private val jsonBody: JSONObject? by lazy { parseJson(cleanMessage(rawMessage)) }

    /**
     * A missing or non-numeric "code" gives an empty or unparsable string, so the response code is
     * kept; {"code":"42"} yields 42.
     */
    val errorCode = parsedBody()?.optString("code")?.toIntOrNull() ?: responseErrorCode
    val clearMessage: String = parsedBody()?.optString("error", null) ?: cleanMessage(rawMessage)
    /**
     * With a parsed body that lacks the key this is an empty string, not null; it is null only
     * when the body did not parse.
     */
    var status: String? = parsedBody()?.optString("status")
    var category: String? = parsedBody()?.optString("category")

    private fun parsedBody() = jsonBody


    val errorWording = findWording(errorCode, clearMessage)
    @StringRes
    val messageId =
        specMessageId ?: errorWording?.messageId ?: statusMessage(errorCode)
    @StringRes
    val titleId = errorWording?.titleId ?: R.string.error_title_default


    companion object {
        private val XML_TAG_ERROR_REGEX = Regex("<\\/?error>")
        const val DEFAULT_ERROR_MESSAGE_ID = R.string.error_default
        const val DEFAULT_ERROR_TITLE_ID = R.string.error_title_default

        val defaultError = ParkeonApiError("", 0, DEFAULT_ERROR_MESSAGE_ID)

        /**
         * For example " <error>Bad plate</error>" becomes "Bad plate".
         */
        fun cleanMessage(message: String): String =
            message
                .replace(XML_TAG_ERROR_REGEX, "")
                .trim()
    }


    private fun findWording(
        code: Int,
        message: String,
    ): ErrorWording? = ErrorWording.values().find {
        // Partial entries match case-sensitively anywhere in the message, while the others need
        // the whole message, ignoring case.
        val messageCheck = if (it.partial) message.contains(it.message)
        else message.equals(it.message, ignoreCase = true)

        messageCheck && it.code == code
    }

    inline fun <reified T> formatErrorResponse(): T {
        val gson = Gson()
        // Reads the uncleaned raw message, so bodies wrapped in error tags are not stripped before
        // parsing.
        return gson.fromJson(rawMessage, T::class.java)
    }

    private fun parseJson(content: String?): JSONObject? =
        try {
            // Null input and text that is not a JSON object, such as a plain message, both give
            // null.
            content?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }

    private fun statusMessage(statusCode: Int) =
        when (statusCode) {
            HttpURLConnection.HTTP_CLIENT_TIMEOUT,
            HttpURLConnection.HTTP_UNAVAILABLE,
            -> R.string.no_connection_error

            HttpURLConnection.HTTP_UNAUTHORIZED -> R.string.pick_parking_operation_ended

            HttpURLConnection.HTTP_FORBIDDEN -> R.string.error_http_403_forbidden

            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> R.string.error_http_406_not_accepted

            else -> DEFAULT_ERROR_MESSAGE_ID
        }
}
