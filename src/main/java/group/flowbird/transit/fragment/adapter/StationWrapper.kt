/*
 * Wraps a Station as a recycler item whose contents match another StationWrapper with the same
 * station id.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Station
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class StationWrapper(val station: Station) : AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T) = station.id == (newItem as StationWrapper).station.id
}
