/*
 * Reports whether a response's result is a success; a null result is reported as false.
 */
package lordeno

import lordeno.response.json.resultFromResponse

class ResultSuccessChecker(private val onResult: (Boolean) -> Unit) : (String) -> Unit {

    override fun invoke(response: String) {
        onResult(response.resultFromResponse()?.isSuccess ?: false)
    }

}
