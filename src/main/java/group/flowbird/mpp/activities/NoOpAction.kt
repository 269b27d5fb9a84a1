/*
 * Parameterless function object whose invoke does nothing, for use wherever a no-op callback is
 * required.
 */
package group.flowbird.mpp.activities

object NoOpAction : () -> kotlin.Unit {
    override fun invoke() {}
}
