/*
 * Turns the name of a missing field into a JsonParse error that names that field, and passes it to
 * onError.
 */
package lordeno

import lordeno.response.ErrorMsg

class MissingFieldReporter(private val onError: (ErrorMsg) -> Unit)
    : (String) -> Unit {

    override fun invoke(fieldName: String) {
        onError(ErrorMsg.JsonParse("$fieldName is absent in proposal"))
    }

}
