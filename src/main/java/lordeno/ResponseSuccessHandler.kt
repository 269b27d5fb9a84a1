/*
 * Reports whether a response's result is a success, where a missing result counts as false.
 */
package lordeno

import lordeno.response.json.resultFromResponse

internal class ResponseSuccessHandler(private val callback: (Boolean) -> Unit) : (String) -> Unit {
    override operator fun invoke(it: String) {
        callback(it.resultFromResponse()?.isSuccess ?: false)
    }
}
