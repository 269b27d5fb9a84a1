/*
 * True for map objects that are ParkFacility or PromotionPos instances; every other object type
 * yields false.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos

fun BaseGoogleMapObject.parkingOrPromoPredicate() = this is ParkFacility || this is PromotionPos
