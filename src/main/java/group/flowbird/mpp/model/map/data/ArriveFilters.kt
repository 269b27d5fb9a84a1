/*
 * Decides which parking map objects to hide for a set of enabled map filters. The hiding predicate
 * first branches on the on-street/off-street filter pair, and park facilities always stay visible.
 * Off-street Pos entries that pass this step go to facilityTypeFilter. That method branches on the
 * surface-lot/garage pair through isReservationSurfaceLot. It then requires every selected amenity
 * through facilityFeaturesFilter, which uses the keys built by getEnabledAmenities. The object
 * holds no state, and isNotMobilePos and isUnavailable are standalone checks on a Pos.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object ArriveFilters : BaseMapFilter() {
    // Returns true for map objects that should be hidden under the given filters.
    override val hidingPredicate: (BaseGoogleMapObject, filters: Set<MapFilter>) -> Boolean =
        { parkingObject, enabledFilters ->
            val onStreet: Boolean = enabledFilters.contains(MapFilter.ON_STREET)
            val offStreet: Boolean = enabledFilters.contains(MapFilter.OFF_STREET)

            val visible = if(parkingObject is ParkFacility)
                true
            else if(onStreet && !offStreet
                && if(parkingObject is Pos) parkingObject.cls != PosClassType.OFF_STREET
                else if(parkingObject is LatLonGroup) parkingObject.cls == PosClassType.ON_STREET
                else false)
                true
            else if(!onStreet && offStreet)
                if(parkingObject is Pos && parkingObject.cls == PosClassType.OFF_STREET)
                    facilityTypeFilter(parkingObject, enabledFilters)
                else if(parkingObject is LatLonGroup && parkingObject.cls == PosClassType.OFF_STREET){
                    // Off-street groups are kept without type or amenity checks, because those
                    // checks need a Pos.
                    true
                }
                else
                    false
            else if(!(onStreet xor offStreet)){
                // Reached when both or neither street filter is on. On-street Pos entries and
                // every LatLonGroup stay visible, and off-street Pos entries still face the type
                // and amenity checks. Any other object is hidden.
                if(parkingObject is Pos){
                    if(parkingObject.cls == PosClassType.OFF_STREET)
                        facilityTypeFilter(parkingObject, enabledFilters)
                    else
                        true
                }
                else if(parkingObject is LatLonGroup)
                    true
                else
                    false
            }
            else
                false

            !visible
        }

    // Every requested amenity must be present and enabled in the service options.
    private fun facilityFeaturesFilter(
        parkingObject: Pos,
        amenityKeys: List<String>,
    ): Boolean {
        // An empty list passes; the loop would give the same result, so this only returns early.
        if (amenityKeys.isEmpty())
            return true
        for (key in amenityKeys) {
            // A missing parkingData or serviceOptions makes find yield null, so the elvis returns
            // false on the first key. Keys match case-insensitively, and a disabled option counts
            // as absent.
            parkingObject.parkingData?.serviceOptions?.find {
                it.key.equals(key, ignoreCase = true) && it.enabled
            } ?: return false
        }
        return true
    }

    internal fun facilityTypeFilter(
        parkingObject: Pos,
        enabledFilters: Set<MapFilter>,
    ): Boolean {

        val surfaceLots = enabledFilters.contains(MapFilter.SURFACE_LOTS)
        val garage = enabledFilters.contains(MapFilter.GARAGE)

        // SURFACE_LOTS alone keeps only commercial_lot entries. GARAGE alone keeps every other
        // type, including null. Both or neither skip the type check, and the amenity check applies
        // in every case.
        return if (surfaceLots && !garage)
            isReservationSurfaceLot(parkingObject) && facilityFeaturesFilter(
                parkingObject,
                getEnabledAmenities(enabledFilters)
            )
        else if (!surfaceLots && garage)
            !isReservationSurfaceLot(parkingObject) && facilityFeaturesFilter(
                parkingObject,
                getEnabledAmenities(enabledFilters)
            )
        else if (surfaceLots == garage)
            facilityFeaturesFilter(parkingObject, getEnabledAmenities(enabledFilters))
        else
            false
    }

    /**
     * Turns each enabled amenity filter into its service-option key in a fixed order; street and
     * type filters add nothing.
     */
    private fun getEnabledAmenities(
        enabledFilters: Set<MapFilter>
    ): ArrayList<String> {
        val res = ArrayList<String>()
        if (enabledFilters.contains(MapFilter.SECURE))
            res.add("security")
        if (enabledFilters.contains(MapFilter.EV_CHARGING))
            res.add("vehicle_charging")
        if (enabledFilters.contains(MapFilter.ACCESSIBLE))
            res.add("handicap")
        if (enabledFilters.contains(MapFilter.ATTENDED))
            res.add("attended")
        if(enabledFilters.contains(MapFilter.RE_ENTRY_ALLOWED))
            res.add("reentry")
        if(enabledFilters.contains(MapFilter.OUTDOOR))
            res.add("outdoor")
        if(enabledFilters.contains(MapFilter.INDOOR))
            res.add("indoor")
        return res
    }

    /**
     * True only when printed_pass is present and enabled. Unlike amenity keys, this match is
     * case-sensitive, and null parking data gives false.
     */
    fun isNotMobilePos(pos: Pos): Boolean {
        val printedPass =
            pos.parkingData?.serviceOptions?.find {
                it.key == "printed_pass" && it.enabled
            }
        return printedPass != null
    }

    fun isReservationSurfaceLot(parkingObject: Pos): Boolean {
        // Only commercial_lot counts as a surface lot. Null and every other type, listed or not,
        // give false, so GARAGE-only filtering keeps them.
        return when (parkingObject.parkingData?.type) {
            "commercial_lot" -> true
            null -> false
            "residential" -> false
            "business" -> false
            "commercial_garage" -> false
            "unknown" -> false
            else -> false
        }
    }

    /**
     * Exact, case-sensitive status match; a missing parkingData or availability never equals the
     * string and gives false.
     */
    fun isUnavailable(pos: Pos): Boolean = pos.parkingData?.spaceAvailability?.status =="unavailable"

}
