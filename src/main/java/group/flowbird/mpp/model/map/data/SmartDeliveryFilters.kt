/*
 * Decides whether each map object is hidden for the active set of map filters, by overriding
 * hidingPredicate from BaseMapFilter. Park facilities are never hidden. When exactly one of
 * ON_STREET or DELIVERY_ZONES is active, only Pos and LatLonGroup items of the matching class stay
 * visible.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object SmartDeliveryFilters : BaseMapFilter() {
    override val hidingPredicate: (BaseGoogleMapObject, filters: Set<MapFilter>) -> Boolean = { item, filters ->
        val onStreetFilterApplied = filters.contains(MapFilter.ON_STREET)
        val smartDeliveryFilterApplied = filters.contains(MapFilter.DELIVERY_ZONES)
        var isHidden = false
        when {
            item is ParkFacility -> isHidden = false
            // With filters {ON_STREET}, a Pos whose cls is SMART_DELIVERY returns true (hidden),
            // and so does any item that is neither Pos nor LatLonGroup.
            onStreetFilterApplied && !smartDeliveryFilterApplied -> isHidden = when (item) {
                is Pos -> item.cls != PosClassType.ON_STREET
                is LatLonGroup -> item.cls != PosClassType.ON_STREET
                else -> { true }
            }
            !onStreetFilterApplied && smartDeliveryFilterApplied -> isHidden = when (item) {
                is Pos -> item.cls != PosClassType.SMART_DELIVERY
                is LatLonGroup -> item.cls != PosClassType.SMART_DELIVERY
                else -> { true }
            }
            // Both filters active, or neither, hides nothing.
            onStreetFilterApplied == smartDeliveryFilterApplied -> isHidden = false
        }
        isHidden
    }

}
