/*
 * Third-party logout error; its default text is the translated logout string.
 */
package group.flowbird.transit.error

class ThirdPartyLogoutErrorType(message: String? = null) : ErrorType(message)
