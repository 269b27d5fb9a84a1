package lordeno.request.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * The user’s location.
 *
 * type: String the location type
 * lat: Double the latitude
 * lon: Double the longitude
 *
 */
data class UserLocation(
    val locationType: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
) {

    /**
     * Null fields are left out rather than sent as JSON null, so a location with every field null
     * gives an empty map.
     */
    internal fun getUserLocationAsMap(): Map<String, JsonElement> {
        val userLocationMap = mutableMapOf<String, JsonElement>()
        locationType?.let {
            userLocationMap["type"] = JsonPrimitive(it)
        }
        latitude?.let {
            userLocationMap["lat"] = JsonPrimitive(it)
        }
        longitude?.let {
            userLocationMap["lon"] = JsonPrimitive(it)
        }
        return userLocationMap
    }

}
