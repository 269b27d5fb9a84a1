/*
 * Issue-media error; a non-blank message overrides the issue-media string.
 */
package group.flowbird.transit.error

class IssueMediaErrorType(message: String? = null):ErrorType(message)
