/*
 * Exposes the fragment's closestObjectHidingPredicate as a function object of type
 * (BaseGoogleMapObject) -> Boolean.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject

internal class ClosestObjectPredicateReference(private val receiver: BaseParkingMapFragment) : (BaseGoogleMapObject) -> Boolean {
    override fun invoke(p1: BaseGoogleMapObject): Boolean =
        receiver.closestObjectHidingPredicate(p1)
}
