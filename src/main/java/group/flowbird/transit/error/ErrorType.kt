/*
 * Sealed root holding an optional message, which keeps getError's when exhaustive.
 */
package group.flowbird.transit.error

sealed class ErrorType(val message: String? = null)
