/*
 * Pairs an optional string key with a required string data value.
 */
package group.flowbird.transit.model

data class KeyWithData(
    val key: String?,
    val data: String
)
