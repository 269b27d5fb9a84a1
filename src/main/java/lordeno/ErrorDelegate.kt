/*
 * Wraps an ErrorMsg callback so it can be passed as its own function object.
 */
package lordeno

import lordeno.response.ErrorMsg

class ErrorDelegate(private val delegate: (ErrorMsg) -> Unit) : (ErrorMsg) -> Unit {

    override fun invoke(error: ErrorMsg) = delegate(error)

}
