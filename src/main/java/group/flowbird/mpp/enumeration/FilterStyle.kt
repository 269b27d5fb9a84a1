package group.flowbird.mpp.enumeration

import group.flowbird.mpp.model.map.data.ArriveFilters
import group.flowbird.mpp.model.map.data.BaseMapFilter
import group.flowbird.mpp.model.map.data.BetalaPFilters
import group.flowbird.mpp.model.map.data.SmartDeliveryFilters

/**
 * The set of map filters a deployment country uses, named by the trademark's "mapFilters" entry.
 */
enum class FilterStyle(val returnParameter: String, val filterObject: BaseMapFilter) {
    BETALA_P("betalaP", BetalaPFilters),
    ARRIVE("arrive", ArriveFilters),
    SMART_DELIVERY("smartDelivery", SmartDeliveryFilters);

    companion object {
        /**
         * The style named by the trademark (ignoring case and surrounding blanks); null when the
         * name is unknown.
         */
        fun getStyleByReturnParameter(returnParameter: String?): FilterStyle? =
            values().firstOrNull { it.returnParameter.equals(returnParameter?.trim(), true) }
    }
}
