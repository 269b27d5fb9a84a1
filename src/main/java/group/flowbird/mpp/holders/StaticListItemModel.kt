/*
 * A list row with an optional tap action and a navigation marker.
 */
package group.flowbird.mpp.holders

data class StaticListItemModel(
    override val iconId: Int,
    override val textId: Int,
    val action: (() -> Unit)? = null,
    override val iconColor: Int,
    val isLeadToOtherScreen: Boolean = true,
) : ListItemModel
