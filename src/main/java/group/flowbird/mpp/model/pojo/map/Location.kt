/*
 * Geocoded address result; getStreetAddress scans its components for the street name.
 */
package group.flowbird.mpp.model.pojo.map

data class Location(
    val formatted_address: String,
    val geometry: Geometry,
    val address_components: List<AddressComponent>
) {
    fun getStreetAddress(): String? {
        address_components.forEach {
            // The first component tagged route wins; if none is tagged, the result is null.
            if(it.types.contains("route")) {
                return it.long_name
            }
        }

        return null
    }
}
