/*
 * Wraps a Boolean callback and passes each value to it unchanged.
 */
package lordeno

internal class BooleanCallbackForwarder(private val callback: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        callback(it)
    }
}
