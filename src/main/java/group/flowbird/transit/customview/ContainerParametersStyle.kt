/*
 * Serializable style settings for a parameter container, where each field defaults to 0 or null
 * when not given.
 */
package group.flowbird.transit.customview

import java.io.Serializable

data class ContainerParametersStyle (
    val textFieldStyle: Int = 0,
    val divider: CustomDivider.DividerStyle? = null,
    val borderDivider: ContainerTitleParameterView.BorderDividerStyle? = null,
    val photoDisplaying: Int = 0,
):Serializable
