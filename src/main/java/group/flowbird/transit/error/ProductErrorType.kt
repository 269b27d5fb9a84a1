/*
 * Single-product error, distinct from ProductsErrorType, with its own default string.
 */
package group.flowbird.transit.error

class ProductErrorType(message: String? = null):ErrorType(message)
