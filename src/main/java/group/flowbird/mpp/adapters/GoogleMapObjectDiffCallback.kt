/*
 * Lets list diffing tell apart map objects that only moved or were reordered from ones whose shown
 * details changed.
 */
package group.flowbird.mpp.adapters

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.model.models.BaseGoogleMapObject

/**
 * Compares map objects by id for identity, and by title and position for content.
 */
@StabilityInferred(parameters = 0)
object GoogleMapObjectDiffCallback : DiffUtil.ItemCallback<BaseGoogleMapObject>() {

    override fun areItemsTheSame(oldItem: BaseGoogleMapObject, newItem: BaseGoogleMapObject): Boolean {
        return oldItem.objectId == newItem.objectId
    }

    /**
     * Only called for pairs with equal ids. A change in title, latitude or longitude marks the
     * item as changed, and all other fields are ignored.
     */
    override fun areContentsTheSame(oldItem: BaseGoogleMapObject, newItem: BaseGoogleMapObject): Boolean {
        return oldItem.objectTitle == newItem.objectTitle
                && oldItem.objectLatitude == newItem.objectLatitude
                && oldItem.objectLongitude == newItem.objectLongitude
    }
}
