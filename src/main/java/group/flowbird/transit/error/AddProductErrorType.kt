/*
 * Add-product error; a non-blank message replaces the default translated text.
 */
package group.flowbird.transit.error

class AddProductErrorType(message: String? = null):ErrorType(message)
