/*
 * Wraps a response's result object. isSuccess is true only when the code string equals 10000, so a
 * missing code counts as a failure.
 */
package lordeno.response.json

class Result(data: String? = null) : TicketingResponseData(data) {
    internal val code: String?
        get() = getString("code")
    internal val message: String?
        get() = getString("message")

    internal val isSuccess
        get() = code?.let { it == SUCCESS_RESULT_CODE } ?: false

    companion object {
        internal const val SUCCESS_RESULT_CODE = "10000"
    }
}
