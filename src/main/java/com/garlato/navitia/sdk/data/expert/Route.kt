/*
 * Kotlinx serialization model for a route, where snake_case JSON keys map to camelCase properties
 * through SerialName and every property has a default, so absent keys decode to empty values or
 * null.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Route(
    val name: String = "",
    val links: List<LinkSchema> = emptyList(),
    @SerialName("direction_type")
    val directionType: String = "",
    val id: String = "",
    val direction: Place? = null,
    val codes: List<Code> = emptyList(),
    @SerialName("physical_modes")
    val physicalModes: List<PhysicalMode> = emptyList(),
    @SerialName("is_frequence")
    val isFrequence: IsFrequence? = null,
    val comments: List<Comment> = emptyList(),
    val geojson: MultiLineStringSchema? = null,
    @SerialName("stop_points")
    val stopPoints: List<StopPoint> = emptyList(),
    val line: Line? = null
) {
    @Serializable
    enum class IsFrequence(val value: String) {
        /**
         * Only the JSON string "False" matches a constant here, so any other is_frequence text has
         * no matching entry.
         */
        @SerialName("False")
        FALSE("False"),
    }
}
