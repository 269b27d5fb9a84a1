/*
 * Adapts a Boolean callback to an error handler: every ErrorMsg reports false.
 */
package lordeno

import lordeno.response.ErrorMsg

internal class FailureFalseCallback(private val callback: (Boolean) -> Unit) :
    (ErrorMsg) -> Unit {
    override operator fun invoke(it: ErrorMsg) {
        callback(false)
    }
}
