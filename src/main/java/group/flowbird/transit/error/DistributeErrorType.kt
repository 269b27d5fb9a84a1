/*
 * Distribute error; getError picks its message, else the distribute resource string.
 */
package group.flowbird.transit.error

class DistributeErrorType(message: String? = null):ErrorType(message)
