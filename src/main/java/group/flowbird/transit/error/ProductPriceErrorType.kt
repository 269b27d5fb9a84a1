/*
 * Product-price error; getError returns its message or the price string.
 */
package group.flowbird.transit.error

class ProductPriceErrorType(message: String? = null):ErrorType(message)
