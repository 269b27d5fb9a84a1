/*
 * Create-basket error; carries an optional message shown instead of the default text.
 */
package group.flowbird.transit.error

class CreateBasketErrorType(message: String? = null):ErrorType(message)
