/*
 * City error; without a usable message, getError shows the shared logout string.
 */
package group.flowbird.transit.error

class CityErrorType(message: String? = null) : ErrorType(message)
