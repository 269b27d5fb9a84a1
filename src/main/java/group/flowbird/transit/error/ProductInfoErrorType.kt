/*
 * Product-info error; a null or blank message falls back to translation.
 */
package group.flowbird.transit.error

class ProductInfoErrorType(message: String? = null):ErrorType(message)
