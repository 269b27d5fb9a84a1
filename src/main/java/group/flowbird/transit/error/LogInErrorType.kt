/*
 * Login error; without a message, getError shows the tariff-list string.
 */
package group.flowbird.transit.error

class LogInErrorType(message: String? = null) : ErrorType(message)
