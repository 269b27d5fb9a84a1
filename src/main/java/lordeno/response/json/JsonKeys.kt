/*
 * Top-level response keys that the JSON helpers share for the payload and the status.
 */
package lordeno.response.json

internal const val DATA_KEY = "data"
internal const val RESULT_KEY = "result"
