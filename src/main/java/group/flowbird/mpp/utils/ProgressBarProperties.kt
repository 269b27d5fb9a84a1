/*
 * Holds one progress bar state, the same three values observers receive.
 */
package group.flowbird.mpp.utils

data class ProgressBarProperties(
    val isVisible: Boolean,
    val isShadowed: Boolean = false,
    val message: String?
    )
