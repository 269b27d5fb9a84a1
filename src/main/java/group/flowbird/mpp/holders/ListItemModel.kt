/*
 * Base for list rows showing an icon and text, compared for content by their ids only.
 */
package group.flowbird.mpp.holders

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

interface ListItemModel : AbstractRecyclerViewFragment.RecyclerItemEntity {
    val iconId: Int
    val textId: Int
    val iconColor: Int

    /**
     * iconColor is not compared.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean {
        val holder = newItem as ListItemModel
        return iconId == holder.iconId && textId == holder.textId
    }
}
