/*
 * Base for filter objects that each supply one predicate returning true when an object should be
 * hidden.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.viewModel.filter.MapFilter

abstract class BaseMapFilter {
    abstract val hidingPredicate:
            (BaseGoogleMapObject, filters: Set<MapFilter>) -> Boolean
}
