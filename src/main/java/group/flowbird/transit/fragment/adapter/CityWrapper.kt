/*
 * Wraps a city string as a recycler item compared by equal city text.
 */
package group.flowbird.transit.fragment.adapter

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class CityWrapper(val city: String) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T) = city == (newItem as CityWrapper).city
}
