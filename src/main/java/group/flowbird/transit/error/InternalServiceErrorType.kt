/*
 * Internal-service error; defaults to the create-basket internal-service translated string.
 */
package group.flowbird.transit.error

class InternalServiceErrorType(message: String? = null) : ErrorType(message)
