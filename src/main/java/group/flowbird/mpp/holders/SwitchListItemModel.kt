/*
 * A list row with a switch that reports the checked state.
 */
package group.flowbird.mpp.holders

data class SwitchListItemModel(
    override val iconId: Int,
    override val textId: Int,
    override val iconColor: Int,
    val onCheckChangeAction: ((isChecked: Boolean) -> Unit)? = null,
) : ListItemModel
