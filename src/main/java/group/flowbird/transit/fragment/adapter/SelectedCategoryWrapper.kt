/*
 * Pairs a Category with a selection flag for a recycler list.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Category
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class SelectedCategoryWrapper(val category: Category, val selected: Boolean) :
    AbstractRecyclerViewFragment.RecyclerItemEntity {
    /**
     * Contents match only when the category names and the selected flags both agree, so toggling
     * selection counts as a change.
     */
    override fun <T> contentsTheSame(newItem: T) =
        category.getName() == (newItem as SelectedCategoryWrapper).category.getName()
                && selected == (newItem as SelectedCategoryWrapper).selected
}
