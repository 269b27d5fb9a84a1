/*
 * Forwards each Boolean result unchanged to the callback given at construction.
 */
package lordeno

internal class BooleanResultForwarder(private val callback: (Boolean) -> Unit) :
    (Boolean) -> Unit {
    override operator fun invoke(it: Boolean) {
        callback(it)
    }
}
