/*
 * Manifest error; an optional message takes precedence over the manifest resource.
 */
package group.flowbird.transit.error

class ManifestErrorType(message: String? = null):ErrorType(message)
