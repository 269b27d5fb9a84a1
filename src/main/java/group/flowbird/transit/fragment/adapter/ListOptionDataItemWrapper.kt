/*
 * Wraps a string pair as a recycler item; contents match only when both pair components are equal.
 */
package group.flowbird.transit.fragment.adapter

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class ListOptionDataItemWrapper(val dataItem: Pair<String, String>) :
    AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T) =
        dataItem == (newItem as ListOptionDataItemWrapper).dataItem
}
