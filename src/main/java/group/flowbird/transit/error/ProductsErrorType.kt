/*
 * Products-list error; its default text comes from the products string resource.
 */
package group.flowbird.transit.error

class ProductsErrorType(message: String? = null):ErrorType(message)
