/*
 * Describes one patch step as an operation name, path and string value.
 */
package group.flowbird.mpp.model.models

data class PatchData(
    val op: String,
    val path: String, val value: String
)
