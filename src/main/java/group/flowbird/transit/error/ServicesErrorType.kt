/*
 * Services error; the message wins, else the services string is translated.
 */
package group.flowbird.transit.error

class ServicesErrorType(message: String? = null):ErrorType(message)
