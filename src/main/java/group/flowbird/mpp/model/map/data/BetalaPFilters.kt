/*
 * Hides a map object unless its class type has a matching enabled filter, one filter per class.
 * Park facilities, and any object when no filters are enabled, stay visible. Pos and LatLonGroup
 * supply their cls. Any other object, or a class with no branch below, is hidden.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object BetalaPFilters : BaseMapFilter() {

    // Returns true for map objects that should be hidden under the given filters.
    override val hidingPredicate: (BaseGoogleMapObject, filters: Set<MapFilter>) -> Boolean =
        { item, enabledFilters ->

            val visible =
                if (item is ParkFacility || enabledFilters.isEmpty())
                    true
                else {
                    // Only these two types carry a class; anything else gets null and falls to the
                    // hidden else branch.
                    val cls = when (item) {
                        is Pos -> item.cls
                        is LatLonGroup -> item.cls
                        else -> null
                    }
                    // With filters {ON_STREET}, a GARAGE Pos gives false here, so the predicate
                    // returns true and hides it.
                    when (cls) {

                        PosClassType.ON_STREET ->
                            enabledFilters.contains(MapFilter.ON_STREET)

                        PosClassType.OFF_STREET ->
                            enabledFilters.contains(MapFilter.OFF_STREET)

                        PosClassType.GARAGE ->
                            enabledFilters.contains(MapFilter.GARAGE)

                        PosClassType.MOTORCYCLE ->
                            enabledFilters.contains(MapFilter.MOTORCYCLE)

                        PosClassType.EV_CHARGING ->
                            enabledFilters.contains(MapFilter.EV_CHARGING)

                        PosClassType.ACCESSIBLE ->
                            enabledFilters.contains(MapFilter.ACCESSIBLE)

                        // The BUS class checks the differently named BUSES filter.
                        PosClassType.BUS ->
                            enabledFilters.contains(MapFilter.BUSES)

                        PosClassType.SERVICE_DAYS ->
                            enabledFilters.contains(MapFilter.SERVICE_DAYS)

                        else -> false
                    }
                }

            !visible
        }
}
