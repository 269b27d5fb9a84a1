/*
 * Third-party parameters error, defaulting to the third-party params string.
 */
package group.flowbird.transit.error

class ThirdPartyParamsError(message: String? = null) : ErrorType(message)
