/*
 * Regex error; its default text is the too-short prefix login string.
 */
package group.flowbird.transit.error

class RegexErrorType(message: String? = null) : ErrorType(message)
