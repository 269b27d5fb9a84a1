/*
 * Wraps a Boolean result callback so it can be passed as its own function object.
 */
package lordeno

class BooleanDelegate(private val delegate: (Boolean) -> Unit) : (Boolean) -> Unit {

    override fun invoke(isSuccess: Boolean) = delegate(isSuccess)

}
