/*
 * Relays each Boolean it receives straight to the wrapped callback.
 */
package lordeno

internal class BooleanCallbackRelay(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        callback(it)
    }
}
