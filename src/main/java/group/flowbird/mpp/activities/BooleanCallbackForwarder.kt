/*
 * Forwards each Boolean it receives, through invoke or dispatch, unchanged to the wrapped
 * callback.
 */
package group.flowbird.mpp.activities

internal class BooleanCallbackForwarder(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { dispatch(value) }
    fun dispatch(value: Boolean) { callback(value) }
}
