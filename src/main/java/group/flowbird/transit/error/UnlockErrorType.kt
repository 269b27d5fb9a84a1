/*
 * Unlock error; without a message it maps to the unlock string.
 */
package group.flowbird.transit.error

class UnlockErrorType(message: String? = null) : ErrorType(message)
