/*
 * Sends the callback the result's isSuccess flag, or false when resultFromResponse returns null.
 */
package lordeno

import lordeno.response.json.resultFromResponse

internal class ResponseSuccessNotifier(private val callback: (Boolean) -> Unit) : (String) -> Unit {
    override operator fun invoke(it: String) {
        callback(it.resultFromResponse()?.isSuccess ?: false)
    }
}
