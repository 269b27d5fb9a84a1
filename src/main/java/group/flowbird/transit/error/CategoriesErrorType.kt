/*
 * Categories error, shown by getError as its message or the categories string.
 */
package group.flowbird.transit.error

class CategoriesErrorType(message: String? = null):ErrorType(message)
