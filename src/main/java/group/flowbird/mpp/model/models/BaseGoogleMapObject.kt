/*
 * Base for map items in a recycler list: each supplies an id, coordinates and a title, and the
 * coordinates convert to a location.
 */
package group.flowbird.mpp.model.models

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment.RecyclerItemEntity
import group.flowbird.mpp.helpers.latLonToLocation

abstract class BaseGoogleMapObject : RecyclerItemEntity {
    abstract val objectId: String

    abstract val objectLatitude: Double
    abstract val objectLongitude: Double

    abstract val objectTitle : String

    /**
     * Items count as equal when their ids match, and newItem must be a BaseGoogleMapObject or the
     * cast throws.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean = objectId == (newItem as BaseGoogleMapObject).objectId

    fun toLocation() = latLonToLocation(objectLatitude, objectLongitude)
}
