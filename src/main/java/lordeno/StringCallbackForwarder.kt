/*
 * Passes each received string unchanged to the wrapped callback.
 */
package lordeno

internal class StringCallbackForwarder(private val callback: (String) -> Unit) : (String) -> Unit {
    override operator fun invoke(it: String) {
        callback(it)
    }
}
