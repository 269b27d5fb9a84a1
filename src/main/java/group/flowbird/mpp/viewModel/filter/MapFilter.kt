/*
 * Lists the map filter options, each tied to the string under which its on/off state is stored,
 * and looks an option up again from that string.
 */
package group.flowbird.mpp.viewModel.filter

enum class MapFilter(private val preferencesKey: String) {

    PARKING_PRESSURE("parking_pressure"),
    ON_STREET("on_street"),
    OFF_STREET("off_street"),
    DELIVERY_ZONES("delivery_zones"),
    SURFACE_LOTS("surface_lots"),
    GARAGE("garage"),
    MOTORCYCLE("motorcycle"),
    BUSES("buses"),
    SERVICE_DAYS("service_days"),

    SECURE("secure"),
    EV_CHARGING("ev_charging"),
    ACCESSIBLE("accessible"),
    ATTENDED("attended"),
    RE_ENTRY_ALLOWED("re_entry_allowed"),
    INDOOR("indoor"),
    OUTDOOR("outdoor");

    override fun toString() = preferencesKey

    companion object {
        /**
         * Returns null when no option has the given key.
         */
        operator fun get(preferencesKey: String) =
            MapFilter.values().find { it.preferencesKey == preferencesKey }
    }
}
