/*
 * Invalid-login error; shares the tariff-list error string with LogInErrorType.
 */
package group.flowbird.transit.error

class InvalidLoginErrorType(message: String? = null) : ErrorType(message)
