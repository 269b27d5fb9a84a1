/*
 * Remove error; falls back to the remove-item string when the message is blank.
 */
package group.flowbird.transit.error

class RemoveErrorType(message: String? = null):ErrorType(message)
