/*
 * Declares one suspending check that returns a Boolean and must be called from a coroutine.
 */
package group.flowbird.mpp.validation

interface NetworkValidator {
    suspend fun networkValidate(): Boolean
}
