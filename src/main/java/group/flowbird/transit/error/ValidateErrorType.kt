/*
 * Validate error; a non-blank message is shown as is, else the validate string.
 */
package group.flowbird.transit.error

class ValidateErrorType(message: String? = null):ErrorType(message)
