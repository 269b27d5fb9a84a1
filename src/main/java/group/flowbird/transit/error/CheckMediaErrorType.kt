/*
 * Check-media error; a null or blank message falls back to translated text.
 */
package group.flowbird.transit.error

class CheckMediaErrorType(message: String? = null):ErrorType(message)
