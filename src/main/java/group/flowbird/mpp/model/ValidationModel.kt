/*
 * Immutable validation settings: a mandatory flag, optional regex patterns and two optional flags.
 */
package group.flowbird.mpp.model

data class ValidationModel(
    val isMandatory: Boolean,
    val regex: List<String>?,
    val isSpecific: Boolean?,
    val isOnlyDigits: Boolean?
)
