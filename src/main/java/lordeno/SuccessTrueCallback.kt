/*
 * Ignores the response string and always reports true to the callback.
 */
package lordeno

internal class SuccessTrueCallback(private val callback: (Boolean) -> Unit) : (String) -> Unit {
    override operator fun invoke(it: String) {
        callback(true)
    }
}
