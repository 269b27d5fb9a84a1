/*
 * True only for map objects that are Pos instances whose category is ARRIVE.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory

fun BaseGoogleMapObject.predicate() = this is Pos && category == PosCategory.ARRIVE
